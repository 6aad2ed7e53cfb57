package com.briverex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.core.SimpleRetrofit;
import com.briverex.library.AppConfigInfo;
import com.briverex.library.frame.FrameApplication;
import com.briverex.library.net.Interceptor.HttpLoggingInterceptor;
import com.briverex.library.net.RetrofitConfig;
import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;

import io.realm.Realm;

/**
 * 程序入口
 * Sets up routing, the database and the network on the main thread, and the push and statistics
 * services on a background thread.
 */
public class WisdomApplication extends FrameApplication {

    /**
     * System property that overrides the server address of the string resource server_url.
     */
    public static final String SERVER_URL_PROPERTY = "wisdom.server_url";

    /**
     * Opened once at start-up and used on the main thread by the models.
     */
    private static Realm mRealm;

    public static Realm getRealm() {
        return mRealm;
    }

    @Override
    protected void init() {
        // Log and debug mode must be set before ARouter.init to take effect.
        if (AppConfigInfo.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        Realm.init(this);
        mRealm = Realm.getDefaultInstance();
        SimpleRetrofit.init(getRetrofitConfig());
    }

    @Override
    protected AsyncInit getAsyncInit() {
        return () -> {
            // The Umeng app key and channel come from the manifest meta-data.
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            JPushInterface.setDebugMode(AppConfigInfo.isDebug());
            JPushInterface.init(this);
        };
    }

    /**
     * The server address is the system property wisdom.server_url when set, else the string
     * resource server_url. Retrofit needs it to end with "/". Timeouts are in minutes.
     */
    private RetrofitConfig getRetrofitConfig() {
        RetrofitConfig config = new RetrofitConfig();
        config.setBaseUrl(System.getProperty(SERVER_URL_PROPERTY, getString(R.string.server_url)));
        config.setCacheFileName("wisdom");
        config.setCacheMaxSize(20 * 1024 * 1024);
        config.setConnectTimeout(1);
        config.setReadTimeout(1);
        config.setWriteTimeout(1);
        config.setHttpLogLevl(AppConfigInfo.isDebug() ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        return config;
    }
}
