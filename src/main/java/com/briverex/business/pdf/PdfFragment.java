/*
 * Loads the local PDF named by the host activity's URL extra into a PDFView when the fragment's
 * data is set up; nothing else happens in the view setup.
 */
package com.briverex.business.pdf;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.joanzapata.pdfview.PDFView;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseFragment;

import java.io.File;

/**
 * Shows a downloaded PDF file; the URL extra of AppRouter.openPDF is its local path.
 */
@Route(path = "/pdf/pdfFragment")
public class PdfFragment extends BaseFragment implements IRouterKeyConst {

    @BindView(R.id.pdfView)
    PDFView mPdfView;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_pdf;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        // The path is read from the activity's intent, not from fragment arguments, so the
        // activity must carry the URL extra; new File throws on a null path.
        mPdfView.fromFile(new File(getActivity().getIntent().getStringExtra(URL)))
                .defaultPage(1)
                .load();
    }
}
