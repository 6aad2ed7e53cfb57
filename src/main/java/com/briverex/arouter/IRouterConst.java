/*
 * Holds the ARouter path strings the app routes to, grouped by feature, as interface constants
 * that router classes pick up by implementing the interface. ARouter treats the first segment
 * after the leading slash as the group, so all "/order/..." paths load together. A path only
 * resolves if its target is annotated with the identical string, letter case included. Most
 * screens have an Activity path plus a Fragment path in the same group.
 */
package com.briverex.arouter;

/**
 * 路由地址常量类
 */
public interface IRouterConst {
    //mainActivity
    String MAIN_PAGER_ACTIVITY = "/main/mainActivity";

    // 用户模块------------------------
    //登录界面
    String USER_LOGIN = "/user/userLoginActivity";
    /**
     * No method in AppRouter, FindRouter, MainRouter, OrderRouter, UserRouter or WebRouter builds
     * a Fragment path. Navigating to one with ARouter returns a new fragment instance rather than
     * starting a screen.
     */
    String USER_LOGIN_FRAGMENT = "/user/UserLoginFragment";

    //忘记密码 界面
    String USER_FORGET_PASSWORD = "/user/userForgetPassActivity";
    String USER_FORGET_PASSWORD_FRAGMENT = "/user/userForgetPassFragment";

    //用户注册界面
    String USER_REGISTER_FRAGMENT = "/user/userregisterfragment";

    //用户设置密码
    String USER_SET_PASSWORD_ACTIVITY = "/user/userSetPasswordActivity";
    String USER_SET_PASSWORD_FRAGMENT = "/user/userSetPasswordFragment";


    //设置-首页
    String SETTING_ACTIVITY = "/setting/settingActivity";
    String SETTING_FRAGMENT = "/setting/settingFragment";

    // 我的页面
    String MINE_HOME_FRAGMENT = "/mine/mineHomeFragment";

    // 我的-设置-版本状态
    String SETTING_VERSION_STATE_ACTIVITY = "/settingversionstate/settingVersionStateActivity";
    /**
     * These settings screens each use their own single-word group, such as "settingversionstate",
     * rather than "/setting", so ARouter loads each one as a separate group.
     */
    String SETTING_VERSION_STATE_FRAGMENT = "/settingversionstate/settingVersionStateFragment";

    // 我的-设置-关于我们
    String SETTING_ABOUT_ACTIVITY = "/settingabout/settingAboutActivity";
    String SETTING_ABOUT_FRAGMENT = "/settingabout/settingAboutFragment";

    //新消息通知-免扰
    String SETTING_NEWS_NO_DISTRUB_ACTIVITY = "/settingnewsnodistrub/settingNewsNoSistrubActivity";
    /**
     * The "Sistrub" spelling is part of both route strings, and the annotation on each target has
     * to match it character for character.
     */
    String SETTING_NEWS_NO_DISTRUB_FRAGMENT = "/settingnewsnodistrub/settingNewsNoSistrubFragment";

    //新消息通知-设置
    String SETTING_NEWS_WARN_ACTIVITY = "/settingnewswarn/settingNewsWarnActivity";
    String SETTING_NEWS_WARN_FRAGMENT = "/settingnewswarn/settingNewsWarnFragment";

    //扫码登录
    String PC_LOGIN_ACTIVITY = "/pc/pcLoginActivity";
    String PC_LOGIN_FRAGMENT = "/pc/pcLoginFragment";

    //用户反馈
    String MINE_FEED_BACK_ACTIVITY = "/minefeedback/mineFeedBackActivity";
    String MINE_FEED_BACK_FRAGMENT = "/minefeedback/mineFeedBackFragment";

    //个人信息
    String USER_INFO_ACTIVITY = "/userinfo/userInfoActivity";
    String USER_INFO_FRAGMENT = "/userinfo/userInfoFragment";

    //用户自我介绍-设置
    String USER_INTRODUCE_ACTIVITY = "/userintroduce/userIntroduceActivity";
    String USER_INTRODUCE_FRAGMENT = "/userintroduce/userIntroduceFragment";

    //企业审核
    String COMPANY_APPROVE_ACTIVITY = "/companyapprove/companyApproveActivity";
    String COMPANY_APPROVE_FRAGMENT = "/companyapprove/companyApproveFragment";

    //编辑企业信息
    String COMPANY_EDIT_INFO_ACTIVITY = "/companyeditinfo/companyEditInfoActivity";
    String COMPANY_EDIT_INFO_FRAGMENT = "/companyeditinfo/companyEditInfoFragment";

    //我管理的企业
    String COMPANY_LIST_ACTIVITY = "/companylist/companyListActivity";
    String COMPANY_LIST_FRAGMENT = "/companylist/companyListFragment";

    //二次确认提交企业审核信息
    String COM_CHECK_SURE_ACTIVITY = "/comchecksure/comCheckSureActivity";
    /**
     * UserRouter.openComCheckSure opens this path with no extras, so the COMCHECKSURE key is not
     * set on that route.
     */
    String COM_CHECK_SURE_FRAGMENT = "/comchecksure/comCheckSureFragment";

    // 会议室------------------------
    // 会议室预定界面
    String MEETING_LIST_ACTIVITY = "/order/meetingListActivity";
    /**
     * AppRouter.openMeeting opens this path with a room name and a long park id. The meeting,
     * order and charging-station order paths all share the "/order" group.
     */
    String MEETING_LIST_FRAGMENT = "/order/meetingListFragment";
    // 订单确认界面
    String MEETING_CONFIRM_ACTIVITY = "/order/meetingConfirmActivity";
    /**
     * The confirm screen receives a MeetingConfirm object that OrderRouter.openMeetingConfirm
     * serialises under DATA.
     */
    String MEETING_CONFIRM_FRAGMENT = "/order/meetingConfirmFragment";
    //会议室预定结果界面
    String MEETING_RESULT_ACTIVITY = "/order/meetingResultActivity";
    String MEETING_RESULT_FRAGMENT = "/order/meetingResultFragment";

    //会议室时间选择界面
    String ORDER_MEETING_ACTIVITY = "/order/meetingActivity";
    String ORDER_MEETING_TAB_FRAGMENT = "/order/meetingTabFragment";

    //会议室取消
    String ORDER_CANCEL_ACTIVITY = "/order/meetingCancelActivity";
    /**
     * The cancel and detail routes both take the bill number under BILL_NO. Detail also takes an
     * int under TYPE.
     */
    String ORDER_CANCEL_FRAGMENT = "/order/meetingCancelFragment";

    //会议室详情
    String ORDER_DETAIL_ACTIVITY = "/order/meetingDetailActivity";
    String ORDER_DETAIL_FRAGMENT = "/order/meetingDetailFragment";

    //order-type-list
    String ORDER_ACTIVITY = "/order/orderActivity";
    String ORDER_FRAGMENT = "/order/orderFragment";
    /**
     * ORDER_ACTIVITY receives its order type as an int under TYPE from OrderRouter.openOrderAll.
     */
    String ORDER_LIST_FRAGMENT = "/order/orderListFragment";

    //充电桩
    String ORDER_STATION_ACTIVITY = "/order/stationActivity";
    String STATION_LIST_ACTIVITY = "/station/stationListActivity";
    /**
     * The station list and pay paths are in the "/station" group, while ORDER_STATION_ACTIVITY
     * stays in "/order", so they load as different groups.
     */
    String STATION_PAY_ACTIVITY = "/station/stationPayActivity";

    // 发现------------------------
    // 服务
    String FIND_SERVER = "/find/serverActivity";
    String FIND_SERVER_FRAGMENT = "/find/serverFragment";

    // 活动
    String FIND_ACTIVITY = "/find/activityActivity";
    String FIND_ACTIVITY_FRAGMENT = "/find/activityFragment";
    String FIND_ACTIVITY_TAB = "/find/activityTabFragment";

    // 发现-首页
    String FIND_HOME_FRAGMENT = "/find/findHomeFragment";

    // 邀请------------------------
    // 邀请访客
    String APP_INVITE_VISITOR_ACTIVITY = "/app/inviteVisitorActivity";
    /**
     * The invite routes share the "/app" group with repair and rent-car. AppRouter opens each
     * invite activity listed here with no extras.
     */
    String APP_INVITE_VISITOR_FRAGMENT = "/app/inviteVisitorFragment";
    // 快捷邀请
    String APP_INVITE_SHORT_ACTIVITY = "/app/inviteShortActivity";
    String APP_INVITE_SHORT_FRAGMENT = "/app/inviteShortFragment";
    // 邀请-通讯录
    String APP_INVITE_CONTACT_FRAGMENT = "/app/inviteContactFragment";
    // 邀请-结果
    String APP_INVITE_RESULT_ACTIVITY = "/app/inviteResultActivity";
    String APP_INVITE_RESULT_FRAGMENT = "/app/inviteResultFragment";

    // 访客查询
    String APP_INVITE_SEARCH_ACTIVITY = "/app/inviteSearchActivity";
    String APP_INVITE_SEARCH_FRAGMENT = "/app/inviteSearchFragment";

    // 邀请管理
    String APP_INVITE_MANAGE_ACTIVITY = "/app/inviteManageActivity";
    String APP_INVITE_ALLOW_FRAGMENT = "/app/inviteAllowFragment";
    String APP_INVITE_NO_ALLOW_FRAGMENT = "/app/inviteNoAllowFragment";
    String APP_INVITE_RECORD_ACTIVITY = "/app/inviteRecordActivity";
    String APP_INVITE_RECORD_FRAGMENT = "/app/inviteRecordFragment";


    // 搜索------------------------
    // 搜索首页
    String SEARCH_ACTIVITY = "/search/searchActivity";
    /**
     * There are three search routes. The entry page takes nothing, the result list gets a key
     * under SEARCH_KEY, and FindRouter gives the "more" page a key, an int type and a title.
     */
    String SEARCH_FRAGMENT = "/search/searchFragment";
    // 搜索列表
    String SEARCH_LIST_ACTIVITY = "/search/searchListActivity";
    String SEARCH_LIST_FRAGMENT = "/search/searchListFragment";
    // 搜索-更多
    String SEARCH_MORE_ACTIVITY = "/search/searchMoreActivity";
    String SEARCH_MORE_FRAGMENT = "/search/searchMoreFragment";

    //报修
    String APP_REPAIR_ACTIVITY = "/app/repairActivity";
    String APP_REPAIR_FRAGMENT = "/app/repairFragment";

    //出行
    String RENT_CAR_ACTIVITY = "/app/rentCarActivity";
    String RENT_CAR_FRAGMENT = "/app/rentCarFragment";

    // 联系我们
    String PARK_CONTACT_ACTIVITY = "/park/parkContactActivity";
    /**
     * The park group mixes contact, the park home, the park list and the more-app pages.
     * PARK_LIST_ACTIVITY receives a park name tag from MainRouter.openParkPick.
     */
    String PARK_CONTACT_FRAGMENT = "/park/parkContactFragment";

    // 首页
    String PARK_HOME_FRAGMENT = "/park/parkHomeFragment";

    // 选择园区
    String PARK_LIST_ACTIVITY = "/park/parkListActivity";
    String PARK_LIST_FRAGMENT = "/park/parkListFragment";
    //应用更多
    String PARK_MORE_APP_ACTIVITY = "/park/moreAppACtivity";
    String PARK_MORE_APP_FRAGMENT = "/park/moreAppFragment";

    //应用更多搜索
    String PARK_MORE_APP_SEARCH_ACTIVITY = "/park/MoreAppSearchActivity";
    /**
     * These search paths start their last segment with a capital "M", unlike their neighbours.
     * ARouter compares paths as exact strings, so the annotations must use the same case.
     */
    String PARK_MORE_APP_SEARCH_FRAGMENT = "/park/MoreAppSearchFragment";

    //应用更多搜索历史
    String PARK_MORE_APP_SEARCH_HISTORY_ACTIVITY = "/park/MoreAppSearchHistoryActivity";
    String PARK_MORE_APP_SEARCH_HISTORY_FRAGMENT = "/park/MoreAppSearchHistoryFragment";


    // 打印服务------------------------
    // 打印首页
    String PRINT_ACTIVITY = "/print/printActivity";
    /**
     * All print paths, including the scan page below, are in "/print". PRINT_ACTIVITY is the only
     * one opened with the clear-top and new-task flags.
     */
    String PRINT_FRAGMENT = "/print/printFragment";
    // 打印添加任务
    String PRINT_TASK_ACTIVITY = "/print/printTaskActivity";
    String PRINT_TASK_FRAGMENT = "/print/printTaskFragment";
    // 打印历史
    String PRINT_HISTORY_ACTIVITY = "/print/printHistoryActivity";
    String PRINT_HISTORY_FRAGMENT = "/print/printHistoryFragment";
    // 打印任务详情
    String PRINT_DETAIL_ACTIVITY = "/print/printDetailActivity";
    String PRINT_DETAIL_FRAGMENT = "/print/printDetailFragment";
    // 打印任务提交
    String PRINT_SUBMIT_ACTIVITY = "/print/printSubmitActivity";
    String PRINT_SUBMIT_FRAGMENT = "/print/printSubmitFragment";
    // 打印任务支付
    String PRINT_PAY_ACTIVITY = "/print/printPayActivity";
    String PRINT_PAY_FRAGMENT = "/print/printPayFragment";
    // 打印任务完成
    String PRINT_SUCCESS_ACTIVITY = "/print/printSuccessActivity";
    String PRINT_SUCCESS_FRAGMENT = "/print/printSuccessFragment";

    // 文件选择
    String FILE_PICKER_ACTIVITY = "/file/filePickerActivity";
    String FILE_PICKER_TAB_FRAGMENT = "/file/filePickerTabFragment";
    /**
     * FILE_PICKER_PHOTO_ACTIVITY shares the "/file" group with the file picker but has no fragment
     * path of its own.
     */
    String FILE_PICKER_PHOTO_ACTIVITY = "/file/filePickerPhotoActivity";

    // PDF阅览器
    String PDF_ACTIVITY = "/pdf/pdfActivity";
    String PDF_FRAGMENT = "/pdf/pdfFragment";

    //扫码加载web
    String PRINT_SCAN_ACTIVITY = "/print/printScanActivity";
    String PRINT_SCAN_FRAGMENT = "/print/printScanFragment";

    //WebView
    String WEB_VIEW_ACTIVITY = "/web/webViewActivity";
    /**
     * WebRouter's plain and share routes both use this path. They differ only in their extras and
     * the OPEN_SHARE flag.
     */
    String WEB_VIEW_FRAGMENT = "/web/webViewFragment";

    // 消息中心------------------------
    // 消息界面
    String MESSAGE_LIST_ACTIVITY = "/message/messageListActivity";
    /**
     * The message screen has a list fragment plus approve, notice and system fragments.
     * MainRouter.openMessage opens it with no extras.
     */
    String MESSAGE_LIST_FRAGMENT = "/message/messageListFragment";
    // 待审批界面
    String MESSAGE_LIST_APPROVE_FRAGMENT = "/message/messageListApproveFragment";
    // 通知公告
    String MESSAGE_LIST_NOTICE_FRAGMENT = "/message/messageListNoticeFragment";
    // 系统通知
    String MESSAGE_LIST_SYSTEM_FRAGMENT = "/message/messageListSystemFragment";
}
