/*
 * Static helpers for order and meeting booking screens: time-window checks before cancelling,
 * localized time-range and duration strings, a pay-by deadline string, and a mapping from a
 * numeric order status to the resources a header shows. Every string is read from
 * BaseApplication's resources, so the application must exist before any method runs. The methods
 * share no state; each builds its own Calendar in the default time zone.
 */
package com.briverex.util;

import com.briverex.R;
import com.briverex.bean.adapter.OrderHeadBean;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.viewutil.ToastHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * Description：订单模块工具类
 * PS:
 **/

public class OrderHelper {

    /**
     * Returns false and shows a long toast when the start is less than 15 minutes away or already
     * past, and true otherwise, including for a null date, which leaves beginTime at 0 and skips
     * the check. Example: at 10:00, a start of 10:10 gives 10:15 >= 10:10, so false; a start of
     * 10:20 gives true.
     */
    public static boolean orderIs15Minuter(Date date) {
        long beginTime = 0;
        if (date != null) {
            // 得到开始时间
            beginTime = date.getTime();
        }
        long nowTime = System.currentTimeMillis();
        // 15 * 60 * 1000 is fifteen minutes in milliseconds; moving now forward instead of the
        // start backward gives the same comparison.
        nowTime = nowTime + 15 * 60 * 1000;
        if (nowTime >= beginTime && beginTime != 0) {
            ToastHelper.getInstance().showLongToast(R.string.cancelMeeting15);
            return false;
        }
        return true;
    }

    /**
     * Expects a non-null date. Returns true only when midnight at the start of the date's day is
     * after the current moment, so a date later today gives false and any time on a later day
     * gives true: at 15:00 today, tomorrow 09:00 becomes tomorrow 00:00, which is after now.
     */
    public static boolean orderIs1Day(Date date) {
        //当前日期
        Calendar lastDate = Calendar.getInstance();
        //你要取消预定的日期
        Calendar runDate = Calendar.getInstance();
        runDate.setTime(date);
        // Clearing the time of day makes the outcome depend only on which calendar day the date
        // falls on.
        runDate.set(runDate.get(Calendar.YEAR), runDate.get(Calendar.MONTH), runDate.get(Calendar.DATE), 0, 0, 0);//把时，分，秒都置为0

        long nowTime = lastDate.getTimeInMillis();//当前时间
        long orderTime = runDate.getTimeInMillis();//目标时间
        return orderTime > nowTime;
    }

    /**
     * Puts a start date and the start and end clock times into the bookTimeYM template, or returns
     * an empty string if either date is null. Only the end's hour and minute are used, so an end
     * on another day shows just its time.
     */
    public static String getMeetingOpenTime(Date start, Date end) {
        if (start == null || end == null) {
            return "";
        } else {
            Calendar cStart = Calendar.getInstance();
            cStart.setTime(start);

            Calendar cEnd = Calendar.getInstance();
            cEnd.setTime(end);
            // Calendar months start at 0, hence the + 1; the year is passed as it is, while month,
            // day, hours and minutes go through format2zero.
            return BaseApplication.getApplication().getString(R.string.bookTimeYM, cStart.get(Calendar.YEAR), NumberHelper.format2zero(cStart.get(Calendar.MONTH) + 1)
                    , NumberHelper.format2zero(cStart.get(Calendar.DAY_OF_MONTH)), NumberHelper.format2zero(cStart.get(Calendar.HOUR_OF_DAY))
                    , NumberHelper.format2zero(cStart.get(Calendar.MINUTE)), NumberHelper.format2zero(cEnd.get(Calendar.HOUR_OF_DAY))
                    , NumberHelper.format2zero(cEnd.get(Calendar.MINUTE)));
        }
    }

    /**
     * Same fields in the same order as getMeetingOpenTime, but with the bookTime template and no
     * null check, so both dates must be set.
     */
    public static String getBookString(Date begin, Date end) {
        Calendar cStart = Calendar.getInstance();
        cStart.setTime(begin);

        Calendar cEnd = Calendar.getInstance();
        cEnd.setTime(end);
        return BaseApplication.getApplication().getString(R.string.bookTime, cStart.get(Calendar.YEAR), NumberHelper.format2zero(cStart.get(Calendar.MONTH) + 1)
                , NumberHelper.format2zero(cStart.get(Calendar.DAY_OF_MONTH)), NumberHelper.format2zero(cStart.get(Calendar.HOUR_OF_DAY))
                , NumberHelper.format2zero(cStart.get(Calendar.MINUTE)), NumberHelper.format2zero(cEnd.get(Calendar.HOUR_OF_DAY))
                , NumberHelper.format2zero(cEnd.get(Calendar.MINUTE)));
    }

    /**
     * Chooses the orderHour30 template when element 2 of the distance array is positive and
     * orderHour otherwise, filling either one with element 1; endDate is passed as the first
     * argument to DateHelper.
     */
    public static String formatUseCount(Date startDate, Date endDate) {
        long countTime[] = DateHelper.getDistanceTimes(endDate, startDate);
        if (countTime[2] > 0) {
            return BaseApplication.getApplication().getString(R.string.orderHour30, countTime[1]);
        }
        return BaseApplication.getApplication().getString(R.string.orderHour, countTime[1]);
    }

    /**
     * 获取15分钟内支付的字符串
     */
    public static String payIn15MinString(String dateStr) {
        // This default text is what is returned when the date string does not parse.
        String string = BaseApplication.getApplication().getResources().getString(R.string.orderPayInTime15);
        Date d = DateHelper.string2Data4Full(dateStr);
        if (d != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // The deadline is the parsed time plus 15 minutes, and Calendar carries into the hour
            // and day, so 13:50 becomes 14:05 and 23:50 becomes 00:05.
            calendar.add(Calendar.MINUTE, 15);
            // The hour is passed as a plain int while the minute goes through format2zero.
            String hour_min = BaseApplication.getApplication().getResources().getString(R.string.HourMin, calendar.get(Calendar.HOUR_OF_DAY), NumberHelper.format2zero(calendar.get(Calendar.MINUTE)));
            string = BaseApplication.getApplication().getResources().getString(R.string.orderPayInTime, hour_min);
        }
        return string;
    }


    /**
     * Maps status codes 0 to 6 to status, description, sub-status, background and tip resources.
     * Any other code returns a bean with none of these set.
     */
    public static OrderHeadBean getStatusString(int status) {
        OrderHeadBean bean = new OrderHeadBean();
        switch (status) {
            // Code 0 alone uses the pay background and icon; codes 1, 2 and 3 share the finished
            // ones, and 4, 5 and 6 the cancelled ones.
            case 0:
                bean.setStatusResId(R.string.payNone);
                bean.setStatusDesResId(R.string.payNone);
                bean.setSubStatusResId(R.string.payUserNoPay);
                bean.setBgResId(R.drawable.bg_order_pay);
                bean.setTipResId(R.drawable.ic_order_pay);
                break;
            case 1:
                bean.setStatusResId(R.string.noUse);
                bean.setStatusDesResId(R.string.noUse);
                bean.setSubStatusResId(R.string.orderNoUseTip);
                bean.setBgResId(R.drawable.bg_order_finish);
                bean.setTipResId(R.drawable.ic_order_completed);
                break;
            case 2:
                bean.setStatusResId(R.string.useing);
                bean.setStatusDesResId(R.string.useing);
                bean.setSubStatusResId(R.string.orderUseing);
                bean.setBgResId(R.drawable.bg_order_finish);
                bean.setTipResId(R.drawable.ic_order_completed);
                break;
            case 3:
                bean.setStatusResId(R.string.payFinish);
                bean.setStatusDesResId(R.string.orderDone);
                bean.setSubStatusResId(R.string.orderDoneTip);
                bean.setBgResId(R.drawable.bg_order_finish);
                bean.setTipResId(R.drawable.ic_order_completed);
                break;
            case 4:
                bean.setStatusResId(R.string.payStatusCancel);
                bean.setStatusDesResId(R.string.orderCancel);
                bean.setSubStatusResId(R.string.orderCancelTip);
                bean.setBgResId(R.drawable.bg_order_cancel);
                bean.setTipResId(R.drawable.ic_order_cancel);
                break;
            case 5:
                bean.setStatusResId(R.string.orderRetreat);
                bean.setStatusDesResId(R.string.orderRetreating);
                bean.setSubStatusResId(R.string.orderRetreatingTip);
                bean.setBgResId(R.drawable.bg_order_cancel);
                bean.setTipResId(R.drawable.ic_order_cancel);
                break;
            // Code 6 repeats code 4's title, description and images and differs only in its
            // sub-status text, orderOutTimeTip.
            case 6:
                bean.setStatusResId(R.string.payStatusCancel);
                bean.setStatusDesResId(R.string.orderCancel);
                bean.setSubStatusResId(R.string.orderOutTimeTip);
                bean.setBgResId(R.drawable.bg_order_cancel);
                bean.setTipResId(R.drawable.ic_order_cancel);
                break;
        }
        return bean;
    }
}
