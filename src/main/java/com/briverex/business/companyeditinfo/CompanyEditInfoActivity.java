/*
 * Hosts the company approval form: on creation it adds the fragment registered at the form's route
 * if none is present, builds its presenter with that fragment as the view, and titles the toolbar
 * with the companyApprove string.
 */
package com.briverex.business.companyeditinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/companyeditinfo/companyEditInfoActivity")
public class CompanyEditInfoActivity extends BaseToolBarActivity implements IRouterConst{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/companyeditinfo/companyEditInfoFragment");
        // The cast only holds because the routed fragment implements
        // CompanyEditInfoContract.IView.
        new CompanyEditInfoPresenter((CompanyEditInfoContract.IView) fragment);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.companyApprove);
    }
}
