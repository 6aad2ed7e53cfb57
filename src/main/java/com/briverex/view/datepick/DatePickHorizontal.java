/*
 * Horizontal date strip: a RecyclerView of 60 consecutive days from a given start time, with a
 * month label that follows scrolling. init builds the adapter, fills it through setList and
 * getPickDate, and wires a tap handler that reports the chosen bean to an ISelectPick and then
 * moves the highlight. The first two days carry the today and tomorrow strings and get no day
 * number, so the adapter hides their number view.
 */
package com.briverex.view.datepick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.adapter.DatePickBean;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.viewutil.TextViewHelper;

import java.util.Calendar;
import java.util.List;

public class DatePickHorizontal extends BaseCustomViewHelper {

    @BindView(R.id.dayRecyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.textViewMonth)
    WisdomTextView mTextViewMonth;

    DateAdapter mAdapter;

    public DatePickHorizontal(@NonNull Context context) {
        super(context);
    }



    public DatePickHorizontal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickHorizontal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_date_pick_horizontal;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    /**
     * Setup runs only on the first call; later calls, even with another listener or start time,
     * change nothing. setList must come after the adapter is created because it writes into
     * mAdapter.
     */
    public void init(ISelectPick selectPick, long startTime) {
        if (mAdapter == null) {
            mAdapter = new DateAdapter();
            setList(startTime);
            mRecycleView.setAdapter(mAdapter);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DatePickBean bean = mAdapter.getItem(position);
                    // The listener is called first, then the highlight moves to the tapped cell.
                    selectPick.onChange(bean, position);
                    mAdapter.setSelectIndex(position);
                }
            });
            mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Shows the month of the leftmost visible day, so the label changes as the
                    // strip scrolls past a month boundary.
                    TextViewHelper.setValue(mTextViewMonth, mAdapter.getItem(linearLayoutManager.findFirstVisibleItemPosition()).getMonth());
                }
            });
        }
    }


    /**
     * Builds 2 + 58 = 60 days; Calendar.add rolls over months and years, so a start on 30 January
     * gives 30 Jan, 31 Jan, 1 Feb and onward.
     */
    private void setList(long startTime) {
        String[] weeks = getContext().getResources().getStringArray(R.array.weeks);
        String[] month = getContext().getResources().getStringArray(R.array.month);
        List<DatePickBean> list = Lists.newArrayList();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startTime);
        // today and tomorrow are labelled by name, the following 58 days by weekday
        list.add(getPickDate(c, weeks, month, R.string.today));
        c.add(Calendar.DATE, 1);
        list.add(getPickDate(c, weeks, month, R.string.tomorrow));
        for (int i = 0; i < 58; i++) {
            c.add(Calendar.DATE, 1);
            list.add(getPickDate(c, weeks, month, 0));
        }
        mAdapter.setNewData(list);
    }

    private DatePickBean getPickDate(Calendar c, String[] weeks, String[] month, @StringRes int stringRes) {
        DatePickBean day = new DatePickBean();
        // Calendar.MONTH counts from 0, so one is added for the formatted date, while the month
        // array below is indexed by the raw value.
        day.setDate(getResources().getString(R.string.roomTimePick, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        day.setMonth(month[c.get(Calendar.MONTH)]);
        if (stringRes == 0) {
            day.setNumber(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one makes
            // weeks[0] the Sunday label.
            day.setDay(weeks[c.get(Calendar.DAY_OF_WEEK) - 1]);
        } else {
            day.setDay(getResources().getString(stringRes));
        }
        return day;
    }

    /**
     * Receives the tapped day and its list position.
     */
    public interface ISelectPick {
        void onChange(DatePickBean bean, int position);
    }
}
