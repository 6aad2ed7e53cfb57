/*
 * Static helpers that open the login, password, settings, profile, feedback, scan-login and
 * company screens through ARouter. Any input is passed as String extras under keys from
 * IRouterKeyConst.
 */
package com.briverex.arouter;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 用户相关路由
 */
public class UserRouter implements IRouterConst, IRouterKeyConst {
    //登录
    public static void openUserLoginActivity() {
        // Opens login with no flags, unlike MainRouter.openMainActivity, so screens already on the
        // stack stay there.
        ARouter.getInstance().
                build(USER_LOGIN).navigation();
    }

    //新消息通知设置-提醒
    public static void openNewsNotice() {
        ARouter.getInstance().
                build(SETTING_NEWS_WARN_ACTIVITY).navigation();

    }

    //新消息通知-免扰
    public static void openNewsNoDistrub(String index) {
        // The do-not-disturb value is passed as a String under NO_DISTRUB_INFO, so the screen must
        // read it as a String even if it holds a number.
        ARouter.getInstance().
                build(SETTING_NEWS_NO_DISTRUB_ACTIVITY).
                withString(NO_DISTRUB_INFO, index).
                navigation();
    }

    //跳转设置密码
    public static void openUserSetPassword() {
        ARouter.getInstance().
                build(USER_SET_PASSWORD_ACTIVITY).navigation();

    }


    //跳转到关于我们
    public static void openSettingAbout() {
        ARouter.getInstance().
                build(SETTING_ABOUT_ACTIVITY).navigation();

    }

    //版本状态-设置页
    public static void openVersionState() {
        ARouter.getInstance().
                build(SETTING_VERSION_STATE_ACTIVITY).navigation();
    }

    //跳转 忘记密码
    public static void openUserForgetPassActivity(String phone) {
        // The phone number goes to the forget-password screen under PHONE. A null phone is stored
        // as a null extra.
        ARouter.getInstance().
                build(USER_FORGET_PASSWORD).
                withString(PHONE, phone).
                navigation();

    }

    //扫码登录
    public static void openPcLogin(String time, String name, String id) {
        // Time, name and id go under the shared TIME, NAME and ID keys, which other routes also
        // use for different values.
        ARouter.getInstance().
                build(PC_LOGIN_ACTIVITY)
                .withString(TIME, time)
                .withString(NAME, name)
                .withString(ID, id)
                .navigation();
    }

    //跳转设置页
    public static void openSetting() {
        ARouter.getInstance().
                build(SETTING_ACTIVITY).navigation();
    }

    //跳转反馈页
    public static void openFeedBack() {
        ARouter.getInstance().
                build(MINE_FEED_BACK_ACTIVITY).navigation();
    }

    //跳转个人信息界面
    public static void openUserInfo() {
        ARouter.getInstance().
                build(USER_INFO_ACTIVITY).navigation();
    }

    //选择个人自我简介
    public static void openUserIntroduce(String introduce) {
        // Sends the current introduction text under INTRODUCE.
        ARouter.getInstance().
                build(USER_INTRODUCE_ACTIVITY)
                .withString(INTRODUCE, introduce)
                .navigation();

    }

    public static void openCompanyApprove() {
        // The company approve, edit, list and second-confirmation routes pass no extras, so their
        // screens get nothing from the caller.
        ARouter.getInstance().
                build(COMPANY_APPROVE_ACTIVITY).navigation();
    }

    //修改企业信息
    public static void openCompanyEditInfo() {
        ARouter.getInstance().
                build(COMPANY_EDIT_INFO_ACTIVITY).navigation();
    }

    // 查看企业列表
    public static void openCompanyList() {
        ARouter.getInstance().
                build(COMPANY_LIST_ACTIVITY).navigation();
    }

    //企业信息二次确认提交
    public static void openComCheckSure() {
        ARouter.getInstance().
                build(COM_CHECK_SURE_ACTIVITY).navigation();
    }

}
