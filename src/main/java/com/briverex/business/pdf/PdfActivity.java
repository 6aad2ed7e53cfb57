/*
 * Hosts PdfFragment, which reads its file path from this activity's intent, under a toolbar titled
 * with the TITLE extra.
 */
package com.briverex.business.pdf;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

/**
 * Opened by AppRouter.openPDF; the TITLE extra (the file's name) is the toolbar title.
 */
@Route(path = "/pdf/pdfActivity")
public class PdfActivity extends BaseToolBarActivity implements IRouterConst, IRouterKeyConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path must equal the @Route of PdfFragment, or no fragment is found for it.
        addFragmentIfNone(getSupportFragmentManager(), "/pdf/pdfFragment");
    }

    @Override
    public String getToolBarTitle() {
        // getStringExtra returns null when the TITLE extra was not passed.
        return getIntent().getStringExtra(TITLE);
    }
}
