package com.briverex.service.doorlock.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The door keys of the user. It comes from the server and is also kept as JSON in the
 * preferences (DoorHelper.saveDoorBean), so the field names are the JSON keys.
 */
public class DoorBean {
    @Expose
    List<Keys> keyObjects;

    public List<Keys> getKeyObjects() {
        return keyObjects;
    }

    /**
     * The key of one lock. macStr is the lock's serial, bluetoothMac the MAC it advertises.
     */
    public static class Keys {
        @Expose
        String macStr;
        @Expose
        String bluetoothMac;
        @Expose
        String lockName;
        @Expose
        List<OpenTime> openTime;

        public String getMacStr() {
            return macStr;
        }

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getLockName() {
            return lockName;
        }

        public List<OpenTime> getOpenTime() {
            return openTime;
        }
    }

    /**
     * A window in which the key opens the lock, with the secret key for that window. Times are
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static class OpenTime {
        @Expose
        String beginTime;
        @Expose
        String endTime;
        @Expose
        String secretKey;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
