/*
 * Child view for WaveLayout that inflates view_bluetooth_textview and shows a title in its bound
 * text view. It carries a serial string and a SearchDoorBean for the door it shows. It also stores
 * the position WaveLayout assigns to it.
 */
package com.briverex.service.doorlock.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import butterknife.BindView;

import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.service.doorlock.R;
import com.briverex.service.doorlock.R2;
import com.briverex.service.doorlock.bean.SearchDoorBean;

public class WaveTextView extends BaseCustomViewHelper {

    public WaveTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bluetooth_textview;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    /**
     * Filled by WaveTextView_ViewBinding; setTitle throws a NullPointerException until that
     * binding has run.
     */
    @BindView(R2.id.textViewTip)
    WisdomTextView mTitle;

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    /**
     * Empty until setInfo is called; the bean stays null until then.
     */
    String mSn = "";
    SearchDoorBean mSearchDoorBean;

    public void setInfo(String sn, SearchDoorBean searchDoorBean) {
        mSn = sn;
        mSearchDoorBean = searchDoorBean;
    }

    public void setXY(int x, int y) {
        mLayoutX = x;
        mLayoutY = y;
    }

    /**
     * -1 means not yet placed, which makes WaveLayout pick a random position and store it here
     * with setXY.
     */
    int mLayoutX = -1,
            mLayoutY = -1;

    public int getLayoutX() {
        return mLayoutX;
    }

    public int getLayoutY() {
        return mLayoutY;
    }

    public String getSn() {
        return mSn;
    }

    public SearchDoorBean getSearchDoorBean() {
        return mSearchDoorBean;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
