/*
 * Toolbar title that, when clicked, posts a TitleClickEventBus to the default EventBus carrying
 * the tag given at construction, so any subscriber can react without holding the view.
 * getTitleView exposes the bound title text, and callers set its text themselves.
 */
package com.briverex.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.eventbus.TitleClickEventBus;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;

import org.greenrobot.eventbus.EventBus;

public class ToolbarTextArrow extends BaseCustomViewHelper {

    @BindView(R.id.textViewTitle)
    WisdomTextView mTitle;

    /**
     * Null unless a tag is passed in; it is posted as-is, so a null tag goes out in the event.
     */
    String mTag = null;

    public ToolbarTextArrow(@NonNull Context context, String tag) {
        super(context);
        mTag = tag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_text_arrow;
    }

    @Override
    protected void initView(AttributeSet attrs) {
    }

    /**
     * Bound to the whole title layout, not just the text view.
     */
    @OnClick(R.id.layoutTitle)
    void onClick() {
        EventBus.getDefault().post(new TitleClickEventBus(mTag));
    }

    public WisdomTextView getTitleView() {
        return mTitle;
    }
}
