package com.briverex.core;

/**
 * 数据模块基类
 * Base of the data models, which reach the server through the Retrofit services built here.
 */
public class BaseModuleHelper {

    /**
     * Returns the Retrofit service of the given api interface. SimpleRetrofit must have been
     * initialised by the application first.
     */
    protected <T> T getRxApi(Class<T> apiClass) {
        return SimpleRetrofit.getRetrofit().create(apiClass);
    }
}
