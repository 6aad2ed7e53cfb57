/*
 * Static helpers for meeting-room booking and order screens: booking, confirm, result, cancel,
 * detail, the typed order list and charging-station orders. Each is a single ARouter navigation.
 */
package com.briverex.arouter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.AppInfo;
import com.briverex.bean.arouter.MeetingConfirm;
import com.briverex.library.util.StringHelper;

/**
 * 会议室预定和取消 路由
 */
public class OrderRouter implements IRouterConst, IRouterKeyConst {

    //会议室预定
    public static void openMeetingOrder() {
        ARouter.getInstance().
                build(ORDER_MEETING_ACTIVITY).navigation();
    }

    //取消订单
    public static void cancelOrder(String billno) {
        ARouter.getInstance().
                build(ORDER_CANCEL_ACTIVITY)
                .withString(BILL_NO, billno)
                .navigation();
    }

    // 订单详情
    public static void openOrderDetail(String id, int type) {
        // The order id goes under BILL_NO, the same key cancelOrder uses, and the type goes as an
        // int under TYPE.
        ARouter.getInstance().
                build(ORDER_DETAIL_ACTIVITY)
                .withString(BILL_NO, id)
                .withInt(TYPE, type)
                .navigation();
    }

    //订单确认
    public static void openMeetingConfirm(MeetingConfirm confirm) {
        // withObject needs a SerializationService registered with ARouter to turn the
        // MeetingConfirm into a JSON string.
        ARouter.getInstance().
                build(MEETING_CONFIRM_ACTIVITY)
                .withObject(DATA, confirm)
                .navigation();
    }

    //会议室预定结果
    public static void openMeetingResult(String roomName, String time) {
        // The name starts empty, so when AppInfo has no user info the result screen still receives
        // a NAME extra, just an empty one.
        String name = "";
        if (AppInfo.getInstance().getUserInfo() != null) {
            // Chooses between the user's name and nickname through StringHelper.getNotNullString.
            name = StringHelper.getNotNullString(AppInfo.getInstance().getUserInfo().getName(),
                    AppInfo.getInstance().getUserInfo().getNickname());
        }
        ARouter.getInstance().
                build(MEETING_RESULT_ACTIVITY)
                .withString(NAME, name)
                .withString(ROOM_NAME, roomName)
                .withString(TIME, time)
                .navigation();
    }

    // 订单列表类型
    public static void openOrderAll(int orderType) {
        ARouter.getInstance().
                build(ORDER_ACTIVITY).withInt(TYPE, orderType)
                .navigation();
    }

    // 充电桩
    public static void openStation() {
        ARouter.getInstance().
                build(ORDER_STATION_ACTIVITY)
                .navigation();
    }
}
