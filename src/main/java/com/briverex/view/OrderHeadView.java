/*
 * An order detail header that shows a background, a status image, a status text and a subtitle,
 * all taken from an OrderHeadBean as resource ids. No XML attributes are read. setSubTitle can
 * replace the subtitle with a plain string after setInfo.
 */
package com.briverex.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;

import com.briverex.R;
import com.briverex.bean.adapter.OrderHeadBean;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.WisdomImageView;

public class OrderHeadView extends BaseCustomViewHelper {

    @BindView(R.id.imageViewOrderbg)
    WisdomImageView mBGView;
    @BindView(R.id.textViewOrderDetailSub)
    WisdomTextView mSubTitle;
    @BindView(R.id.imageViewStatus)
    WisdomImageView mTipImageView;
    @BindView(R.id.textViewOrderDetailPayStatus)
    WisdomTextView mPayStatus;

    public OrderHeadView(@NonNull Context context) {
        super(context);
    }

    public OrderHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_order_head;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    public void setInfo(OrderHeadBean orderHeadBean){
        setCustomDetached();
        // The bean supplies resource ids, so the backgrounds take drawable ids and setText takes
        // string ids rather than literal text.
        mBGView.setBackgroundResource(orderHeadBean.getBgResId());
        mTipImageView.setBackgroundResource(orderHeadBean.getTipResId());
        mPayStatus.setText(orderHeadBean.getStatusDesResId());
        // A later setSubTitle call overwrites this subtitle, and calling setInfo again restores it
        // from the bean.
        mSubTitle.setText(orderHeadBean.getSubStatusResId());
    }
    public void setSubTitle(String title){
        mSubTitle.setText(title);
    }
}
