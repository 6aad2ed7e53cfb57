/*
 * Finds nearby door locks over Bluetooth and keeps those the user holds a key for that is valid
 * right now. Two sources feed one path: classic discovery reaches mReceiver, and BLE scanning
 * reaches mScanCallback. Both end in rawCallback, which loads the door list through getDoorList on
 * an io thread and runs handleBluetoothCallBack. That method reads a serial from the advertisement
 * or the device name, asks getDoorOpenInfo for a key whose MAC matches and whose time window holds
 * the current time, and records the lock in mDrivers. On a match, the main thread calls the
 * registered BluetoothCallBack and posts a BluetoothEventBus event. The caller must register
 * getBluetoothBroadcast with getBluetoothSearchFilter for the classic path to deliver anything.
 */
package com.briverex.service.doorlock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.briverex.library.AppConfigInfo;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.LogHelper;
import com.briverex.library.android.OpenSystemHelper;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.util.ByteHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.service.doorlock.bean.DoorBean;
import com.briverex.service.doorlock.bean.SearchDoorBean;
import com.briverex.service.doorlock.eventbus.BluetoothEventBus;
import com.briverex.service.doorlock.gc.GCHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Map;

public class BluetoothSearch implements DoorConst {
	/**
	 * 是否正在扫描 开始的时候置为true 确定关闭的时候再关闭
	 */
	boolean isScarning = false;
	/**
	 * Found locks keyed by serial. It is a concurrent map because rawCallback writes it on io
	 * threads while getDriver and callers read it.
	 */
	Map<String, SearchDoorBean> mDrivers = Maps.newConcurrentMap();
	/**
	 * Counts down the reads served from the cached door list before getDoorList reloads it.
	 */
	int mDoorGetBeanCount = 0;
	DoorBean mDoorRoomList;
	BluetoothAdapter mBluetoothAdapter;

	int mSuccessResId, mErrorResId;

	SoundPool mSoundPool;

	/**
	 * The holder class is loaded on the first getInstance call, so the adapter lookup and sound
	 * loading in the constructor run once, at that point.
	 */
	private static class SingletonHolder { private static final BluetoothSearch INSTANCE = new BluetoothSearch();}

	public final static BluetoothSearch getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private BluetoothSearch() {
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		initSound();
	}

	/**
	 * 获取匹配的名称mac  配置时间
	 *
	 * @param id               1 gc   2 lf
	 */
	public SearchOpenKey getDoorOpenInfo(DoorBean doorBean, String deviceMicAddress, int id) {
		// Scans keys in list order and returns the first one that matches and has an open window.
		// The result's sn is always the key's macStr, even for an LF match on bluetoothMac.
		boolean macMatch = false;
		DoorBean.Keys keys;
		SearchOpenKey openKey;
		for (int idx = 0; idx < ListHelper.getListSize(doorBean.getKeyObjects()); idx++) {
			macMatch = false;
			keys = doorBean.getKeyObjects().get(idx);
			// For id 1 (GC) the key's macStr is compared; any other id uses bluetoothMac. A key is
			// matched when StringHelper.contain(deviceMicAddress, key value) is true, and empty
			// key values never match.
			if (id == 1) {
				String macStr = keys.getMacStr();
				if (StringHelper.isNotEmpty(macStr)) {
					macMatch = StringHelper.contain(deviceMicAddress, macStr);
				}
			} else {
				String bluetoothMac = keys.getBluetoothMac();
				if (StringHelper.isNotEmpty(bluetoothMac)) {
					macMatch = StringHelper.contain(deviceMicAddress, bluetoothMac);
				}
			}
			if (macMatch) {
				Date nowDate = new Date();
				for (int time_idx = 0; time_idx < ListHelper.getListSize(keys.getOpenTime()); time_idx++) {
					DoorBean.OpenTime dataScope = keys.getOpenTime().get(time_idx);
					Date beginDate = DateHelper.string2Data4Full(dataScope.getBeginTime());
					Date endDate = DateHelper.string2Data4Full(dataScope.getEndTime());
					// A window counts only if the current time is in range and it carries a
					// non-empty secret key. Otherwise the next window, then the next key, is
					// tried.
					if (DateHelper.isInRange(nowDate, beginDate, endDate) && StringHelper.isNotEmpty(dataScope.getSecretKey())) {
						openKey = new SearchOpenKey();
						openKey.setName(keys.getLockName());
						openKey.setTime(dataScope);
						openKey.setSn(keys.getMacStr());
						return openKey;
					}
				}
			}
		}
		// Null means no key matched or no window is open now. handleBluetoothCallBack then ignores
		// the device.
		return null;
	}


	private void initSound() {
		SoundPool.Builder builder = new SoundPool.Builder();
        /*设置同时播放的最大声音数*/
		builder.setMaxStreams(1);
		AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
		attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
		/*加载音频资源*/
		builder.setAudioAttributes(attrBuilder.build());
		mSoundPool = builder.build();
		// SoundPool.load returns sound IDs and loads in the background, so a playSound right after
		// construction may not be heard.
		mSuccessResId = mSoundPool.load(BaseApplication.getApplication(), R.raw.open_success, 1);
		mErrorResId = mSoundPool.load(BaseApplication.getApplication(), R.raw.open_fail, 1);
	}

	public void playSound(boolean success) {
		if(mSoundPool != null) {
			// Full left and right volume, priority 0, no loop, normal rate.
			mSoundPool.play(success ? mSuccessResId : mErrorResId, 1, 1, 0, 0, 1);
		}
	}

	public void destroy() {
		if(mSoundPool != null) {
			mSoundPool.release();
		}
		stopScan();
		if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
			mBluetoothAdapter.cancelDiscovery();
		}
		// The singleton itself stays alive, so a later setCallBack is needed before match
		// notifications resume.
		mBluetoothCallBack = null;
	}

	final boolean handleBluetoothCallBack(BluetoothDevice device, int rssi, byte[] scanRecord, DoorBean doorBeans) {
		SearchDoorBean searchDoorBean;
		SearchOpenKey searchDoorTime;
		String sn = "";
		String address = "";
		int searchResultType = DoorConst.NONE;
		// LF devices are recognised from the raw record, and their serial is the upper-cased hex
		// text ByteHelper builds from the record with argument 27.
		if (DoorHelper.isFDevice(scanRecord)) {
			searchResultType = LF;
			sn = ByteHelper.byte2HexString(scanRecord, 27, "").toUpperCase();
			address = device.getAddress();
		}
		else {
			String scanInfo;
			if (scanRecord != null) {
				scanInfo = new String(scanRecord);
				// For GC, the record is read as text, and characters 9 to 24 (16 chars) are taken
				// as the serial. This needs a length above 25.
				if (StringHelper.isNotEmpty(scanInfo) && scanInfo.length() > 25) {
					sn = scanInfo.substring(9, 25);
					if (DoorHelper.isGCDevice(sn)) {
						searchResultType = GC;
						if(device != null) {
							address = device.getAddress();
						}
					}
				}
			}
			// A GC-style device name overrides any serial taken from the record. This is the only
			// GC path when scanRecord is null, as it is for classic discovery results.
			if (device != null && DoorHelper.isGCDeviceBluetoothName(device.getName())) {
				sn = GCHelper.getInstance().replaceBluetoothName(device.getName());
				address = device.getAddress();
				searchResultType = GC;
			}

		}
		boolean isSuccess = false;
		if (searchResultType != DoorConst.NONE) {
			searchDoorTime = getDoorOpenInfo(doorBeans, sn, searchResultType);
			if (searchDoorTime != null) {
				if(AppConfigInfo.isDebug()) {
					LogHelper.debug("BluetoothSearch " +device.getName() + "   rssi=" +rssi );
				}
				// A lock already seen only gets its search time refreshed, so its stored rssi,
				// device and record stay those of the first sighting.
				SearchDoorBean knownBean = mDrivers.get(sn);
				if (knownBean != null) {
					knownBean.setSearchTime(System.currentTimeMillis());
				}
				else {
					searchDoorBean = new SearchDoorBean();
					searchDoorBean.setSearchTime(System.currentTimeMillis());
					searchDoorBean.setName(searchDoorTime.getName());
					searchDoorBean.setSn(searchDoorTime.getSn());
					searchDoorBean.setAddress(address);
					searchDoorBean.setType(searchResultType);
					searchDoorBean.setRssi(rssi);
					searchDoorBean.setDevice(device);
					searchDoorBean.setScanRecord(scanRecord);
					searchDoorBean.setOpenTime(searchDoorTime.getTime());
					mDrivers.put(sn, searchDoorBean);
					if(searchResultType == GC && AppConfigInfo.isDebug()) {
						LogHelper.debug("BluetoothSearch  handleBluetoothCallBack gc=" +sn + "    addres" + device.getAddress());
					}
				}
				// True for both new and repeated sightings, so listeners are notified on every
				// matching advertisement.
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	/**
	 * 广播方式
	 */
	final void gcScanCallBack(BluetoothDevice device, String deviceAddress, String sn, int rssi) {
		if(AppConfigInfo.isDebug()) {
			LogHelper.debug("BluetoothSearch BroadcastReceiverCallBack+ sn " + sn + "   address " + deviceAddress);
		}
		// Classic discovery passes the device name as sn. Only GC-named devices are forwarded,
		// with a null record, so they go through the name path of handleBluetoothCallBack.
		if (DoorHelper.isGCDeviceBluetoothName(sn) && rawCallback != null) {
			rawCallback.onLeScan(device, rssi, null);
		}
	}


	public boolean isEnabled() {
		// Reports false when the device has no Bluetooth adapter.
		return mBluetoothAdapter != null ? mBluetoothAdapter.isEnabled() : false;
	}

	/**
	 * 判断蓝牙状态 未开启则开启
	 */
	private boolean checkBluetoothSet(boolean isShowDialog) {
		if (mBluetoothAdapter == null) {
			return false;
		}
		if (!mBluetoothAdapter.isEnabled()) {
			// Enabling is requested without waiting for it to finish. The method reports true
			// whenever an adapter exists, whatever the state.
			mBluetoothAdapter.enable();
		}
		return true;
	}

	/**
	 * 提示去系统设置开启蓝牙
	 */
	public void showGo2SetBluetoothDialog(Context context) {
		// One listener only dismisses the dialog, and the other opens the system Bluetooth
		// settings.
		DialogHelper.showOkCancelMessage(context,
				BaseApplication.getApplication().getString(R.string.goSet),
				BaseApplication.getApplication().getString(R.string.cancel),
				BaseApplication.getApplication().getString(R.string.tip),
				BaseApplication.getApplication().getString(R.string.goSetTip),
				(dialog, which) -> {
					dialog.dismiss();
				},
				(dialog, which) -> {
					OpenSystemHelper.openBluetoothSetting(context);
				});
	}

	BluetoothCallBack mBluetoothCallBack;
	/**
	 * 蓝牙广播方式回调
	 */
	public void setCallBack(BluetoothCallBack callBack) {
		mBluetoothCallBack = callBack;
	}

	/**
	 * 广播方式
	 */
	public interface BluetoothCallBack {
		void callBack();
	}

	public DoorBean getDoorList() {
		// Post-decrement: starting from 0, the first call loads and sets 3. Calls 2 to 4 count 3
		// down to 0 using the cache. Call 5 sees 0, so it reloads. Each load serves four calls,
		// and a null list forces a reload.
		if (mDoorGetBeanCount-- <= 0 || mDoorRoomList == null) {
			mDoorGetBeanCount = DoorConst.RESET_COUNT;
			mDoorRoomList = DoorHelper.getDoorBeanList();
		}
		return mDoorRoomList;
	}

	public void clearSearchList() {
		if(mDrivers != null) {
			mDrivers.clear();
		}
	}

	int countDown = 20;


	private void startScanDelayed() {
		if (checkBluetoothSet(false)) {
			// Any discovery already running is cancelled so that startDiscovery begins a fresh
			// cycle.
			if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
				mBluetoothAdapter.cancelDiscovery();
			}
			boolean isStartSuccess = mBluetoothAdapter.startDiscovery();
			boolean isScanSuccess = true;

			ScanSettings bleScanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
			try {
				if (mScanCallback != null) {
					// An empty filter list makes the BLE scan report every advertiser. Filtering
					// happens later in rawCallback and handleBluetoothCallBack.
					mBluetoothAdapter.getBluetoothLeScanner().startScan(Lists.newArrayList(), bleScanSettings, mScanCallback);
					countDown = 20;
					stopCountDown();
				}
			}
			catch (Exception e) {
				isScanSuccess = false;
				if (AppConfigInfo.isDebug()) {
					e.printStackTrace();
				}
			}
			// Scanning counts as active if either method started. isScanSuccess stays true when no
			// BLE scan was attempted.
			isScarning = isStartSuccess || isScanSuccess;
		}
	}

	public boolean isScarning() {
		return isScarning;
	}

	private void stopCountDown() {
	}

	public void startScan() {
		if(!isScarning) {
			// The flag is set before starting, so repeated startScan calls do nothing until
			// stopScan clears it.
			isScarning = true;
			startScanDelayed();
		}
	}

	public void stopScan() {
		if (mBluetoothAdapter != null) {
			if (mScanCallback != null && mBluetoothAdapter.getBluetoothLeScanner() != null) {
				mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
			}
			if (mBluetoothAdapter.isDiscovering()) {
				mBluetoothAdapter.cancelDiscovery();
			}
		}
		// Clearing the flag is what stops mReceiver from restarting discovery when the current
		// cycle finishes.
		isScarning = false;
	}

	public SearchDoorBean getDriver(String sn) {
		SearchDoorBean bean = null;
		if(mDrivers != null){
			// Returns the first entry, in the map's iteration order, whose key satisfies
			// StringHelper.contain(key, sn), so a partial serial can find a lock.
			Map.Entry<String, SearchDoorBean> map = Stream.of(mDrivers).filter(v -> StringHelper.contain(v.getKey(), sn)).findFirst().orElse(null);
			if (map != null) {
				bean = map.getValue();
			}
		}
		return bean;
	}

	public Map<String,SearchDoorBean> getDriverMaps(){
		// Returns the live map, so callers see later additions and clearSearchList.
		return mDrivers;
	}



	/**
	 * Carries the matched key's name, its macStr and the open window from getDoorOpenInfo to
	 * handleBluetoothCallBack.
	 */
	class SearchOpenKey {
		String sn;
		String name;
		DoorBean.OpenTime time;

		public String getSn() {
			return sn;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public DoorBean.OpenTime getTime() {
			return time;
		}

		public void setTime(DoorBean.OpenTime time) {
			this.time = time;
		}
	}

	public BroadcastReceiver getBluetoothBroadcast() {
		return mReceiver;
	}

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(BluetoothDevice.ACTION_FOUND)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
				// The device name is passed as the serial, and gcScanCallBack decides whether it
				// is a GC lock.
				gcScanCallBack(device, device.getAddress(), device.getName(), rssi);
			}
			/*搜索结束 重新启动搜索*/
			else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
				// Classic discovery stops by itself after each cycle. While scanning is wanted, it
				// is restarted after one second to keep the search running.
				if (isScarning) {
					new Handler().postDelayed(()-> {
							if (mBluetoothAdapter != null) {
								// The flag is read again after the delay, because stopScan may
								// have run in between.
								if (isScarning) {
									if(AppConfigInfo.isDebug()) {
										LogHelper.debug("BluetoothSearch BroadcastReceiver isdown  restart");
									}
									mBluetoothAdapter.startDiscovery();
								} else {
									if(AppConfigInfo.isDebug()) {
										LogHelper.debug("BluetoothSearch BroadcastReceiver isdown cancelDiscovery");
									}
									mBluetoothAdapter.cancelDiscovery();
								}
							}
							}, 1000);
				} else if (mBluetoothAdapter != null) {
					if(AppConfigInfo.isDebug()) {
						LogHelper.debug("BluetoothSearch BroadcastReceiver isdown cancelDiscovery first");
					}
					mBluetoothAdapter.cancelDiscovery();
				}
			}
		}
	};

	BluetoothAdapter.LeScanCallback rawCallback = (BluetoothDevice device, int rssi, byte[] scanRecord) -> {
		// Unnamed devices are dropped before any work is done.
		if (device != null && !StringHelper.isEmpty(device.getName())) {
			// Loading the door list and matching run on an io thread. The result comes back on the
			// main thread, so listeners can touch the UI.
			Observable.create(e -> {
				DoorBean doorBeans = getDoorList();
				if (doorBeans != null && ! ListHelper.isEmpty(doorBeans.getKeyObjects())) {
					e.onNext(handleBluetoothCallBack(device, rssi, scanRecord, doorBeans));
				} else {
					e.onNext(false);
				}
			})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((Object onnext)-> {
						// Only a successful match notifies. The direct callback runs first, then
						// the event is posted to the default EventBus.
						if((boolean)onnext) {
							if (mBluetoothCallBack != null) {
								mBluetoothCallBack.callBack();
							}
							EventBus.getDefault().post(new BluetoothEventBus());
						}
					});
		}
	};

	ScanCallback mScanCallback = new ScanCallback() {

		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			if (rawCallback != null) {
				if(AppConfigInfo.isDebug()) {
					LogHelper.debug("BluetoothSearch scanner+ sn " + result.getDevice().getName() + "   address " + result.getDevice().getAddress());
				}
				// BLE results enter the same matching path as classic ones, with the full
				// advertisement bytes as the record.
				rawCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
			}
		}
	};

	public IntentFilter getBluetoothSearchFilter() {
		// This filter is for registering the receiver returned by getBluetoothBroadcast, covering
		// both found devices and the end of discovery.
		IntentFilter searchFilter = new IntentFilter();
		//在扫描过程中每找到一个设备都会收到此广播
		searchFilter.addAction(BluetoothDevice.ACTION_FOUND);
		//蓝牙设备扫描结束时的广播
		searchFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		return searchFilter;
	}
}
