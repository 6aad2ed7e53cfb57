package com.briverex.business.parkapps;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briverex.R;
import com.briverex.arouter.MainRouter;
import com.briverex.bean.adapter.AppsMultiBean;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.eventbus.ApplicationEventBus;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.util.SchemeHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多应用
 * All apps of the park, grouped by category, under the user's own apps. In edit mode a tap adds an
 * app to the own apps or removes it, and the own apps can be reordered by dragging; "done" saves
 * them. Outside edit mode a tap opens the app.
 */
@Route(path = "/park/moreAppFragment")
public class ApplicationFragment extends BaseFragment<ApplicationContract.IPresenter> implements ApplicationContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ApplicationAdapter mAdapter;

    /**
     * Toolbar views of the activity: the edit/done text, the progress shown while saving, and the
     * search box that opens the app search.
     */
    WisdomTextView mTextViewTip;
    ContentLoadingProgressBar mProgress;

    @Override
    protected void initData() {
        getPresenter().getList();
        // ApplicationEventBus comes from the app search result page.
        registerEventBus();
    }

    @Override
    public void initView() {
        mAdapter = new ApplicationAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        // Titles and the own-apps grid take the whole row, app tiles one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItem(position).getSpanSize();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Clicks on the own-apps grid arrive here too; the adapter argument tells the lists apart.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onAppClick(adapter, position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onAppClick(adapter, position));
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_more_application;
    }

    private void onAppClick(BaseQuickAdapter adapter, int position) {
        boolean isMineApps = adapter != mAdapter;
        ApplicationBean item = isMineApps ? (ApplicationBean) adapter.getItem(position) : mAdapter.getItem(position).getItem();
        // Title rows carry no app.
        if (item == null) {
            return;
        }
        if (!mAdapter.isEdit()) {
            SchemeHelper.openWisdom(getActivity(), item.getUrl());
        } else if (isMineApps) {
            mAdapter.touchItemClick(item);
        } else if (item.getStatus() == 0) {
            // Status 0 is an app the user does not have yet.
            mAdapter.moreItemClick(item);
        }
    }

    @Override
    public void showList(List<AppsMultiBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void setView(WisdomTextView textView, ContentLoadingProgressBar progress, View search) {
        mTextViewTip = textView;
        mProgress = progress;
        mTextViewTip.setText(R.string.label_edit);
        ViewHelper.goneView(mProgress);
        mTextViewTip.setOnClickListener(view -> {
            if (mAdapter.isEdit()) {
                saveMineApps();
            } else {
                showEdit();
            }
        });
        search.setOnClickListener(view -> MainRouter.openSearchHistory());
    }

    /**
     * Saves the own apps in their current order; the presenter answers with addApp.
     */
    private void saveMineApps() {
        ViewHelper.showView(mProgress);
        ViewHelper.goneView(mTextViewTip);
        getPresenter().addIds(mAdapter.getMieAppAdapter().getData(), 0);
    }

    @Override
    public void showEdit() {
        mAdapter.setEdit(true);
        mTextViewTip.setText(R.string.appFinish);
    }

    /**
     * The own apps are saved: the progress gives way to the text again and edit mode ends.
     */
    @Override
    public void addApp(boolean loading) {
        if (loading) {
            ViewHelper.goneView(mProgress);
            ViewHelper.showView(mTextViewTip);
        }
        mAdapter.setEdit(false);
        mTextViewTip.setText(R.string.label_edit);
    }

    @Override
    public List<AppsMultiBean> getAllApps() {
        return mAdapter.getData();
    }

    /**
     * An app added (+) or removed (-) on the search result page. It is saved at once, like "done"
     * here; an added app is reported with its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ApplicationEventBus eventBus) {
        ApplicationBean item = eventBus.getApplicationBean();
        boolean isMine = Stream.of(mAdapter.getMieAppAdapter().getData())
                .anyMatch(bean -> bean.getAppId() == item.getAppId());
        if (isMine) {
            mAdapter.touchItemClick(item);
            getPresenter().addIds(mAdapter.getMieAppAdapter().getData(), 0);
        } else {
            mAdapter.moreItemClick(item);
            getPresenter().addIds(mAdapter.getMieAppAdapter().getData(), item.getAppId());
        }
    }

    /**
     * Back in edit mode works like "done": the changes are saved and the page stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mAdapter.isEdit()) {
            saveMineApps();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void stopLoadingView() {

    }
}
