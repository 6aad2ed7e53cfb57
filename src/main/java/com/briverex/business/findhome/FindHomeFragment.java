/*
 * Shows a banner carousel with pull-to-refresh and three tappable entries that route to other
 * screens. The first load shows the spinner and asks the presenter for banners with errors hidden,
 * while a manual refresh asks with errors shown. The presenter answers through showBanner, which
 * stores the beans and passes the image strings to the banner, and through stopLoadingView, which
 * ends the spinner. Auto play runs only between onStart and onStop. Banner clicks index mList by
 * carousel position, so the beans and images must share one order.
 */
package com.briverex.business.findhome;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.FindRouter;
import com.briverex.arouter.WebRouter;
import com.briverex.bean.business.FindBannerBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.CommonSwipeRefresh;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.WebUrlHelper;
import com.briverex.view.WisdomBanner;

import java.util.List;

@Route(path = "/find/findHomeFragment")
public class FindHomeFragment extends BaseFragment<FindHomeContract.IPresenter> implements FindHomeContract.IView, IBusinessConst {

    @BindView(R.id.swipeRefresh)
    CommonSwipeRefresh mSwipeRefresh;

    @BindView(R.id.findBanner)
    WisdomBanner mBanner;

    List<FindBannerBean> mList;

    @Override
    protected void initData() {
        // The spinner is only turned on when there is a presenter to clear it later through
        // stopLoadingView.
        if (getPresenter() != null) {
            mSwipeRefresh.setRefreshing(true);
            getPresenter().getBanners(false);
        }
    }

    @Override
    public void initView() {
        // Passing true means a failed manual refresh is reported to the user, unlike the silent
        // first load.
        mSwipeRefresh.setSwipeRefreshListener(() -> getPresenter().getBanners(true));
        mBanner.setOnBannerListener(position -> {
            // mList stays null until showBanner has run, so a click is handled only when isInList
            // accepts the position for the current list.
            if (ListHelper.isInList(mList,position)){
                FindBannerBean bean = mList.get(position);
                if (bean != null) {
                    // type 2 banners point to an activity page
                    if (bean.getType() == 2) {
                        WebRouter.openWebViewShare(getString(R.string.detailActivity), WebUrlHelper.getActivityUrl(bean.getRelatedId()),
                                bean.getBanner(), bean.getTopic(), "");
                    } else {
                        // Banners of other types open their own url, and an empty url leads to a
                        // data-error toast instead of a blank page.
                        if (StringHelper.isNotEmpty(bean.getUrl())) {
                            WebRouter.openWebViewShare(getString(R.string.detail), bean.getUrl(), bean.getBanner(), bean.getTopic(), "");
                        } else {
                            ToastHelper.getInstance().showLongToast(R.string.dataError);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBanner becomes null once the view binding's unbind has run, so the call is skipped
        // then.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_find_home;
    }

    @OnClick(R.id.iconTipInfoActivity)
    public void activityClick() {
        FindRouter.openActivity();
    }

    @OnClick(R.id.iconTipInfoServer)
    public void serverClick() {
        FindRouter.openServer();
    }

    @OnClick(R.id.linearLayoutSearch)
    public void searchClick() {
        FindRouter.openSearch();
    }

    @Override
    public void showBanner(List<FindBannerBean> list, List<String> mImages) {
        // The presenter built mImages from this same list, so image i on the carousel belongs to
        // bean i here.
        mList = list;
        mBanner.setData(mImages);
    }

    @Override
    public void stopLoadingView() {
        // The spinner is cleared only if it is showing, which covers loads started by initData as
        // well as by a pull.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
