/*
 * Opens a scanned lock over Bluetooth, choosing the path by its type. Type 1 goes through
 * GCHelper, and its result arrives later in a callback. Type 2 goes through LFHelper and returns
 * at once. On each path the result is passed to OpenDoorCallBack, a sound is played, and a log
 * entry is saved with the JSON of an OpenLogError. Only type 2 returns true.
 */
package com.briverex.service.doorlock;

import com.google.gson.Gson;
import com.briverex.library.AppConfigInfo;
import com.briverex.library.android.LogHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.service.doorlock.bean.OpenLogError;
import com.briverex.service.doorlock.bean.SearchDoorBean;
import com.briverex.service.doorlock.gc.GCHelper;
import com.briverex.service.doorlock.lf.LFHelper;

import java.util.Date;

public class DoorOpen {

	/*** 开启蓝牙开门 */
	public static boolean openDoor4Bluetooth(final SearchDoorBean doorBean,
			final OpenDoorCallBack back, final String mobile, final long userId) {
		final OpenLogError openLogError = new OpenLogError();
		if (doorBean.getType() == 1) { // GC门锁
			// The secret key and token go into the log only when the bean has open-time data.
			if (doorBean != null && doorBean.getOpenTime() != null) {
				openLogError.setSecretKey(doorBean.getOpenTime().getSecretKey());
				openLogError.setToken(GCHelper.getInstance().getToken());
			}
			final Date clickTime = new Date();
			// 结果通过回调异步返回
			if (!GCHelper.getInstance().openDoor(
					doorBean,
					(state, keyData, keyList) -> {
						boolean isOpen = false;
						// State 0 means opened. Any other state is passed back as the error code.
						if (state == 0) {
							isOpen = true;
						}
						if (AppConfigInfo.isDebug())
							LogHelper.debug("gc code=" + state + " ; ");
						back.callBack(isOpen, state);
						BluetoothSearch.getInstance().playSound(isOpen);

						Date openTime = new Date(); // 开门时间
						// Measures the time from the click to the callback, and stores element 3
						// of the result as the time taken.
						long[] time = DateHelper.getDistanceTimes(openTime,
								clickTime); // 开门耗时
						openLogError.setTime(time[3]); // 耗时
						openLogError.setCode(state); // 错误码

						DoorHelper.saveLog(isOpen, doorBean.getSn(), mobile, userId, new Gson().toJson(openLogError));
					})) {
				// If GCHelper does not start the open, the caller gets a failure with a null code,
				// and no log entry is saved.
				back.callBack(false, null);
			}
		} else if (doorBean.getType() == 2) {// 第三方蓝牙门锁
			boolean isOpen = LFHelper.getInstance().openDoor(doorBean);
			BluetoothSearch.getInstance().playSound(isOpen);
			back.callBack(isOpen, null);

			// On this path the logged OpenLogError has no key, token, time or code set.
			DoorHelper.saveLog(isOpen, doorBean.getSn(), mobile, userId, new Gson().toJson(openLogError));
			return true;
		}
		return false;
	}
}
