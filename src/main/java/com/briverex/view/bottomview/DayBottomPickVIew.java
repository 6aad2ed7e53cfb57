/*
 * Builds a two-wheel date and time picker: the left wheel lists 365 consecutive days starting
 * today, and the right wheel lists half-hour slots. initData builds the day labels on an io
 * thread, then on the main thread selects today and scrolls the time wheel to the current half
 * hour. Choosing today on the left narrows the right wheel to slots not yet passed, while choosing
 * a later day restores the full list. getSelectTime joins the selected titles of both wheels with
 * a space.
 */
package com.briverex.view.bottomview;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.frame.view.WheelView;
import com.briverex.library.util.ListHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

public class DayBottomPickVIew extends BaseBottomWheelView implements IBusinessConst {
    private List<WheelView.Info> mHourList;

    public DayBottomPickVIew(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);
        // Index 0 of the left wheel is today, so it gets the trimmed list. Other days reload the
        // full 48-slot list only when the right wheel holds fewer items, so moving between two
        // later days keeps the chosen time.
        mWheelViewLeft.setOnWheelViewListener((selectedIndex, item) -> {
            if (mWheelViewLeft.getSeletedIndex() == 0) {
                mWheelViewRight.setItems(getNow12Hour());
            } else {
                if (ListHelper.getListSize(mWheelViewRight.getItems()) < 48) {
                    mWheelViewRight.setItems(get12Hour());
                    mWheelViewRight.setSeletion(0);
                }
            }
        });
    }

    @Override
    void initData() {
        // Building the 365 formatted day labels runs on the io scheduler, and the wheels are
        // touched only in the main-thread subscriber.
        Observable.create(e -> {
            e.onNext(get12MonthData());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(e -> {
                    mWheelViewLeft.setItems((List<WheelView.Info>) e);
                    mWheelViewLeft.setSeletion(0);
                    mWheelViewRight.setItems(get12Hour());
                    Calendar calendar = Calendar.getInstance();
                    // Each hour has two slots, so the index is hour times two, plus one after the
                    // half hour. At 14:40 it is 28 + 1 = 29, the 14:30 slot, and at exactly 14:30
                    // it stays 28.
                    int hour = calendar.get(Calendar.HOUR_OF_DAY) * 2;
                    if (calendar.get(Calendar.MINUTE) > 30) {
                        hour++;
                    }
                    mWheelViewRight.setItems(get12Hour());
                    scrollTo(hour);
                });
    }

    // Keeps retrying until the right wheel has actually scrolled away from the top; slot zero
    // needs no scroll.
    private void scrollTo(int hour) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (mWheelViewRight != null) {
                // A scroll offset of zero or less means the selection has not taken effect yet, so
                // the selection is set again and another check is posted.
                if (hour > 0 && mWheelViewRight.getScrollTop() <= 0) {
                    mWheelViewRight.setSeletion(hour);
                    scrollTo(hour);
                }
            }
        }, 100);
    }

    public List<WheelView.Info> get12Hour() {
        // The 48 entries, each hour at :00 and :30 from the pickHourTime00/30 formats, are built
        // once and cached, and every call returns that same list instance.
        if (mHourList == null) {
            mHourList = Lists.newArrayList();
            for (int i = 0; i < 24; i++) {
                String string00 = getResources().getString(R.string.pickHourTime00, i);
                mHourList.add(new WheelView.Info(string00, string00));
                String string30 = getResources().getString(R.string.pickHourTime30, i);
                mHourList.add(new WheelView.Info(string30, string30));
            }
        }
        return mHourList;
    }

    public List<WheelView.Info> getNow12Hour() {
        List<WheelView.Info> list = Lists.newArrayList();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The current hour's :00 slot is kept only before minute 30. At 14:40 the list runs 14:30,
        // 15:00 … 23:30, which is 19 entries; at 14:10 it also starts with 14:00, giving 20
        // entries.
        if (calendar.get(Calendar.MINUTE) < 30) {
            String string = getResources().getString(R.string.pickHourTime00, hour);
            list.add(new WheelView.Info(string, string));
        }
        String tim30 = getResources().getString(R.string.pickHourTime30, hour);
        list.add(new WheelView.Info(tim30, tim30));
        for (int i = hour + 1; i < 24; i++) {
            String string = getResources().getString(R.string.pickHourTime00, i);
            list.add(new WheelView.Info(string, string));
            String tim302 = getResources().getString(R.string.pickHourTime30, i);
            list.add(new WheelView.Info(tim302, tim302));
        }
        return list;
    }

    public List<WheelView.Info> get12MonthData() {
        List<WheelView.Info> list = Lists.newArrayList();
        String[] weekDays = getContext().getResources().getStringArray(R.array.weeks);
        Calendar calendar = Calendar.getInstance();
        for (int i = 1; i <= 365; i++) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            // DAY_OF_WEEK counts from 1 for Sunday, so weekDays is indexed with Sunday at 0.
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            WheelView.Info<String> info = new WheelView.Info<>();
            info.setTitle(
                    getContext().getResources().getString(R.string.pickMonthDay,
                            month, day) + weekDays[week - 1]
            );
            info.setData(info.getTitle());
            list.add(info);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public String getSelectTime() {
        return mWheelViewLeft.getSeletedItem().getTitle() + " " + mWheelViewRight.getSeletedItem().getTitle();
    }
}
