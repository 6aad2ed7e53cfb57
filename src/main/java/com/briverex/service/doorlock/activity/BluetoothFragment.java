/*
 * Shows the door-lock devices found by a Bluetooth scan as tappable labels scattered on a wave
 * layout, and opens a door when a label is tapped. Labels mirror the BluetoothSearch singleton's
 * driver map: each BluetoothEventBus event adds labels for new serials and drops labels whose
 * serial has left the map. A ten-second countdown that restarts itself prunes entries found too
 * long ago. A tap stops the scan, shows a progress dialog and, after a configurable delay, calls
 * DoorOpen. The result is shown as a toast, finishes the activity on success or resumes scanning
 * on failure, and is posted as a DoorEventBus.
 */
package com.briverex.service.doorlock.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.common.collect.Maps;
import com.umeng.analytics.MobclickAgent;
import com.briverex.library.AppConfigInfo;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.android.LogHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.CountDownHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.MatchHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.service.doorlock.BluetoothSearch;
import com.briverex.service.doorlock.DoorConst;
import com.briverex.service.doorlock.DoorOpen;
import com.briverex.service.doorlock.R;
import com.briverex.service.doorlock.bean.SearchDoorBean;
import com.briverex.service.doorlock.eventbus.BluetoothEventBus;
import com.briverex.service.doorlock.eventbus.DoorEventBus;
import com.briverex.service.doorlock.eventbus.OpenScanEventBus;
import com.briverex.service.doorlock.view.WaveLayout;
import com.briverex.service.doorlock.view.WaveTextView;
import com.briverex.service.doorlock.view.WaveView;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙搜索门禁
 */
public class BluetoothFragment extends BaseFragment implements View.OnClickListener, DoorConst {

    @BindView(R.id.imageViewBluetooth)
    ImageView mImageViewBluetooth;
    @BindView(R.id.waveLayoutTextView)
    WaveLayout mWaveLayoutTextView;
    @BindView(R.id.waveView)
    WaveView mWaveView;
    @BindView(R.id.textViewSearchTip)
    WisdomTextView mTextViewTip;
    @BindView(R.id.textViewSearchBottom)
    WisdomTextView mBottomTextView;
    /**
     * Read from the arguments written by getInstance and passed unchanged to DoorOpen along with
     * mMobile.
     */
    long mUserId;
    /**
     * Created on the first tap and reused afterwards, so later taps only show it again.
     */
    Dialog mDialog;

    @Override
    public void stopLoadingView() {

    }

    String mMobile;

    /**
     * Dismisses the dialog when its countdown ends; cancelDisposable disposes it and clears it to
     * null, so calling it twice is harmless.
     */
    Disposable dialogDisposable;

    @Override
    protected void initData() {
        registerEventBus();
        // Expects the fragment to be built through getInstance; without arguments getArguments
        // returns null and this line throws.
        mMobile = getArguments().getString("mMobile");
        mUserId = getArguments().getLong("mUserId");
    }

    @Override
    public void initView() {
        // Tapping the wave centre retries with the prompt enabled, so with Bluetooth off the user
        // is offered the settings dialog again.
        mWaveView.setCenterClick(view -> {
            setStart(true);
        });
        countDownSearch();
        setStart(true);
        registerBroadcast();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes false so that coming back from the settings screen only refreshes the scan state,
        // without prompting again.
        setStart(false);
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_bluetooth;
    }

    /**
     * The receiver registered in initView is released here, once, as initView runs once per view.
     */
    @Override
    public void onDestroyView() {
        if (mReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    /**
     * The scan and the dialog countdown stop whenever the screen leaves view.
     */
    @Override
    public void onStop() {
        super.onStop();
        BluetoothSearch.getInstance().stopScan();
        cancelDisposable();
    }

    /**
     * With the adapter enabled this scans and animates; otherwise it stops both, and isOpen alone
     * decides whether the go-to-settings dialog appears.
     */
    private void setStart(boolean isOpen) {
        if (BluetoothSearch.getInstance().isEnabled()) {
            BluetoothSearch.getInstance().startScan();
            mBottomTextView.setText(R.string.bluetoothSearching);
            mWaveView.start();
        } else {
            mBottomTextView.setText(R.string.bluetoothKeepSearch);
            BluetoothSearch.getInstance().stopScan();
            mWaveView.stop();
            if (isOpen)
                BluetoothSearch.getInstance().showGo2SetBluetoothDialog(getActivity());
        }
    }

    private void countDownSearch() {
        // Serves as both the countdown length and the staleness limit: a bean whose search time is
        // 10,001 ms before now is removed, and one 9,999 ms old stays.
        final int searchTime = 10;
        addDisposable(CountDownHelper.countDown(searchTime, su -> {
            // 倒计时开始

        }, time -> {
            // 倒计时中

        }, () -> {
            // 倒计时结束 ,移除超过指定时间的Bean
            if (BluetoothSearch.getInstance().isScarning()) {
                // Pruning runs only while a scan is active; when scanning is stopped, the existing
                // labels are kept until the next event.
                long nowTime = System.currentTimeMillis();
                for (int i = 0; i < mWaveLayoutTextView.getChildCount(); i++) {
                    if (mWaveLayoutTextView.getChildAt(i) instanceof WaveTextView) {
                        WaveTextView view = ((WaveTextView) mWaveLayoutTextView.getChildAt(i));
                        if (view.getSearchDoorBean() == null)
                            continue;
                        if (nowTime - view.getSearchDoorBean().getSearchTime() > searchTime * 1000) {
                            // Dropping the entry from the driver map as well keeps the next
                            // onSearch from adding the label back.
                            if (BluetoothSearch.getInstance().getDriverMaps().containsKey(view.getSn())) {
                                BluetoothSearch.getInstance().getDriverMaps().remove(view.getSn());
                            }
                            // The view and the layout's added-check are removed together so that
                            // checkIsAdd stays in step. The index steps back because the following
                            // children shift down by one.
                            mWaveLayoutTextView.removeViewAt(i);
                            mWaveLayoutTextView.removeCheck(view.getSn());
                            i--;
                        }
                    }
                }
            }
            // Starting a new countdown from the end callback makes the pruning repeat every ten
            // seconds, each time through a new disposable.
            countDownSearch();
        }));
    }

    @OnClick(R.id.frameScan)
    void onScanClick() {
        // The scan button only posts an event; the fragment does no scanning work here.
        EventBus.getDefault().post(new OpenScanEventBus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(BluetoothEventBus searchEventBus) {
        // The event's contents are ignored; every event rebuilds the view state from the whole
        // driver map.
        Map<String, SearchDoorBean> maps = BluetoothSearch.getInstance().getDriverMaps();
        // Collects every serial currently in the map, so the second pass can find labels whose
        // device has disappeared.
        Map<String, Boolean> adds = Maps.newHashMap();
        Stream.of(maps).forEach(map -> {
            // A serial that is already marked as added gets no second label, even though the event
            // fires many times.
            if (!mWaveLayoutTextView.checkIsAdd(map.getKey())) {
                mWaveLayoutTextView.addViewCheck(map.getKey());
                WaveTextView view = new WaveTextView(getApplicationContext());
                view.setOnClickListener(this);
                view.setTitle((map.getValue()).getName());
                view.setInfo(map.getKey(), (map.getValue()));
                mWaveLayoutTextView.addRandomView(view);
            }
            adds.put(map.getKey(), true);
        });
        //检查是否有存在的蓝牙
        for (int i = 0; i < mWaveLayoutTextView.getChildCount(); i++) {
            // Only WaveTextView children are checked against the map; any other child is left in
            // place.
            if (mWaveLayoutTextView.getChildAt(i) instanceof WaveTextView) {
                WaveTextView view = ((WaveTextView) mWaveLayoutTextView.getChildAt(i));
                if (!adds.containsKey(view.getSn())) {
                    mWaveLayoutTextView.removeViewAt(i);
                    mWaveLayoutTextView.removeCheck(view.getSn());
                    i--;
                }
            }
        }
        // The tip counts every child of the layout, not only device labels.
        if (mWaveLayoutTextView.getChildCount() == 0)
            ViewHelper.showView(mTextViewTip);
        else
            ViewHelper.goneView(mTextViewTip);
    }

    @Override
    public void onClick(View view) {
        // A pending dialog countdown is cancelled first so that it cannot dismiss the dialog shown
        // for this tap.
        cancelDisposable();
        if (mDialog == null)
            mDialog = DialogHelper.showTextProgress(getActivity(), getString(R.string.openDooring));
        else
            mDialog.show();
        WaveTextView textView = ((WaveTextView) view);
        // The scan stops before the door is opened, and the device is looked up by the serial
        // stored on the tapped label.
        BluetoothSearch.getInstance().stopScan();
        postOpenDoor(BluetoothSearch.getInstance().getDriver(textView.getSn()));
    }

    private void postOpenDoor(SearchDoorBean item) {
        // Captured at tap time, so the elapsed time sent later covers both the delay and the open
        // call.
        Date clickTime = new Date();
        // The delay in milliseconds comes from the "bluetoothSearch" constant and defaults to
        // 1000.
        int time = ConstantHelper.getInt("bluetoothSearch", 1000);
        new Handler().postDelayed(() -> {
            if (AppConfigInfo.isDebug())
                LogHelper.debug("BluetoothSearch stop time=" + time);
            DoorOpen.openDoor4Bluetooth(item, (success, object) -> runOpenDoorTip(success, object, clickTime), mMobile, mUserId);
        }, time);
    }

    private void runOpenDoorTip(boolean isOpen, Object e, Date clickTime) {
        // The callback can arrive after the fragment has been detached; in that case the result is
        // dropped.
        if (getActivity() == null)
            return;
        // The callback thread is not fixed, so all dialog, toast and event work is moved to the UI
        // thread.
        getActivity().runOnUiThread(() -> {
            try {
                Date openTime = new Date();
                String url = "";
                // The callback object, when present, is sent on as the event's url text; without
                // it the url is an empty string.
                if (e != null)
                    url = String.valueOf(e);
                DialogHelper.dismissDialog(mDialog);
                cancelDisposable();
                // The fourth element of the distance between the open and tap times is the value
                // carried by DoorEventBus.
                long[] times = DateHelper.getDistanceTimes(openTime, clickTime);
                if (isOpen) {
                    ToastHelper.getInstance().showLongToast(getString(R.string.openDoorSuccess));
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    ToastHelper.getInstance().showLongToast(getString(R.string.openDoorError));
                    // After a failure scanning resumes, so the user can pick a device again.
                    BluetoothSearch.getInstance().startScan();
                }
                EventBus.getDefault().post(new DoorEventBus(isOpen, url, times[3]));
            } catch (Exception ex) {
                // Errors are reported to analytics only outside debug builds, but they are logged
                // in every build.
                if (!AppConfigInfo.isDebug()) {
                    MobclickAgent.reportError(BaseApplication.getApplication(), ex);
                }
                LogHelper.printThrowable(ex, Thread.currentThread());
            }
        });
    }

    private void cancelDialogCount() {
        // Dismisses the progress dialog once its ten-step countdown finishes.
        dialogDisposable = CountDownHelper.countDown(10, () -> {
            DialogHelper.dismissDialog(mDialog);
        });
    }

    private void cancelDisposable() {
        if (dialogDisposable != null) {
            dialogDisposable.dispose();
            dialogDisposable = null;
        }
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra is treated as STATE_OFF.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            // Both branches call setStart(false), so any on or off transition rechecks isEnabled
            // without showing the settings prompt.
            if (MatchHelper.isInIntegers(state, BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF))
                setStart(false);
            else if (MatchHelper.isInIntegers(state, BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_ON))
                setStart(false);
        }
    };

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (mReceiver != null) {
            // Registered on the hosting activity, which is why onDestroyView unregisters it there.
            getActivity().registerReceiver(mReceiver, filter);
        }
    }

    /**
     * The mobile number and user id travel in the argument bundle that initData reads back.
     */
    public static Fragment getInstance(String mobile, long userId) {
        Fragment fragment = new BluetoothFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mMobile", mobile);
        bundle.putLong("mUserId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
