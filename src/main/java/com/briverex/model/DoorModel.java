/*
 * Door-access requests. Each method builds any needed parameters, gets the DoorApi service from
 * the inherited getRxApi and returns its Observable unchanged, leaving subscription to the caller.
 * The single instance is created by the holder class on the first getInstance call.
 */
package com.briverex.model;

import com.google.common.collect.Maps;
import com.briverex.api.DoorApi;
import com.briverex.bean.business.ConfigBean;
import com.briverex.bean.business.SuccessBeen;
import com.briverex.bean.response.ResponseBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.BaseModuleHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.service.doorlock.bean.DoorTokenBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 门禁系统
 */
public class DoorModel extends BaseModuleHelper implements IBusinessConst {

    /**
     * The JVM initialises this holder once, on first access, even under concurrent first calls, so
     * no locking is needed.
     */
    private static class SingletonHolder {
        private static final DoorModel INSTANCE = new DoorModel();
    }

    private DoorModel() {
    }

    public static final DoorModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取门禁密钥
     */
    public Observable<RxCacheResult<ResponseBean<DoorTokenBean>>> getDoorKey() {
        return getRxApi(DoorApi.class).getDoorKey();
    }

    /**
     * 开门
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> openDoor(String serialNo) {
        Map<String, Object> map = Maps.newHashMap();
        // The serial number is the only entry sent to openDoor.
        map.put("serialNo", serialNo);
        return getRxApi(DoorApi.class).openDoor(map);
    }

    /**
     * 获取配置信息
     */
    public Observable<RxCacheResult<ResponseBean<ConfigBean>>> getConfig(String target) {
        Map<String, Object> map = Maps.newHashMap();
        // The target goes under the generic key "key", not under a name of its own.
        map.put("key", target);
        return getRxApi(DoorApi.class).getConfig(map);
    }
}
