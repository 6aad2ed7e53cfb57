/*
 * Builds tel: and smsto: URIs from a raw phone string to start a call or open the messaging
 * screen. It also checks whether a string looks like a phone number, using only its length and
 * first character.
 */
package com.briverex.library.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briverex.library.util.StringHelper;

/**
 * FileName:    PhoneHelper 打电话类别的帮助
 * Explain:     1:打电话，打开电话通话界面；
 *             2:打开消息界面；
 *             3:判断电话号码的合法；字符不能大于11位
 **/
public class PhoneHelper {

    /**
     * 打开电话界面；
     * @param Phone 电话
     * @param ctx   Context
     */
    public static void openPhone(String Phone, Context ctx) {
        Uri uri = Uri.parse("tel:" + Phone);
        // ACTION_CALL places the call directly instead of only showing the dialer, so the
        // CALL_PHONE permission is required.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        ctx.startActivity(intent);
    }

    /**
     * 打开消息界面界面，没有消息信息
     * @param Phone 电话
     */
    public static void openMessage(String Phone, Context ctx)
    {
        Uri uri = Uri.parse("smsto:" + Phone);
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri);
        ctx.startActivity(intentMessage);
    }

    /**
     * 打开发送消息界面，有消息信息
     * @param Phone 电话
     * @param message   消息
     */
    public static void openMessage(String Phone,String message, Context ctx)
    {
        Uri uri = Uri.parse("smsto:" + Phone);
        Intent intentMessage = new Intent(Intent.ACTION_VIEW, uri);
        // The sms_body extra pre-fills the message text in the messaging app.
        intentMessage.putExtra("sms_body", message);
        ctx.startActivity(intentMessage);
    }

    /**
     * 判断电话类别 电话号的长度不能大于11位，且以1开头
     */
    public static boolean isPhoneNumber(String Phone) {
        // For example, "12345678901" passes because it has 11 characters and starts with 1. "1234"
        // also passes, because only a maximum length is checked and the characters are not checked
        // to be digits.
        return !StringHelper.isEmpty(Phone) && StringHelper.getStringLength(Phone) <= 11 && Phone.startsWith("1");
    }

}
