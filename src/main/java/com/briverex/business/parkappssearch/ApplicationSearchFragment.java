/*
 * Shows search history as tappable chips in a flow layout and forwards toolbar searches to the
 * presenter. initData loads the stored list and registers for search events. Tapping a chip
 * highlights it, copies its text into the toolbar's search box and opens the keyboard. Every
 * search event is saved to history, but a search is opened only for events tagged with this
 * fragment's route.
 */
package com.briverex.business.parkappssearch;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.arouter.MainRouter;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.android.KeyboardHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.FlowLayout;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.view.ToolBarSearch;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/park/MoreAppSearchHistoryFragment")
public class ApplicationSearchFragment extends BaseFragment<ApplicationSearchContract.IPresenter> implements ApplicationSearchContract.IView, IRouterKeyConst, IRouterConst {
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;

    ToolBarSearch mToolBarSearch;

    /**
     * The chip clicked most recently, kept so its highlight can be reset when another chip is
     * tapped.
     */
    WisdomTextView mLastClick;

    public void initView() {
    }

    @Override
    public void showList(List<String> list) {
        Stream.of(list).forEach(item -> {
            mFlowLayout.addView(getItem(item));
        });
    }

    private WisdomTextView getItem(String item) {
        WisdomTextView tvItem = (WisdomTextView) ViewHelper.inflateLayoutFalse(R.layout.view_search_history_textview, mFlowLayout);
        tvItem.setText(item);
        tvItem.setOnClickListener(view -> {
            view.setBackgroundResource(R.drawable.shape_rectangle_ooaaef);
            WisdomTextView textView = (WisdomTextView) view;
            if (null != mToolBarSearch && null != mToolBarSearch.getEditText())
                mToolBarSearch.setSearchKey(textView.getText().toString());
            textView.setTextColor(getContext().getResources().getColor(R.color.blue_00AAEE));
            // The previous chip is reset only when there is one and it is a different view, so
            // tapping the same chip twice keeps its highlight.
            if (null == mLastClick || mLastClick.equals(textView)) {
            } else {
                mLastClick.setTextColor(getContext().getResources().getColor(R.color.black_333333));
                mLastClick.setBackgroundResource(R.drawable.shape_rectangle_gray_c5c5c5);
            }
            mLastClick = textView;
            KeyboardHelper.openKeyboard(mToolBarSearch.getEditText());
        });
        return tvItem;
    }

    @Override
    public void setSearchView(ToolBarSearch toolBarSearch) {
        mToolBarSearch = toolBarSearch;
        mToolBarSearch.setSearchTag("/park/MoreAppSearchHistoryFragment");
    }

    @Override
    public void addView(boolean remove, String item) {
        if (remove) {
            // Child 0 is the oldest chip because chips are appended in list order, so this stays
            // aligned with the presenter removing index 0.
            mFlowLayout.removeViewAt(0);
        }
        mFlowLayout.addView(getItem(item));
    }

    public void stopLoadingView() {
    }


    protected void initData() {
        // getList runs before events are registered, so the stored history is loaded before
        // saveItem can add to it.
        getPresenter().getList();
        registerEventBus();
    }

    public int getFragmentViewId() {
        return R.layout.fragment_more_application_search_history;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchEventBus eventBus) {
        // Each event is saved whatever its tag; the presenter drops blank keys and duplicates.
        getPresenter().saveItem(eventBus.getKey());
        if ("/park/MoreAppSearchHistoryFragment".equals(eventBus.getTag())) {
            MainRouter.openSearch(eventBus.getKey());
        }
    }
}
