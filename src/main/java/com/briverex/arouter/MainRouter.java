/*
 * Static helpers for the main page, park selection, more-apps search and the message screen, all
 * routed through ARouter with paths from IRouterConst.
 */
package com.briverex.arouter;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

/**
 * 首页跳转
 */
public class MainRouter implements IRouterConst, IRouterKeyConst {
    public static void openMainActivity(Bundle bundle) {
        // A null bundle takes the flags-only branch. Otherwise the bundle becomes the extras, so
        // any start-type keys must already be inside it.
        if (bundle == null) {
            // CLEAR_TOP with NEW_TASK finishes the screens above an existing main screen in its
            // task and allows starting from a non-activity context.
            ARouter.getInstance().
                    build(MAIN_PAGER_ACTIVITY).withFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK).navigation();
        } else {
            ARouter.getInstance().
                    build(MAIN_PAGER_ACTIVITY).withFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK)
                    .with(bundle).navigation();

        }

    }

    public static void openParkPick(String parkNameTag) {

        ARouter.getInstance().
                build(PARK_LIST_ACTIVITY)
                .withString(PARK_NAME_TAG, parkNameTag)
                .navigation();

    }

    public static void openMoreApp() {

        ARouter.getInstance().
                build(PARK_MORE_APP_ACTIVITY)
                .navigation();

    }

    public static void openSearchHistory() {

        ARouter.getInstance().
                build(PARK_MORE_APP_SEARCH_HISTORY_ACTIVITY)
                .navigation();

    }

    /**
     * Opens the more-apps search screen with the text under SEARCH_KEY, not FindRouter's search
     * list.
     */
    public static void openSearch(String content) {

        ARouter.getInstance().
                build(PARK_MORE_APP_SEARCH_ACTIVITY)
                .withString(SEARCH_KEY, content)
                .navigation();

    }

    // 打开消息界面
    public static void openMessage() {
        ARouter.getInstance().
                build(MESSAGE_LIST_ACTIVITY)
                .navigation();
    }
}
