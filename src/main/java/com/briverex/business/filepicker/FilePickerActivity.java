/*
 * Hosts the file picker. It hides the app bar, attaches the tab fragment if none is present, and
 * titles the toolbar. A ShowSearchEventBus toggles a toolbar search box, which is created on the
 * first show and afterwards only shown or hidden. Its tag is the route string that DocFileFragment
 * matches search events against. The box is unbound when the activity is destroyed.
 */
package com.briverex.business.filepicker;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.eventbus.ShowSearchEventBus;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.ToolBarSearch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/file/filePickerActivity")
public class FilePickerActivity extends BaseToolBarActivity implements IRouterConst {
    ToolBarSearch mToolBarSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeAppBar();
        addFragmentIfNone(getSupportFragmentManager(), "/file/filePickerTabFragment");

    }

    @Override
    protected void initData() {
        super.initData();
        // This registration is what lets ShowSearchEventBus events reach onEventBus.
        registerEventBus();
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.printActivity);
    }

    /**
     * 搜索控件修改状态
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShowSearchEventBus eventBus) {
        if (eventBus.isShow()) {
            // The box is created once and reused, so repeated show events never add a second
            // search box to the toolbar.
            if (mToolBarSearch == null) {
                mToolBarSearch = new ToolBarSearch(this);
                // DocFileFragment compares incoming search tags with this exact string.
                mToolBarSearch.setSearchTag("/file/filePickerActivity");
                mToolBarSearch.setCustomDetached();
                addCustomToolBar(mToolBarSearch);
            }
            ViewHelper.showView(mToolBarSearch);
        } else {
            // A hide event that arrives before any show has nothing to hide and is ignored.
            if (mToolBarSearch != null) {
                ViewHelper.goneView(mToolBarSearch);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mToolBarSearch != null) {
            // Only a search box that was actually created needs unbinding.
            mToolBarSearch.unBinder();
        }
    }
}
