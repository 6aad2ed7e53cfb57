/*
 * Turns a Retrofit response and its OkHttp request into an observable of RxCacheResult.
 */
package com.briverex.library.net.factory;

import io.reactivex.Observable;

import okhttp3.Request;

import retrofit2.Response;

public interface ResponseInterceptor {

    // 使返回的结果转换为RxCacheResult
    <R> Observable<RxCacheResult<R>> intercept(Response<R> response, Request request);

}
