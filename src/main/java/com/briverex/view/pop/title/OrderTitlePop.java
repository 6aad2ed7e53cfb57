/*
 * Popup menu of order titles: a horizontal RecyclerView of Info items placed in a PopupWindow just
 * under the tool bar. initView sets up the list and its tap handler; init loads the items and
 * builds the window; show displays it. A tap passes the chosen Info to the CallBack given to
 * setAdapterClick and dismisses the popup, so that callback has to be set before the first tap.
 */
package com.briverex.view.pop.title;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briverex.R;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.ScreenHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.util.ListHelper;

import java.util.List;

public class OrderTitlePop extends BaseCustomViewHelper {
    RecyclerView mRecyclerView;
    OrderTitleAdapter mAdapter;
    PopupWindow mPopupWindow;
    CallBack mListener;
    /**
     * Vertical offset in pixels used by show, computed in initPop; it stays 0 until then.
     */
    int mShowY = 0;

    public OrderTitlePop(@NonNull Context context) {
        super(context);
    }

    /**
     * Reads mAdapter, so initView must already have run. Only the first non-empty list takes
     * effect: once the adapter holds data, later lists are ignored.
     */
    public void init(List<Info> list) {
        if (ListHelper.isEmpty(mAdapter.getData())) {
            mAdapter.setNewData(list);
            initPop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_title;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new OrderTitleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mListener.callBack(mAdapter.getItem(position));
                mPopupWindow.dismiss();
            }
        });
    }

    public void setAdapterClick(CallBack clickListener) {
        this.mListener = clickListener;
    }

    public void initPop() {
        if (mPopupWindow == null) {
            // shown just below the status bar and the tool bar
            mShowY = ScreenHelper.getStatusHeight(BaseApplication.getApplication()) + BaseApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.tool_bar_height);
            mPopupWindow = new PopupWindow();
            // The view itself is the popup content, full width and as tall as its items; the last
            // argument makes the window focusable.
            mPopupWindow = new PopupWindow(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setAnimationStyle(R.style.TopSelectAnimationShow);
        }

    }

    /**
     * Does nothing until initPop has created the window; the popup is pinned to the top of the
     * screen and pushed down by mShowY.
     */
    public void show() {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(this, Gravity.TOP, 0, mShowY);
        }
    }

    public interface CallBack {
        void callBack(OrderTitlePop.Info info);
    }

    public static class Info {
        String name;
        /**
         * Carried to the CallBack together with the name, though the list shows only the name.
         */
        int type;


        public Info(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
