/*
 * Routes the text of a scanned QR code to the matching action: Bluetooth or server door opening,
 * meeting-room confirmation, PC login or a print task. It also fetches door keys and the Bluetooth
 * search config, and uploads stored door-open logs. handleScanQrCode checks keywords in the text
 * and tries the handlers in a fixed order. The first handler that returns true owns the rest of
 * the flow, including closing the scan screen. If no handler accepts the text, the scanner is
 * closed and the error result screen is shown. The Bluetooth path keeps its countdown in
 * mOpenDisposable and its progress in isOpenDoorIng, and both are shared across scans.
 */
package com.briverex.business.parkhome;

import android.app.Dialog;
import android.content.res.Resources;
import android.net.Uri;

import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.OrderRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.bean.arouter.MeetingConfirm;
import com.briverex.bean.business.ConfigBean;
import com.briverex.bean.business.UploadOpenLogBean;
import com.briverex.bean.business.order.OrderListRequest;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.constvalue.IConst;
import com.briverex.constvalue.IMoreApplicationConst;
import com.briverex.constvalue.IUmeng;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ActivityGroupManager;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.util.CountDownHelper;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.model.DoorModel;
import com.briverex.model.OrderModel;
import com.briverex.model.UserModel;
import com.briverex.service.doorlock.BluetoothSearch;
import com.briverex.service.doorlock.DoorConst;
import com.briverex.service.doorlock.DoorHelper;
import com.briverex.service.doorlock.DoorOpen;
import com.briverex.service.doorlock.bean.DoorTokenBean;
import com.briverex.service.doorlock.bean.OpenLog;
import com.briverex.service.doorlock.bean.SearchDoorBean;
import com.briverex.service.doorlock.eventbus.DoorEventBus;
import com.briverex.service.doorlock.gc.GCHelper;
import com.briverex.service.scancode.IScanConst;
import com.briverex.service.scancode.ScanActivity;
import com.briverex.service.scancode.scanresult.ScanResultActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码处理
 *
 */
public class AppPresenter extends WisdomPresenter implements AppContract.IPresenter,
        IMoreApplicationConst, IAppUrlConst, IScanConst, IConst, IUmeng, DoorConst {

    /**
     * View whose activity hosts dialogs and result screens and which handleError reports to; the
     * Bluetooth callback checks it for null before use.
     */
    ParkHomeContract.IView mIView;

    public AppPresenter(ParkHomeContract.IView baseView) {
        mIView = baseView;
    }

    @Override
    public void handleScanQrCode(String result) {
        if (StringHelper.isNotEmpty(result)) {
            Uri uri = Uri.parse(result);
            // Because && binds tighter than ||, a handler runs only if its keywords match and
            // every earlier handler returned false. For example, text with "doorSN=" that
            // handleDoorGC rejects falls through to the "lf;" check. A handler that returns true
            // has already closed the scanner or will close it later, so this branch returns
            // without touching it.
            if ((StringHelper.contain(result, "doorSN=") ||
                    StringHelper.contain(result, "wisdom.lock.") && StringHelper.contain(result, "hardware-lock-gancheng")) && handleDoorGC(uri) ||
                    StringHelper.contain(result, "lf;") && handleDoorLf(result) ||
                    StringHelper.contain(result, "wisdom.lock.") && StringHelper.contain(result, "hardware-lock-wisdom") && handleDoorOpen(uri) ||
                    StringHelper.contain(result, "downloadApp.html") && StringHelper.contain(result, "time") && handlePC(uri) ||
                    StringHelper.contain(result, "isecstar.php") && handlePrint(uri)) {
                return;
            }
            if (StringHelper.contain(result, "wisdom://meetingroom") && handleSchemeMeeting(uri)) {
                finishScanActivity();
                return;
            }
        }
        // Reached for empty text or when no handler accepted it.
        finishScanActivity();
        openScanErrorActivity();
    }

    /**
     * Accepts only when roomId parses above zero (a missing or unparsable value becomes 0), both
     * times parse to non-null dates and mac is non-empty. Any other case returns false, so the
     * caller shows the error screen.
     */
    private boolean handleSchemeMeeting(Uri uri) {
        MeetingConfirm meetingConfirm = new MeetingConfirm();
        meetingConfirm.setRoomId(NumberHelper.parseLong(uri.getQueryParameter("roomId"), 0));
        if (meetingConfirm.getRoomId() > 0) {
            meetingConfirm.setStartTime(DateHelper.string2Data4Full(uri.getQueryParameter("startTime")));
            meetingConfirm.setEndTime(DateHelper.string2Data4Full(uri.getQueryParameter("endTime")));
            meetingConfirm.setMac(uri.getQueryParameter("mac"));
            if (meetingConfirm.getStartTime() != null && meetingConfirm.getEndTime() != null && StringHelper.isNotEmpty(meetingConfirm.getMac())) {
                meetingConfirm.setGetInfo(true);
                OrderRouter.openMeetingConfirm(meetingConfirm);
                return true;
            }
            return false;
        }
        return false;
    }

    private void openScanErrorActivity() {
        ScanResultActivity.openActivity(mIView.getViewActivity(), -11);
    }

    private boolean handleDoorGC(Uri uri) {
        // Cancels a countdown left by an earlier scan so that two countdowns never race on
        // isOpenDoorIng.
        if (mOpenDisposable != null) {
            removeDisposable(mOpenDisposable);
        }
        String doorSN = uri.getQueryParameter("doorSN");
        if (StringHelper.isEmpty(doorSN)) {
            doorSN = uri.getQueryParameter("sn");
        }
        // An empty serial returns false, so the caller's chain continues and ends on the error
        // screen. With Bluetooth off the method returns true after the toast, so neither the error
        // screen nor finishScanActivity runs here.
        if (StringHelper.isEmpty(doorSN)) {
            ToastHelper.getInstance().showLongToast(R.string.openDoorScanError);
            return false;
        } else if (!BluetoothSearch.getInstance().isEnabled()) {
            ToastHelper.getInstance().showLongToast(R.string.openDoorScanBluetooth);
            return true;
        }

        // Cleared so the new countdown's ticks are allowed to start an open attempt.
        isOpenDoorIng = false;

        // Copied into a local that is never reassigned, so the lambdas below can capture it as
        // effectively final.
        String finalDoorSN = doorSN;

        Dialog dialog = DialogHelper.showTextProgress(ActivityGroupManager.getTopActivityInList(),
                BaseApplication.getApplication().getString(R.string.openDooring));

        // look for the lock on every tick; when the countdown ends without opening, report why
        mOpenDisposable = CountDownHelper.countDown(5, disposable -> {
        }, aLong -> {
            SearchDoorBean searchDoorBean = BluetoothSearch.getInstance().getDriver(finalDoorSN);
            // The flag lets only the first tick that finds the device start an open; later ticks
            // skip while that attempt runs. The device scan is stopped before opening.
            if (searchDoorBean != null && !isOpenDoorIng) {
                BluetoothSearch.getInstance().stopScan();
                isOpenDoorIng = true;
                Date clickTime = new Date();
                DoorOpen.openDoor4Bluetooth(searchDoorBean, (success, object) -> {
                    if (mIView != null && mIView.getViewActivity() != null) {
                        // The result is handled on the UI thread because it shows toasts and
                        // dismisses the dialog. It is dropped when the view or its activity is
                        // gone.
                        mIView.getViewActivity().runOnUiThread(() -> {
                            Date openTime = new Date();
                            String code = "";
                            if (object != null) {
                                code = String.valueOf(object);
                            }
                            if (success) {
                                ToastHelper.getInstance().showLongToast(R.string.openDoorSuccess);
                            } else if (dialog != null && dialog.isShowing()) {
                                ToastHelper.getInstance().showLongToast(R.string.openDoorScanError);
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            finishScanActivity();

                            // Element 3 of the distance between openTime and clickTime is posted
                            // with the success flag and the result code, which is "" when no
                            // object came back.
                            long[] take = DateHelper.getDistanceTimes(openTime, clickTime);
                            EventBus.getDefault().post(new DoorEventBus(success, code, take[3]));
                        });
                    }

                }, AppInfo.getInstance().getUserInfo().getMobile(), AppInfo.getInstance().getUserId());
            }

        }, () -> {
            // Completion acts only if no open attempt started and the dialog is still up.
            // isInRange has three outcomes: null, false or true, and each picks its own toast.
            if (dialog != null && dialog.isShowing() && !isOpenDoorIng) {
                dialog.dismiss();
                Boolean isIn = GCHelper.getInstance().isInRange(finalDoorSN);
                if (isIn == null) {
                    ToastHelper.getInstance().showLongToast(R.string.openDoorNone);
                } else if (!isIn) {
                    ToastHelper.getInstance().showLongToast(R.string.openDoorNotInTime);
                } else {
                    ToastHelper.getInstance().showLongToast(R.string.openDoorNotBluetooth);
                }
                finishScanActivity();
            }

            // Cleared on every completion so the next scan starts from a clean state.
            isOpenDoorIng = false;

        });

        // Registered with the presenter's other subscriptions, and also kept in the field so the
        // next scan can remove it.
        addDisposable(mOpenDisposable);
        return true;
    }

    /**
     * Always returns true, because the outcome is reported asynchronously. Both branches dismiss
     * the dialog and close the scanner.
     */
    private boolean handleDoorApi(String sn) {

        Dialog dialog = DialogHelper.showTextProgress(ActivityGroupManager.getTopActivityInList(),
                BaseApplication.getApplication().getString(R.string.openDooring));

        addDisposable(DoorModel.getInstance().openDoor(sn)
                .compose(request())
                .subscribe(request -> {
                    dialog.dismiss();
                    finishScanActivity();
                    ToastHelper.getInstance().showLongToast(R.string.openDoorSuccess);
                }, throwable -> {
                    dialog.dismiss();
                    handleError(throwable, mIView, true, false);
                    finishScanActivity();
                }));

        return true;
    }

    private boolean handleDoorLf(String url) {
        // For example, "lf;ABC;x" splits into three parts and opens serial "ABC". "lf;ABC" gives
        // only two parts and returns false. So does "lf;ABC;", because split drops trailing empty
        // strings.
        String[] sn = url.split(";");
        if (sn.length > 2) {
            return handleDoorApi(sn[1]);
        }

        return false;
    }

    private boolean handleDoorOpen(Uri uri) {
        String sn = uri.getQueryParameter("sn");

        if (StringHelper.isNotEmpty(sn)) {
            return handleDoorApi(sn);
        }

        return false;
    }

    /**
     * Only time is required; companyName and company are passed through formatString before the
     * login screen opens.
     */
    private boolean handlePC(Uri uri) {
        String time = uri.getQueryParameter("time");
        boolean has = false;
        if (StringHelper.isNotEmpty(time)) {
            String name = StringHelper.formatString(uri.getQueryParameter("companyName"));
            String companyId = StringHelper.formatString(uri.getQueryParameter("company"));
            UserRouter.openPcLogin(time, StringHelper.formatString(name), companyId);
            finishScanActivity();
            has = true;
        }

        return has;
    }

    private void finishScanActivity() {
        ActivityGroupManager.finishActivity(ActivityGroupManager.getActivityClassName(ScanActivity.class));
    }

    private boolean handlePrint(Uri uri) {
        boolean has = false;
        String stationId = uri.getQueryParameter("stationId");
        // Returns true as soon as stationId is present, before the order request answers. The
        // caller therefore never shows the error screen on this path, and request failures go to
        // handleError instead.
        if (StringHelper.isNotEmpty(stationId)) {
            has = true;
            addDisposable(OrderModel.getInstance().getOrderList(4, "", 0, 1, 0)
                    .compose(request())
                    .subscribe(request -> {
                        OrderListRequest paperScanBean = getResponseBean(request);
                        finishScanActivity();
                        // A null bean only closes the scanner, and nothing else is shown.
                        if (paperScanBean != null) {
                            // Any order in the result shows a prompt instead of the print task.
                            // One listener only dismisses, and the other opens the order list with
                            // the same 4 used in the query.
                            if (ListHelper.getListSize(paperScanBean.getQuery()) > 0) {
                                Resources resources = BaseApplication.getApplication().getResources();
                                DialogHelper.showOkCancelMessage(ActivityGroupManager.getTopActivityInList(),
                                        resources.getString(R.string.payGo),
                                        resources.getString(R.string.cancel),
                                        resources.getString(R.string.tip),
                                        resources.getString(R.string.printHasNoPayOrder),
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                        }, (dialog, which) -> {
                                            OrderRouter.openOrderAll(4);
                                        });
                            } else {
                                AppRouter.openPrintTask(stationId);
                            }
                        }

                    }, throwable -> {
                        finishScanActivity();
                        handleError(throwable, mIView, true, false);
                    }));
        }

        return has;
    }

    /**
     * Shared by the countdown ticks, the Bluetooth result callback and the countdown completion of
     * the current scan.
     */
    boolean isOpenDoorIng = false;
    Disposable mOpenDisposable;

    @Override
    public void getRoomKey() {
        // Two independent requests on io threads, and errors from both are ignored. GCHelper is
        // initialised only when a non-empty token arrives.
        addDisposable(DoorModel.getInstance().getDoorKey().subscribeOn(Schedulers.io()).subscribe(request -> {
            DoorTokenBean tokenBean = getResponseBean(request);
            if (tokenBean != null && StringHelper.isNotEmpty(tokenBean.getToken())) {
                GCHelper.getInstance().init(tokenBean.getToken());
            }
        }, throwable -> {
        }));

        addDisposable(UserModel.getInstance().getRoomDoorKey().subscribeOn(Schedulers.io()).subscribe(request -> {
            DoorHelper.saveDoorBean(getResponseQuery(request));
        }, throwable -> {
        }));
    }

    @Override
    public void uploadOpenLog() {
        List<OpenLog> list = DoorHelper.getOpenLog();
        if (!ListHelper.isEmpty(list)) {
            // Logs are cleared only after a successful upload, so after a failure they stay stored
            // and the next call sends them again.
            addDisposable(UserModel.getInstance().upLoadLockLog(new UploadOpenLogBean(list)).compose(requestIO()).subscribe(re -> {
                DoorHelper.clearOpenLog();
            }, throwable -> {
            }));
        }
    }

    @Override
    public void getConfig() {
        addDisposable(DoorModel.getInstance().getConfig("bluetoothSearch").compose(requestIO()).subscribe(s -> {
            ConfigBean bean = getResponseBean(s);
            if (bean != null && StringHelper.isNotEmpty(bean.getConfig())) {
                // The config text is parsed with 1000 passed to NumberHelper.parseInt as the
                // fallback.
                AppInfo.getInstance().setBluetoothPauseTime(NumberHelper.parseInt(bean.getConfig(), 1000));
            }
        }, throwable -> {
        }));
    }
}
