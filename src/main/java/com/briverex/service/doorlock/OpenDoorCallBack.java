/*
 * Callback that reports whether a door opened, with an optional error code.
 */
package com.briverex.service.doorlock;

/****
 * 门锁开门回调
 */
public interface OpenDoorCallBack {

	public void callBack(boolean isOpen, Object errorCode);
}
