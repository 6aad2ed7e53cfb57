/*
 * Hosts the invite history screen: it attaches the list fragment if the fragment manager lacks
 * one, wires a presenter to it, and puts a search box in the toolbar whose tag matches the one the
 * fragment filters search events by.
 */
package com.briverex.business.appsinvitelist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

@Route(path = "/app/inviteListActivity")
public class InviteListActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is cast to the view contract, so whatever is registered at this route must
        // implement it.
        final Fragment fragment = addFragmentIfNone(getSupportFragmentManager(), "/app/inviteListFragment");
        new InviteListPresenter((InviteListContract.IView) fragment);
    }

    @Override
    protected void initView() {
        super.initView();
        final ToolBarSearch toolbarTextSearch = new ToolBarSearch(this);
        toolbarTextSearch.getEditText().setHint(R.string.inviteSearch);
        toolbarTextSearch.setSearchTag("/app/inviteListFragment");
        addCustomToolBar(toolbarTextSearch);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.inviteHistory);
    }
}
