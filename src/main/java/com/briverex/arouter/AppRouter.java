/*
 * Static helpers that open the app's service screens through ARouter. Each one builds a postcard
 * from a path in IRouterConst, adds extras under the names in IRouterKeyConst and calls
 * navigation() without a context. ARouter must be initialised before any of these run. Each target
 * must be registered under the identical path string and must read its extras with the same key
 * and type.
 */
package com.briverex.arouter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.bean.arouter.RouterList;

import java.util.List;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

/**
 * 应用相关的路由
 * 如会议室预定,出行用车,物业相关...
 */
public class AppRouter implements IRouterConst, IRouterKeyConst {
    //报修
    public static void openRepair() {
        // navigation() returns a result, but it is discarded here and in every method below, so a
        // caller cannot tell whether the route was found.
        ARouter.getInstance().
                build(APP_REPAIR_ACTIVITY).navigation();
    }

    //邀请访客
    public static void openInviteVisitor() {
        ARouter.getInstance().
                build(APP_INVITE_VISITOR_ACTIVITY).navigation();
    }

    //快捷邀请
    public static void openInviteShort() {
        ARouter.getInstance().
                build(APP_INVITE_SHORT_ACTIVITY).navigation();
    }

    //访客查询
    public static void openInviteSearch() {
        ARouter.getInstance().
                build(APP_INVITE_SEARCH_ACTIVITY).navigation();
    }

    //邀请结果
    public static void openInviteResult() {
        ARouter.getInstance().
                build(APP_INVITE_RESULT_ACTIVITY).navigation();
    }

    //邀请管理
    public static void openInviteManage() {
        ARouter.getInstance().
                build(APP_INVITE_MANAGE_ACTIVITY).navigation();
    }

    //会议室预定
    public static void openMeeting(String name, long parkId) {
        // PARK_ID is put as a long here but as a String in openStation, so a screen reading it
        // must use the getter that matches the route it was opened by.
        ARouter.getInstance().
                build(MEETING_LIST_ACTIVITY)
                .withString(ROOM_NAME, name)
                .withLong(PARK_ID, parkId)
                .navigation();
    }

    //打印
    public static void openPrint() {
        // CLEAR_TOP finishes any screens above an existing print screen in its task. NEW_TASK lets
        // the start work from a non-activity context.
        ARouter.getInstance().
                build(PRINT_ACTIVITY)
                .withFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    //打印 -添加
    public static void openPrintTask(String stationId) {
        // The station id is the only extra. A null id is stored as a null extra rather than being
        // rejected.
        ARouter.getInstance().
                build(PRINT_TASK_ACTIVITY)
                .withString(STATION_ID, stationId)
                .navigation();
    }

    //打印-扫描
    public static void openPrintScan(String url) {
        // The scan, history and pay routes each carry one address under URL. PDF and WebRouter use
        // the same key, so receivers read it the same way.
        ARouter.getInstance().
                build(PRINT_SCAN_ACTIVITY)
                .withString(URL, url)
                .navigation();
    }

    //打印-历史
    public static void openPrintHistory(String url) {
        ARouter.getInstance().
                build(PRINT_HISTORY_ACTIVITY)
                .withString(URL, url)
                .navigation();
    }

    //打印-成功
    public static void openPrintSuccess() {
        ARouter.getInstance().
                build(PRINT_SUCCESS_ACTIVITY)
                .navigation();
    }

    //打印-详情
    public static void openPrintDetail(String billNod) {
        // The bill number travels under the generic ID key, not BILL_NO, so the detail screen must
        // read ID.
        ARouter.getInstance().
                build(PRINT_DETAIL_ACTIVITY)
                .withString(ID, billNod)
                .navigation();
    }

    //打印-提交
    public static void openPrintSubmit(List<String> list) {
        // The list is wrapped in RouterList and sent through withObject. ARouter turns it into a
        // JSON string with a registered SerializationService, so that service must exist, and the
        // receiver has to rebuild a RouterList from it.
        ARouter.getInstance().
                build(PRINT_SUBMIT_ACTIVITY)
                .withObject(LIST, new RouterList<String>(list))
                .navigation();
    }

    //打印-支付
    public static void openPrintPay(String url) {
        ARouter.getInstance().
                build(PRINT_PAY_ACTIVITY)
                .withString(URL, url)
                .navigation();
    }

    //PDF文件打开
    public static void openPDF(String title, String url) {
        ARouter.getInstance().
                build(PDF_ACTIVITY)
                .withString(TITLE, title)
                .withString(URL, url)
                .navigation();
    }

    //打开文件查看列表
    public static void openFilePicker() {
        ARouter.getInstance().
                build(FILE_PICKER_ACTIVITY)
                .navigation();
    }

    //打开图片选择
    public static void openPhotoPicker() {
        ARouter.getInstance().
                build(FILE_PICKER_PHOTO_ACTIVITY)
                .navigation();
    }

    //出行
    public static void openRentCar() {
        ARouter.getInstance().
                build(RENT_CAR_ACTIVITY)
                .navigation();
    }

    //物业联系
    public static void openContact() {
        ARouter.getInstance().
                build(PARK_CONTACT_ACTIVITY)
                .navigation();
    }

    //充电桩
    public static void openStation(String parkId, String name) {
        ARouter.getInstance().
                build(STATION_LIST_ACTIVITY)
                .withString(PARK_ID, parkId)
                .withString(NAME, name)
                .navigation();
    }

    //充电桩结算
    public static void openStationConfirm(String id, String time, String billNo, String price) {
        // All four values, including the price, are passed as strings exactly as the caller
        // formatted them, so the pay screen must parse any amount itself.
        ARouter.getInstance().
                build(STATION_PAY_ACTIVITY)
                .withString(ID, id)
                .withString(TIME, time)
                .withString(BILL_NO, billNo)
                // The seat price for the day: a free station is booked without payment.
                .withString(PAY_DATA, price)
                .navigation();
    }
}
