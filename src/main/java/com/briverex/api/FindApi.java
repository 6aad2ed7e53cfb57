/*
 * Retrofit declarations for the discovery screen: banners, recommended services, activities in the
 * current park and in other parks, and free-text search. Paged calls take their arguments as a map
 * that is serialized into the POST body. Results come back as an RxCacheResult-wrapped
 * ResponseList, or as a ResponseQuery for search.
 */
package com.briverex.api;

import com.briverex.bean.business.FindBannerBean;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ServerBean;
import com.briverex.bean.request.SearchBeanRequest;
import com.briverex.bean.response.ResponseList;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.library.net.annotation.CachePolicy;
import com.briverex.library.net.annotation.CachePolicyType;
import com.briverex.library.net.factory.RxCacheResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Only getBanners carries a cache policy, SYNC_CACHE_REFRESH, and it also sends a fixed parkId
 * header of 0. The two activity calls differ only in endpoint and both yield HotActivityBean
 * items, which ActivityConvert renders.
 */
public interface FindApi {

    /**
     * 获取banner列表
     */
    @GET("wisdom-server/index/getBanner.json")
    @Headers("parkId: 0")
    @CachePolicy(CachePolicyType.SYNC_CACHE_REFRESH)
    Observable<RxCacheResult<ResponseList<FindBannerBean>>> getBanners();

    /**
     * 获取推荐服务列表
     */
    @POST("wisdom-server-service/services/getByPage.json")
    Observable<RxCacheResult<ResponseList<ServerBean>>> getServer(@Body Map<String, Object> params);

    /**
     * 查询活动列表
     */
    @POST("wisdom-server-content/activity/getByPageByParkId.json")
    Observable<RxCacheResult<ResponseList<HotActivityBean>>> getCurrentActivity(@Body Map<String, Object> params);

    /**
     * 查询活动列表
     */
    @POST("wisdom-server-content/activity/getByPageByNoParkId.json")
    Observable<RxCacheResult<ResponseList<HotActivityBean>>> getOtherActivity(@Body Map<String, Object> params);
    /**
     * 字符串搜索
     */
    @POST("wisdom-server/search/getByPage.json")
    Observable<RxCacheResult<ResponseQuery<SearchBeanRequest>>> search(@Body Map<String, Object> params);
}
