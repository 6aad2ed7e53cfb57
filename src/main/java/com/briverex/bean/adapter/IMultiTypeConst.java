package com.briverex.bean.adapter;

/**
 * View type ids shared by every multi-type bean in this package. Values must stay distinct, since
 * adapters pick a layout by them.
 */
public interface IMultiTypeConst {
  int TITLE = 1;//标题
  int MINE_APPS = 2;//小图标Grid
  int MORE_APPS = 3;//大图标Grid
  int TIME = 4;// 单个Item 会议时间
  int ITEM = 5;//单个Item
  int SERVER = 6;//伙伴服务
  int ACTIVITY = 7;//最新活动
  int EMPTY = 8;//空布局
  int IMAGE = 9;// 单个Item 图片
  int HEAD = 10;// 头部
  int SUB_TITLE = 11;// 副标题
  int PICK = 12;// 单个 item
  int HOUR = 13;// 单个 item 小时
  int MINUTER = 14;// 单个 item 分钟
  int REFUNDS = 15;// 单个 item 退款
  int TIP = 16;// 单个 item 提示
  int LAST = 17;// 单个 item 最后
}
