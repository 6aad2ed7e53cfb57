/*
 * Keeps door-lock data and an open-door log as JSON strings in ConstantHelper under the keys
 * "roomList" and "openDoorLog", using Gson for both directions. It also tells device kinds apart
 * by serial number, Bluetooth name or advertisement bytes. saveLog reads the whole stored log,
 * adds one entry and writes the full list back, so the log grows until clearOpenLog empties it.
 */
package com.briverex.service.doorlock;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.service.doorlock.bean.DoorBean;
import com.briverex.service.doorlock.bean.OpenLog;

import java.util.Date;
import java.util.List;

public class DoorHelper implements DoorConst {

	public static void saveDoorBean(DoorBean doorBean) {
		if (doorBean != null) {
			ConstantHelper.writeString("roomList", new Gson().toJson(doorBean));
		}
	}

	public static DoorBean getDoorBeanList() {
		DoorBean list = null;
		try {
			String listJson = ConstantHelper.getString("roomList");
			if (StringHelper.isNotEmpty(listJson)) {
				list = new Gson().fromJson(listJson, DoorBean.class);
			}
		} catch (Exception e) {
			// When the stored JSON cannot be parsed, the key is reset to empty so later reads skip
			// parsing, and this call returns null.
			ConstantHelper.writeString("roomList", "");
		}
		return list;
	}

	public static boolean isGCDevice(String sn) {
		// Needs the prefix "GCKJSN" followed by exactly ten digits, for example
		// "GCKJSN0123456789"; null or empty input gives false.
		return StringHelper.isNotEmpty(sn) && sn.matches("^GCKJSN[0-9]{10}$");
	}

	public static boolean isGCDeviceBluetoothName(String name) {
		// Matches "G" followed by exactly ten digits, for example "G0123456789".
		return StringHelper.isNotEmpty(name)
				&& name.matches("^G[0-9]{10}$");
	}

	/***
	 * 根据广播数据判断是否为F型蓝牙门锁
	 */
	public static boolean isFDevice(byte[] scanRecord) {
		// The length check comes first so the reads at offsets 12 and 13 cannot go out of bounds;
		// those bytes are compared as signed Java values.
		return scanRecord != null
				&& scanRecord.length >= 27
				&& (scanRecord[12] == -26 || scanRecord[12] == -21)
				&& scanRecord[13] == -3;
	}

	/*** 序列号互相包含 */
	public static boolean snContain(String str1, String str2) {
		// True when either string contains the other, so the order of the arguments does not
		// matter.
		return StringHelper.contain(str1, str2)
				|| StringHelper.contain(str2, str1);
	}

	/***
	 * 获取开门记录
	 */
	public static List<OpenLog> getOpenLog() {
		String openLog = ConstantHelper.getString("openDoorLog");
		List<OpenLog> listLog = Lists.newArrayList();
		if (StringHelper.isNotEmpty(openLog)) {
			// A missing or empty stored value leaves the empty list in place.
			listLog = new Gson().fromJson(openLog,
					new TypeToken<List<OpenLog>>() {
					}.getType());
		}
		return listLog;
	}

	/***
	 * 清空开门记录
	 */
	public static void clearOpenLog() {
		ConstantHelper.writeString("openDoorLog", "");
	}

	/*** 保存开门记录 */
	public static void saveLog(boolean isOpen, String serialNo, String mobile,
			long userId, String error) {
		OpenLog openLog = new OpenLog();
		openLog.setUserId(userId);
		openLog.setIsOpen(isOpen ? 1 : 0);
		openLog.setError(error); // 错误日志
		openLog.setSerialNo(serialNo); // 门锁序列号
		openLog.setMobile(mobile); // 手机号
		openLog.setOpenDoorTime(DateHelper.Date2String4Full(new Date())); // 开门时间

		List<OpenLog> list = DoorHelper.getOpenLog();
		// Gson can parse a stored "null" to null, so the code falls back to a fresh list before
		// adding.
		if (list == null)
			list = Lists.newArrayList();
		list.add(openLog);
		ConstantHelper.writeString("openDoorLog",
				new Gson().toJson(list));
	}
}
