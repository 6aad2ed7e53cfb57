/*
 * Holds one process-wide RetrofitHelper. init adds a public-info interceptor and calls
 * initRetrofit, which builds the helper only on its first call and wires in WisdomResponse as the
 * response interceptor. getRetrofit must not run before that, because the helper is null until
 * then.
 */
package com.briverex.core;

import com.briverex.library.net.RetrofitConfig;
import com.briverex.library.net.RetrofitHelper;
import com.briverex.library.net.cache.ICacheHelper;
import com.briverex.net.PublicInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * 网络相关
 */
public class SimpleRetrofit {

    private static RetrofitHelper mRetrofitHelper;

    /**
     * Takes the configured connect timeout on the first init; it is 10 until then.
     */
    public static int mTimeOutSecond = 10;

    /**
     * 创建Retrofit对象
     */
    public static void initRetrofit(RetrofitConfig config, List<Interceptor> interceptors, ICacheHelper cacheHelper) {
        //初始化Retrofit
        if (mRetrofitHelper == null) {
            // Later calls are ignored entirely, so neither the timeout nor the interceptors can
            // change after the first init.
            mTimeOutSecond = config.getConnectTimeout();
            mRetrofitHelper = new RetrofitHelper();
            mRetrofitHelper.initRetrofit(config, interceptors, cacheHelper, new WisdomResponse());
        }
    }

    public static RetrofitHelper getRetrofitHelper() {
        return mRetrofitHelper;
    }

    /**
     * 获取Retrofit对象
     */
    public static Retrofit getRetrofit() {
        return getRetrofitHelper().getRetrofit();
    }


    /**
     * 初始化 retrofitConfig 和 publicInfoInterceptor
     */
    public static void init(RetrofitConfig retrofitConfig) {
        //创建公共参数拦截器,并添加到Retrofit配置中
        List<Interceptor> interceptors = new ArrayList<>();
        // The interceptor list holds only this public-info interceptor, and the cache helper is
        // passed on as null.
        PublicInfoInterceptor publicInfoInterceptor = new PublicInfoInterceptor();
        interceptors.add(publicInfoInterceptor);
        //初始化
        initRetrofit(retrofitConfig, interceptors, null);
    }
}
