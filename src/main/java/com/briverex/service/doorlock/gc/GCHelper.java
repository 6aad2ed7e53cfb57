/*
 * Singleton helper that opens one kind of Bluetooth door lock through a lazily created
 * DeviceController. init saves the access token in memory and under the "GCToken" key of
 * ConstantHelper, and getToken reads it back from there whenever the in-memory copy is empty.
 * isInRange checks the stored door data for keys matching a serial number and reports whether now
 * falls inside one of their open-time windows. openDoor checks its inputs, then starts an unlock
 * whose outcome reaches the caller through the given handler.
 */
package com.briverex.service.doorlock.gc;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.cynerix.edoor.DeviceController;
import com.google.common.collect.Lists;
import com.umeng.analytics.MobclickAgent;
import com.briverex.library.AppConfigInfo;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.android.LogHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.service.doorlock.DoorConst;
import com.briverex.service.doorlock.DoorHelper;
import com.briverex.service.doorlock.bean.DoorBean;
import com.briverex.service.doorlock.bean.SearchDoorBean;

import java.util.Date;
import java.util.List;

/**
 * GC门锁帮助类
 */

public class GCHelper implements DoorConst {

    private GCHelper() {
    }

    /**
     * The holder idiom creates INSTANCE on the first getInstance call, and JVM class
     * initialization makes that creation run only once.
     */
    private static class SingletonHolder {
        private static final GCHelper INSTANCE = new GCHelper();
    }

    public static final GCHelper getInstance() {
        return GCHelper.SingletonHolder.INSTANCE;
    }

    /**
     * Stays null until getDeviceController first runs, so the code reaches it through that getter.
     */
    DeviceController deviceController;
    String mToken;

    /**
     * The token is also written to ConstantHelper so that getToken can read it back once mToken is
     * empty.
     */
    public void init(String token) {
        this.mToken = token;
        ConstantHelper.writeString("GCToken", mToken);
    }

    public DeviceController getDeviceController() {
        // Created on first use with the application context and then reused on every later call.
        if (deviceController == null) {
            deviceController = new DeviceController(BaseApplication.getApplication());
        }
        return deviceController;
    }

    /**
     * GC门锁开门时需使用蓝牙名，由SN转换而来
     */
    public String replaceBluetoothName(String sn) {
        // Every "G" is replaced, not only a leading one: "G123" becomes "GCKJSN123", and "GAG1"
        // becomes "GCKJSNAGCKJSN1".
        return sn.replace("G", "GCKJSN");
    }

    /**
     * Returns true if some key matching sn has an open-time window covering now, false if keys
     * match but no window covers now, and null if no key matches, there is no door data, or an
     * exception is thrown.
     */
    public Boolean isInRange(String sn) {
        Boolean bo = null;
        try {
            final DoorBean doorBean = DoorHelper.getDoorBeanList();
            // Holds at most one value and serves as the result, because the lambdas cannot
            // reassign the local bo.
            List<Boolean> isIns = Lists.newArrayList();
            if (null != doorBean && ListHelper.isNotEmpty(doorBean.getKeyObjects())) {
                Stream.of(doorBean.getKeyObjects())
                        .filter(doorKey -> {
                            return DoorHelper.snContain(sn, doorKey.getMacStr());
                        })
                        .map(new Function<DoorBean.Keys, List<DoorBean.OpenTime>>() {
                            @Override
                            public List<DoorBean.OpenTime> apply(DoorBean.Keys keys) {
                                // Only the first matching key seeds false; a true found for any
                                // matching key is kept.
                                if (isIns.isEmpty()) {
                                    isIns.add(false);
                                }
                                return keys.getOpenTime();
                            }
                        })
                        .forEach(times -> Stream.of(times)
                                .forEach(timeItem -> {
                                    Date startTime = DateHelper.string2Data4Full(timeItem.getBeginTime());
                                    Date endTime = DateHelper.string2Data4Full(timeItem.getEndTime());
                                    // A hit resets the list to a single true, and later misses add
                                    // nothing, so a true is never overwritten.
                                    if (DateHelper.isInRange(new Date(), startTime, endTime)) {
                                        isIns.clear();
                                        isIns.add(true);
                                    }
                                }));
            }
            // For example, two matching keys whose windows both ended yesterday give [false], so
            // false is returned, while no matching key leaves the list empty and gives null.
            bo = ListHelper.isNotEmpty(isIns) ? isIns.get(0) : null;
        } catch (Exception e) {
        }
        // An exception from date parsing or from the lookup leaves bo null, the same result as
        // finding no matching key.
        return bo;
    }


    /**
     * The stored value is read only when the in-memory token is empty, so a non-empty token in
     * memory is never refreshed from storage.
     */
    public String getToken() {
        if (StringHelper.isEmpty(mToken)) {
            this.mToken = (ConstantHelper.getString("GCToken"));
        }
        return mToken;
    }

    /**
     * Returns false without calling the handler if the token, secret key, handler or address is
     * missing; otherwise it returns true, even when the unlock call throws. getOpenTime() must not
     * be null, because it is dereferenced during the checks.
     */
    public boolean openDoor(SearchDoorBean searchDoorBean, DeviceController.UnlockingResultHandler handler) {
        if (StringHelper.isNotEmpty(getToken())
                && StringHelper.isNotEmpty(searchDoorBean.getOpenTime().getSecretKey())
                && (handler != null) && StringHelper.isNotEmpty(searchDoorBean.getAddress())) {
            if (AppConfigInfo.isDebug()) {
                LogHelper.debug(" BluetoothSearch gc code= address" + searchDoorBean.getAddress());
            }
            try {
                // mToken is filled in by the getToken() call in the condition above.
                getDeviceController().unlockDevice(searchDoorBean.getAddress(), mToken, searchDoorBean.getOpenTime().getSecretKey(), handler);
            } catch (Exception e) {
                // A failure is passed to the same handler with code -10, so the caller gets the
                // error through its usual callback; the error is reported to analytics only in
                // non-debug builds.
                handler.handleUnlockingResult(-10, e.toString(), null);
                if (!AppConfigInfo.isDebug()) {
                    MobclickAgent.reportError(BaseApplication.getApplication(), e);
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
