/*
 * Hosts the park contact list. On creation it adds the fragment routed at
 * "/park/parkContactFragment" if the manager has none and attaches a new ParkContactPresenter to
 * it. It also places a toolbar search box whose tag matches that route, so search events reach the
 * fragment.
 */
package com.briverex.business.parkcontact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

@Route(path = "/park/parkContactActivity")
public class ParkContactActivity extends BaseToolBarActivity implements IRouterConst {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast on the next line holds because ParkContactFragment implements
        // ParkContactContract.IView.
        Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/park/parkContactFragment");
        new ParkContactPresenter((ParkContactContract.IView) fragment);
    }

    @Override
    protected void initView() {
        super.initView();
        ToolBarSearch search = new ToolBarSearch(this);
        search.setSearchTag("/park/parkContactFragment");
        addCustomToolBar(search);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.parkContact);
    }
}
