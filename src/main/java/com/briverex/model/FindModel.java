/*
 * Builds the query maps for the discovery page's requests and passes them to the FindApi proxy
 * that the inherited getRxApi returns, handing back its Observable as is. All callers share one
 * instance made by the holder below. getServer and the two activity lists always ask for pages of
 * 10, while search lets the caller choose the size.
 */
package com.briverex.model;

import com.google.common.collect.Maps;
import com.briverex.api.FindApi;
import com.briverex.bean.business.FindBannerBean;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ServerBean;
import com.briverex.bean.request.SearchBeanRequest;
import com.briverex.bean.response.ResponseList;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.core.BaseModuleHelper;
import com.briverex.library.net.factory.RxCacheResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 发现
 * Discovery page: banners, services, activities and the search over services and activities.
 * Paged lists use pages of 10.
 */
public class FindModel extends BaseModuleHelper {

    /**
     * The JVM initialises this holder on the first call to getInstance, so the instance is created
     * lazily and exactly once, without locking.
     */
    private static class SingletonHolder {
        private static final FindModel INSTANCE = new FindModel();
    }

    /**
     * Private, so getInstance is the only way to reach the model.
     */
    private FindModel() {
    }

    public static final FindModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取banner列表
     */
    public Observable<RxCacheResult<ResponseList<FindBannerBean>>> getBanners() {
        return getRxApi(FindApi.class).getBanners();
    }

    /**
     * 获取推荐服务列表
     */
    public Observable<RxCacheResult<ResponseList<ServerBean>>> getServer(int page) {
        // Only page varies here; size is fixed at 10, e.g. getServer(2) sends {page=2, size=10}.
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", page);
        map.put("size", 10);
        return getRxApi(FindApi.class).getServer(map);
    }

    /**
     * 当前园区活动列表
     */
    public Observable<RxCacheResult<ResponseList<HotActivityBean>>> getCurrentActivity(int page, String keyWord) {
        return getRxApi(FindApi.class).getCurrentActivity(getActivityParams(page, keyWord));
    }

    /**
     * 其他园区活动列表
     */
    public Observable<RxCacheResult<ResponseList<HotActivityBean>>> getOtherActivity(int page, String keyWord) {
        return getRxApi(FindApi.class).getOtherActivity(getActivityParams(page, keyWord));
    }

    /**
     * 字符串搜索
     *
     * @param type 0 searches services and activities, 2 only activities, 4 only services
     */
    public Observable<RxCacheResult<ResponseQuery<SearchBeanRequest>>> search(String keyWord, int type, int page, int size) {
        // A null keyWord is stored as a null value, which HashMap allows.
        Map<String, Object> map = Maps.newHashMap();
        map.put("keyword", keyWord);
        map.put("type", type);
        map.put("page", page);
        map.put("size", size);
        return getRxApi(FindApi.class).search(map);
    }

    /**
     * Shared by both activity lists so they send the same keys, e.g. (3, "run") gives {page=3,
     * size=10, keyword=run}.
     */
    private Map<String, Object> getActivityParams(int page, String keyWord) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("page", page);
        map.put("size", 10);
        map.put("keyword", keyWord);
        return map;
    }
}
