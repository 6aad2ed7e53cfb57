/*
 * Exposes methods, marked @JavascriptInterface, that let JavaScript in a WebView open the file
 * picker or the scan screen on the held activity. Such calls arrive off the UI thread, so each
 * method posts its work through runOnUiThread. setScanJump and getScanJump do the same thing.
 */
package com.briverex.core;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.briverex.arouter.AppRouter;
import com.briverex.service.scancode.ScanActivity;

import droidninja.filepicker.PickerManager;

public class PrintJumpHelper {

    /**
     * Supplies the UI thread for every jump and is the context the scan screen opens from.
     */
    Activity mActivity;
    public PrintJumpHelper(Activity activity){
        mActivity = activity;

    }
    /**
     * 打开文件选择器
     */
    @JavascriptInterface
    public void getJump(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new pick starts with nothing selected.
                PickerManager.getInstance().clearSelections();
                AppRouter.openFilePicker();
            }
        });
    }
    /**
     * 打开扫码页面
     */
    @JavascriptInterface
    public void setScanJump() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanActivity.openActivity(mActivity);
            }
        });
    }
    /**
     * 打开扫码页面
     */
    @JavascriptInterface
    public void getScanJump(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanActivity.openActivity(mActivity);
            }
        });
    }


}
