/*
 * Retrofit declarations for door-lock calls: open a door with a map body, read a named config
 * entry, and fetch a door token with a plain GET that takes no arguments. Each method returns an
 * RxJava Observable that wraps an RxCacheResult around the typed response.
 */
package com.briverex.api;

import com.briverex.bean.business.ConfigBean;
import com.briverex.bean.business.SuccessBeen;
import com.briverex.bean.response.ResponseBean;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.service.doorlock.bean.DoorTokenBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DoorApi {

    @POST("wisdom-server-lock/lock/openDoor.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> openDoor(@Body Map<String, Object> params);

    /**
     * 获取锁的相关信息
     */
    @POST("wisdom-server/config/getByName.json")
    Observable<RxCacheResult<ResponseBean<ConfigBean>>> getConfig(@Body Map<String, Object> params);

    @GET("wisdom-server-lock/lock/getGanchengToken.json")
    Observable<RxCacheResult<ResponseBean<DoorTokenBean>>> getDoorKey();

}
