/*
 * Toolbar activity for the company approval screen: it attaches the fragment routed as
 * "/companyapprove/companyApproveFragment" and titles the toolbar with the companyApprove string.
 */
package com.briverex.business.companyapprove;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/companyapprove/companyApproveActivity")
public class CompanyApproveActivity extends BaseToolBarActivity implements IRouterConst{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is identified only by its router path, so that path must match the @Route
        // on CompanyApproveFragment.
        addFragmentIfNone(getSupportFragmentManager(
        ), "/companyapprove/companyApproveFragment");
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.companyApprove);
    }
}
