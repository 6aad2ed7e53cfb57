package com.briverex.service.doorlock;

/**
 * GC and LF are door type codes and also the id passed to getDoorOpenInfo.
 */
public interface DoorConst {
	/**
	 * GC启动成功
	 */
	int GC_RESULT_SUCCESS = 1200;
	/**
	 * 获取房间列表 重置获取 3次
	 */
	int RESET_COUNT = 3;
	/**
	 * 记录门锁
	 */
	String SP_KEY_ROOM = "roomList";
	/**
	 * 记录MAC token
	 */
	String SP_KEY_GC_TOKEN = "GCToken";
	String SP_KEY_GC_CONFIG = "gcConfig";
	String SP_BLUETOOTH_PAUSE_TIME = "bluetoothSearch";
	/**
	 * 用来记录门锁所有记录
	 */
	String SP_OPEN_DOOR_LOG = "openDoorLog";
	/**
	 * 门锁类型
	 */
	int LF = 2;
	int GC = 1;
	/** scan rssi low */
	int BLUETOOTH_GC_RSSI_LOW = -80;
	/**
	 * ScanDoor None
	 */
	int NONE = -100;
	/**
	 * sp 保存门锁 记录成功
	 */
	int OPEN_LOG_SUCCESS = 1;
	/**
	 * sp 保存门锁记录失败
	 */
	int OPEN_LOG_ERROR = 0;


}
