/*
 * Singleton helper that opens a second kind of door lock through a bound BleService. The
 * ServiceConnection returned by getServiceConnection stores the service and its RfBleKey once
 * onServiceConnected runs, and openDoor fails until then. The isBind flag is changed only through
 * setBind, never by the connection callbacks.
 */
package com.briverex.service.doorlock.lf;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.milevia.rfBleService.BleService;
import cn.com.milevia.rfBleService.OnCompletedListener;
import cn.com.milevia.rfBleService.OnPasswordWriteListener;

import com.briverex.service.doorlock.bean.SearchDoorBean;

/**
 * LF门锁帮助类
 */

public class LFHelper {

    private LFHelper() {
    }

    private static class SingletonHolder {
        private static final LFHelper INSTANCE = new LFHelper();
    }

    public static final LFHelper getInstance() {
        return LFHelper.SingletonHolder.INSTANCE;
    }

    /**
     * Stays null until the service connects, and openDoor returns false while it is null.
     */
    private BleService.RfBleKey rfBleKey = null;
    private boolean isBind = false;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    private BleService mService;

    private ServiceConnection mServiceConnection;

    public ServiceConnection getServiceConnection() {
        // Created once and then reused, so the same connection object can be passed to both
        // bindService and unbindService, as Android requires.
        if (null == mServiceConnection) {
            mServiceConnection = new ServiceConnection() {
                public void onServiceConnected(ComponentName className, IBinder rawBinder) {
                    mService = ((BleService.LocalBinder) rawBinder).getService();
                    rfBleKey = mService.getRfBleKey();
                    // Both listeners are registered with empty bodies, so completion and
                    // password-write results are not acted on here.
                    rfBleKey.setOnCompletedListener(new OnCompletedListener() {
                        @Override
                        public void OnCompleted(byte[] bytes, int i) {
                        }
                    });
                    rfBleKey.setOnPasswordWriteListener(new OnPasswordWriteListener() {
                        @Override
                        public void OnPasswordWrite(byte[] bytes, int i) {

                        }
                    });
                }

                public void onServiceDisconnected(ComponentName classname) {
                    // Only mService is cleared; rfBleKey keeps its last value, so openDoor can
                    // still call it after a disconnect.
                    mService = null;
                }
            };
        }
        return mServiceConnection;
    }

    public boolean openDoor(SearchDoorBean searchDoorBean) {
        // True only when a key is present and its openDoor returns 0; the third argument is always
        // 10.
        return rfBleKey != null &&
                rfBleKey.openDoor(searchDoorBean.getDevice(), searchDoorBean.getScanRecord(), 10, searchDoorBean.getOpenTime().getSecretKey()) == 0;
    }
}
