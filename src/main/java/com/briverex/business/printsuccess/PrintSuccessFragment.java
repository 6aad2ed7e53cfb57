package com.briverex.business.printsuccess;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.library.frame.container.BaseFragment;

/**
 * Tells the user the print order is paid and the files are printed at the printer; the button
 * goes back to the print home.
 */
@Route(path = "/print/printSuccessFragment")
public class PrintSuccessFragment extends BaseFragment {

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_print_success;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The print home is brought forward and the pages above it are closed.
     */
    @OnClick(R.id.textViewReturn)
    public void returnClick() {
        AppRouter.openPrint();
    }
}
