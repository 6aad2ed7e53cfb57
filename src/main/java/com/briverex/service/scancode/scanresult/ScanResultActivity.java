/*
 * Hosts the scan result screen by adding a ScanResultFragment, built from the launching intent, to
 * the container view and titling the toolbar with the scanResult string. openActivity is the entry
 * point and stores the result type as an int extra under "type".
 */
package com.briverex.service.scancode.scanresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.res.R;

/**
 * className:ScanResultActivity
 * description:
 * 二维码扫描结果
 **/

public class ScanResultActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container id comes from com.briverex.res.R, while the title string comes from this
        // module's own R.
        addFragmentToActivity(getSupportFragmentManager(), ScanResultFragment.getInstance(getIntent()), R.id.container);
    }

    @Override
    public String getToolBarTitle() {
        return getString(com.briverex.service.scancode.R.string.scanResult);
    }

    public static void openActivity(Context context, int type) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        // The fragment receives this extra in its arguments through getInstance.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
