/*
 * Holds what the bluetooth scan gathered about one lock together with the key window that lets the
 * user open it now. It is a plain holder: each field is written through its setter and nothing is
 * checked or derived here.
 */
package com.briverex.service.doorlock.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A lock found by the bluetooth scan that one of the user's keys opens now. type is DoorConst.GC
 * or DoorConst.LF.
 */
public class SearchDoorBean {
    /**
     * When the scan last saw the lock, in milliseconds.
     */
    long searchTime;
    String name;
    String sn;
    String address;
    int type;
    int rssi;
    BluetoothDevice device;
    /**
     * The setter stores the array reference the caller passes, so later changes to that array show
     * through here.
     */
    byte[] scanRecord;
    /**
     * The window of the user's key that matched this lock; its secretKey belongs to that window.
     */
    DoorBean.OpenTime openTime;

    public long getSearchTime() {
        return searchTime;
    }

    /**
     * Set again each time the scan sees the lock, so this reads as the latest sighting.
     */
    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public DoorBean.OpenTime getOpenTime() {
        return openTime;
    }

    public void setOpenTime(DoorBean.OpenTime openTime) {
        this.openTime = openTime;
    }
}
