/*
 * Fragment for the scan result screen, bound to the scan_result_fragment layout with an icon and
 * three text views. Its arguments are the whole extras bundle of the intent that started
 * ScanResultActivity, including the "type" int. Implementing IScanConst puts SCAN_TYPE_ERROR in
 * scope without qualification.
 */
package com.briverex.service.scancode.scanresult;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.service.scancode.IScanConst;
import com.briverex.service.scancode.R;
import com.briverex.service.scancode.R2;

public class ScanResultFragment extends BaseFragment implements IScanConst{
    @BindView(R2.id.imageViewScanIcon)
    ImageView mImageViewScanIcon;
    @BindView(R2.id.textViewResult)
    WisdomTextView mTextViewResult;
    @BindView(R2.id.textViewName)
    WisdomTextView mTextViewName;
    @BindView(R2.id.textViewNamed)
    WisdomTextView mTextViewNamed;

    @Override
    public void stopLoadingView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getFragmentViewId() {
        return R.layout.scan_result_fragment;
    }

    public static ScanResultFragment getInstance(Intent intent) {
        ScanResultFragment scanResultFragment = new ScanResultFragment();
        // Extras are handed over as they are; an intent with no extras gives null arguments.
        scanResultFragment.setArguments(intent.getExtras());
        return scanResultFragment;
    }
}
