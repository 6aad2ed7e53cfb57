/*
 * Shows a camera scanner limited to QR codes and hands the first decoded text to the rest of the
 * app through the default EventBus. initView sets the ScannerView's frame, laser and tip text look
 * and registers this activity as its completion listener. onResume and onPause pass the activity
 * lifecycle on to the view, and the flash checkbox switches its light. onScannerCompletion uses
 * the isStop flag so each activity instance posts at most one result, and it shows the progress
 * bar when it does.
 */
package com.briverex.service.scancode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.briverex.library.android.LogHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseActivity;
import com.briverex.service.scancode.R;
import com.briverex.service.scancode.eventbus.ScanEventBus;
import com.briverex.service.scancode.scan.OnScannerCompletionListener;
import com.briverex.service.scancode.scan.ScannerOptions;
import com.briverex.service.scancode.scan.ScannerView;

import org.greenrobot.eventbus.EventBus;

/**
 * className:ScanActivity
 * package:com.briverex.service.scancode
 * description:扫描二维码
 * PS:
 *
 **/
public class ScanActivity extends BaseActivity implements OnScannerCompletionListener {
    /**
     * Binding ids come from R2 because ButterKnife annotations need compile-time constants, which
     * a library module's R fields are not.
     */
    @BindView(R2.id.scan_view)
    ScannerView mScannerView;
    @BindView(R2.id.layout_progress)
    ContentLoadingProgressBar mProgress;

    /**
     * Set when the first result is accepted and never cleared in this class, so any later decode
     * callback is dropped.
     */
    boolean isStop = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    protected void initView() {
        // Settings are collected on this builder and reach the view only through the build() call
        // at the end, so a setting added after setScannerOptions would not be part of what is
        // passed.
        ScannerOptions.Builder options = new ScannerOptions.Builder();
        mScannerView.setOnScannerCompletionListener(this);
        // QR_CODE is the only format named, passed as the enum constant's name string.
        options.setScanMode(BarcodeFormat.QR_CODE.name());
        options.setScanFullScreen(false);
        options.setFrameCornerColor(getResources().getColor(R.color.blue_00AAEE));
        options.setFrameCornerLength(getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        options.setFrameCornerWidth(getResources().getDimensionPixelOffset(R.dimen.margin_2dp));
        options.setLaserLineColor(getResources().getColor(R.color.blue_00AAEE));
        options.setTipText(getString(R.string.sacnInFrame));
        options.setTipTextColor(getResources().getColor(R.color.blue_00AAEE));
        // Text size is read as a pixel offset of a dimension resource, the same way as the frame
        // sizes above.
        options.setTipTextSize(getResources().getDimensionPixelOffset(R.dimen.margin_15dp));
        options.setTipTextToFrameMargin(getResources().getDimensionPixelOffset(R.dimen.margin_35dp));
        options.setTipTextToFrameTop(true);
        options.setFrameOutsideColor(getResources().getColor(R.color.scan_bg));
        mScannerView.setScannerOptions(options.build());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R2.id.img_header_return)
    void onBackCLick(){
        finish();
    }

    @OnCheckedChanged(R2.id.cb_flash)
    void onFlashCheck(CheckBox checkBox) {
        // The light follows the checkbox's new checked state rather than flipping on each change.
        mScannerView.toggleLight(checkBox.isChecked());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The call is skipped when the scanner view is not bound.
        if (mScannerView != null) {
            mScannerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mScannerView != null) {
            mScannerView.onPause();
        }
    }

    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        if (isStop) {
            return;
        }
        // A null raw result returns before isStop is set, so scanning can still deliver a later
        // result.
        if (rawResult == null) {
            return;
        }
        isStop = true;
        ViewHelper.showView(mProgress);
        if (LogHelper.canLog()) {
            LogHelper.debug("qrcode=" + rawResult.getText());
        }
        // Subscribers get only the decoded text; parsedResult and the barcode bitmap are not
        // passed on.
        EventBus.getDefault().post(new ScanEventBus(rawResult.getText()));
    }

    public static void openActivity(Context context) {
        // Starts the scanner with no extras.
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }
}
