/*
 * Handles JPush broadcasts by switching on the intent action. Registration and custom-message
 * actions are only logged. A received notification sets a local message flag, posts a refresh
 * event, and may parse the JSON extra into a system message that is saved for the current user. An
 * opened notification starts the main pager activity in a new task. printBundle turns the extras
 * into a multi-line string that is used only for debug logging.
 */
package com.briverex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.briverex.AppInfo;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.bean.push.PushBean;
import com.briverex.business.mainpager.MainPagerActivity;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.eventbus.LoginEventBus;
import com.briverex.eventbus.MainMessageEventBus;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.android.LogHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.UserModel;

import java.util.Date;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 极光推送的广播接受类
 * 1获取推送传递的参数
 * 2根据参数做相应的处理 跳转
 */


public class JpushReceiver extends BroadcastReceiver implements IRouterKeyConst, IBusinessConst, IConst {

    public static void main(String[] args) {
    }

    /**
     * The action checks run in order, and only the notification-received and notification-opened
     * branches do more than log; any other action falls through to the final log line.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (LogHelper.canLog()) {
            // printBundle is called only inside the canLog check, so the extras are not walked or
            // formatted when logging is off.
            LogHelper.debug("onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册成功
            if (LogHelper.canLog()) {
                LogHelper.debug("onReceive -JPush用户注册成功");
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//接受推送信息
            if (LogHelper.canLog()) {
                LogHelper.debug("onReceive -接受到推送下来的自定义消息");
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//接受通知
            if (LogHelper.canLog()) {
                LogHelper.debug("onReceive -接受到推送下来的通知");
            }

            // 获取extra中的内容
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (LogHelper.canLog()) {
                LogHelper.debug("onReceive - json=" + json);
            }
            // 保存标记位到本地
            ConstantHelper.writeBoolean("messageStatus", true);
            // 传递刷新消息界面
            EventBus.getDefault().post(new MainMessageEventBus());
            // 保存消息到本地 进行提示
            // 处理json 只有 type 不属于以下类型时才保存
            if (StringHelper.isNotEmpty(json)) {
                try {
                    // A malformed JSON extra makes Gson throw; the catch below logs it, and
                    // nothing is saved and no login event is posted.
                    PushBean pushBean = new Gson().fromJson(json,PushBean.class);
                    if (pushBean != null && StringHelper.notInStrs(pushBean.getType()
                            ,"EMPLOYEE_JOIN_COMPANY_TO_ADMIN","NOTICE_TO_PARK","NOTICE_TO_COMPANY")) {
                        // 不为空 则保存本地 并通知刷新页面
                        if (StringHelper.isNotEmptys(pushBean.getId(),pushBean.getTitle())) {
                            ParkNoticeBean bean = new ParkNoticeBean();
                            // When the push carries no time of its own, the current moment
                            // formatted by Date2String4Full is used instead; createTime is always
                            // set to now.
                            bean.setTime(StringHelper.getNotNullString(pushBean.getTime(),
                                    DateHelper.Date2String4Full(new Date())));
                            bean.setCreateTime(DateHelper.Date2String4Full(new Date()));
                            // The numeric id is the String hashCode of the formatted message id,
                            // so the same message id always yields the same number, e.g. "abc"
                            // gives 96354; because of this, different ids can collide on one int.
                            bean.setId(StringHelper.formatString(pushBean.getId()).hashCode());
                            bean.setMessageId(pushBean.getId());
                            bean.setTopic(StringHelper.getNotNullString(pushBean.getTitle(),""));
                            bean.setType(0);
                            bean.setUserId(AppInfo.getInstance().getUserId());
                            bean.setContent(StringHelper.getNotNullString(pushBean.getContent(),""));
                            UserModel.getInstance().saveSystemMessage(bean);
                            // The event is posted only after saveSystemMessage returns, so
                            // subscribers that reload messages see the newly stored row.
                            EventBus.getDefault().post(new LoginEventBus(true));
                        }
                    }
                }catch (Exception e) {
                    if (LogHelper.canLog()) {
                        LogHelper.debug("onReceive - json=" + e.getMessage());
                    }
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//用户点击了通知
            // 打开主界面
            Intent action = new Intent(context, MainPagerActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // receiver's Context, which is not an Activity, or startActivity throws.
            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            action.putExtra("mMainStartType",1001);
            context.startActivity(action);

        } else {
            if (LogHelper.canLog()) {
                LogHelper.debug("onReceive -Unhandled intent - " + intent.getAction());
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Notification id values are read as int and connection-change values as boolean. The JSON
        // extra is expanded into one line per top-level key, and every other value is read as a
        // String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogHelper.debug("This message has no Extra data");
                    // An empty extra is logged once and skipped, so no line is written for that
                    // key.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // optString renders nested objects or arrays as their JSON text, so each
                        // value still fits on one line.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON throws inside the constructor, before any key is appended, so
                    // this key adds nothing to the output.
                    LogHelper.debug("Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
