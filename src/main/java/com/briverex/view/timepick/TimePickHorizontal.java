/*
 * A horizontal time-slot picker that feeds slots into a TimePickAdapter inside a RecyclerView and
 * turns taps into a start/end selection stored in the adapter's indices. setData replaces the list
 * and may reset the selection. onItemClick updates the range, redraws the cells and reports the
 * new times to the ChangeListener. getStartTime, getEndTime and getTimePickCount read the current
 * range back. setOnChangeListener must be called before the first tap on a selectable slot,
 * because onItemClick calls the listener without a null check.
 */
package com.briverex.view.timepick;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.util.NumberHelper;
import com.briverex.library.viewutil.ToastHelper;

import java.util.List;

/*
 * 6嘟嘟  时间选择
 */

public class TimePickHorizontal extends BaseCustomViewHelper implements IMultiTypeConst, IBusinessConst {

    RecyclerView mRecycleView;
    TimePickAdapter mAdapter;
    ChangeListener mChangeListener;


    public TimePickHorizontal(@NonNull Context context) {
        super(context);
    }

    public TimePickHorizontal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePickHorizontal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recyclerview;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        mAdapter = new TimePickAdapter();
        mRecycleView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        mRecycleView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(linearLayoutManager);


        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * A selectPosition of -1 keeps the current selection, for refreshing the same list; any other
     * value clears it. A positive value scrolls so that the slot before it comes into view: 5
     * scrolls to position 4, while 0 does not scroll.
     */
    public void setData(List<TimeInfoMultiEntity> list, int selectPosition) {
        if (selectPosition != -1) {  //不是刷新
            mAdapter.setStartIndex(-1);
            mAdapter.setEndIndex(-1);
        }
        mAdapter.setNewData(list);
        if (mRecycleView != null && selectPosition > 0) {
            mRecycleView.scrollToPosition(selectPosition - 1);

        }
    }

    /**
     * With no start, a tap sets the start. Tapping the start again clears it if no end is set, and
     * otherwise shrinks the range to that one slot. Tapping another slot with no end set makes it
     * the end. Tapping another slot when an end is already set begins a new selection there.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TimePickAdapter timePickAdapter = ((TimePickAdapter) adapter);
        TimeInfoMultiEntity multiEntity = timePickAdapter.getItem(position);
        // Placeholders and the last-hour cell cannot be selected.
        if (multiEntity.getItemType() != MINUTER && multiEntity.getItemType() != HOUR) {
            return;
        }
        if (multiEntity.isBook()) {
            ToastHelper.getInstance().showLongToast(R.string.timeSelectIsBook);
            return;
        }

        if (timePickAdapter.getStartIndex() == -1) {
            timePickAdapter.setStartIndex(position);
            ToastHelper.getInstance().showLongToast(R.string.timePickEnd);
            timePickAdapter.setEndIndex(-1);
        } else if (position == timePickAdapter.getStartIndex()) {
            if (timePickAdapter.getEndIndex() != -1) {
                timePickAdapter.setStartIndex(position);

            } else {
                timePickAdapter.setStartIndex(-1);
            }
            timePickAdapter.setEndIndex(-1);
        } else {
            if (timePickAdapter.getEndIndex() == -1) {
                timePickAdapter.setEndIndex(position);
                // The swap keeps start at or before end; e.g. a start of 7 followed by a tap on 3
                // gives the range 3..7.
                if (timePickAdapter.getStartIndex() > timePickAdapter.getEndIndex()) {
                    int temp = timePickAdapter.getStartIndex();
                    timePickAdapter.setStartIndex(timePickAdapter.getEndIndex());
                    timePickAdapter.setEndIndex(temp);
                }

                //判断中间是否是被预定
                for (int i = timePickAdapter.getStartIndex(); i <= timePickAdapter.getEndIndex(); i++) {
                    if (timePickAdapter.getItem(i).isBook()) {
                        ToastHelper.getInstance().showLongToast(R.string.timeSelectHasBook);
                        timePickAdapter.setEndIndex(i - 1);
                        break;
                    }
                }

            } else {
                //已有结束时间 选择的时间 全清空 并 把新的点击作为新的 开始时间
                ToastHelper.getInstance().showLongToast(R.string.timePickEnd);
                timePickAdapter.setStartIndex(position);
                timePickAdapter.setEndIndex(-1);
            }
        }

        int endIndex = timePickAdapter.getEndIndex();
        if (endIndex < 0) {
            endIndex = timePickAdapter.getStartIndex();
        }
        timePickAdapter.notifyDataSetChanged();
        mChangeListener.onChange(getStartTime(), getEndTime());
    }

    /**
     * Returns an empty string when no start is set; otherwise it formats the start slot's hour and
     * two-digit minute through R.string.HourMin.
     */
    public String getStartTime() {
        String start = "";
        if (mAdapter.getStartIndex() >= 0) {
            TimeInfoMultiEntity entity = mAdapter.getItem(mAdapter.getStartIndex());
            start = BaseApplication.getApplication().getString(R.string.HourMin, entity.getTime(), NumberHelper.format2zero(entity.getMinuter()));
        }
        return start;
    }

    /**
     * Each slot covers half an hour, so this returns the end of the last chosen slot, using the
     * start slot when no end is set. A :30 slot rolls over to the next hour at :00 (9:30 gives 10
     * and 0), and any other minute becomes 30 (9:00 gives 9:30). Returns an empty string when
     * nothing is selected.
     */
    public String getEndTime() {
        TimeInfoMultiEntity entityEnd = null;
        String end = "";
        if (mAdapter.getEndIndex() >= 0) {
            entityEnd = mAdapter.getItem(mAdapter.getEndIndex());

        } else if (mAdapter.getStartIndex() >= 0) {
            entityEnd = mAdapter.getItem(mAdapter.getStartIndex());
        }

        if (entityEnd != null) {
            int hour = entityEnd.getTime();
            int min = entityEnd.getMinuter();
            if (entityEnd.getMinuter() == 30) {
                hour += 1;
                min -= 30;
            } else {
                min = 30;
            }
            end = BaseApplication.getApplication().getString(R.string.HourMin, hour, NumberHelper.format2zero(min));
        }

        return end;
    }

    /**
     * Counts the slots in the range including both ends, e.g. 3..6 gives 4. It returns 1 whenever
     * the end is not greater than the start, including when nothing is selected.
     */
    public int getTimePickCount() {
        return mAdapter.getEndIndex() > mAdapter.getStartIndex() ? (mAdapter.getEndIndex() - mAdapter.getStartIndex() + 1) : 1;
    }


    public void setOnChangeListener(ChangeListener listener) {
        this.mChangeListener = listener;
    }

    public interface ChangeListener {

        void onChange(String start, String end);
    }

}
