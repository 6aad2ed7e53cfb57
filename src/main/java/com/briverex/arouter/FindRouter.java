/*
 * Opens the discover service and activity screens and the search screens through ARouter. The
 * search text, and for the "more" screen a numeric type and a localised title, are passed as
 * extras.
 */
package com.briverex.arouter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.R;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;

/**
 * 发现,用户-发现模块的路由
 */
public class FindRouter implements IRouterConst, IRouterKeyConst, IBusinessConst {

    //服务
    public static void openServer() {
        ARouter.getInstance().
                build(FIND_SERVER).navigation();
    }

    //活动
    public static void openActivity() {
        ARouter.getInstance().
                build(FIND_ACTIVITY).navigation();
    }

    //-------以下 都是搜索相关 ------//

    // 首页搜索
    public static void openSearch() {
        // The no-argument overload opens the search entry page. The String overload below goes
        // straight to the result list with the key already set.
        ARouter.getInstance().
                build(SEARCH_ACTIVITY).navigation();
    }

    // 搜索结果列表
    public static void openSearch(String key) {
        ARouter.getInstance().
                build(SEARCH_LIST_ACTIVITY)
                .withString(SEARCH_KEY, key)
                .navigation();
    }

    // 搜索更多->服务 (搜索类型 4)
    public static void openSearchServer(String key) {
        // Type 4, the title and the key are the extras. The title is resolved through
        // BaseApplication.getApplication(), so the application must already be created.
        ARouter.getInstance().
                build(SEARCH_MORE_ACTIVITY)
                .withInt(SEARCH_TYPE, 4)
                .withString(TITLE, BaseApplication.getApplication().getString(R.string.server))
                .withString(SEARCH_KEY, key)
                .navigation();
    }

    // 搜索更多->活动 (搜索类型 2)
    public static void openSearchActivity(String key) {
        // Builds the same postcard as openSearchServer but with type 2 and the activity string as
        // the title. Both go to SEARCH_MORE_ACTIVITY and are told apart only by SEARCH_TYPE and
        // TITLE.
        ARouter.getInstance().
                build(SEARCH_MORE_ACTIVITY)
                .withInt(SEARCH_TYPE, 2)
                .withString(TITLE, BaseApplication.getApplication().getString(R.string.activity))
                .withString(SEARCH_KEY, key)
                .navigation();
    }


}
