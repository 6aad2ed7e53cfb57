/*
 * Tip panel shown in place of content. It switches between a "no data" image and text pair and a
 * "network error" pair, both set from XML attributes. Tapping the panel while it is visible and
 * clickable hides it and calls the OnRefreshDataListener so the owner can reload. The static
 * setLoadTipViewStatus shows either the tip or the business view, depending on whether the list
 * has items. isNetError tells which of the two states was shown last.
 */
package com.briverex.library.frame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.R;
import com.briverex.library.frame.R2;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.library.viewutil.ImageViewHelper;
import com.briverex.library.viewutil.TextViewHelper;

import java.util.List;

public class LoadTipView extends BaseCustomViewHelper {
    /**
     * Filled by the binding class during ButterKnife.bind in the base init, and set back to null
     * when it unbinds.
     */
    @BindView(R2.id.tipImage)
    ImageView mTipImage;
    @BindView(R2.id.tipTextView)
    TextView mTipTextView;
    @BindView(R2.id.layout)
    LinearLayout mLayout;
    /*   错误图片资源 */
    private int mNetErrorImgResource;
    /*   错误提示文本 */
    private String mNetErrorText;
    /*   空数据图片资源 */
    private int mNoneDataImgResource;
    /*   空数据文本 */
    private String mNoneDataText;
    /*   是否可以点击 */
    private boolean isCanClick;
    /*是否网络错误*/
    private boolean isNetError = false;
    /*   刷新监听 */
    private OnRefreshDataListener mOnRefreshDataListener;

    public LoadTipView(Context context) {
        super(context);
    }

    public LoadTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //设置是否可以点击，默认值可以
    public void setCanClick(boolean isClick) {
        isCanClick = isClick;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_error;
    }

    /**
     * { 设置刷新监听 }
     *
     * @param onRefreshDataListener 刷新监听
     */
    public void setonRefreshDataListener(@NonNull OnRefreshDataListener onRefreshDataListener) {
        mOnRefreshDataListener = onRefreshDataListener;
    }

    @Override // 初始化View
    public void initView(AttributeSet attrs) {
        // Runs from the base constructor, before this class's field initializers. Fields with
        // initializers (isNetError) are assigned again after this returns; the others
        // keep these values.
        isCanClick = true;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.error);
            // getResourceId returns the built-in drawable when the attribute is not set in XML.
            mNetErrorImgResource = a.getResourceId(R.styleable.error_netErrorImgResource, R.drawable.ic_svg_tip_net_error);
            mNetErrorText = StringHelper.getNotNullString(a.getString(R.styleable.error_netErrorText), getContext().getString(R.string.tipNetError));
            mNoneDataImgResource = a.getResourceId(R.styleable.error_nullDataImgResource, R.drawable.ic_svg_tip_data_none);
            mNoneDataText = StringHelper.getNotNullString(a.getString(R.styleable.error_nullDataText), getContext().getString(R.string.pullRefresh));
            // Taps reload unless XML sets netCanClick to false.
            isCanClick = a.getBoolean(R.styleable.error_netCanClick, true);
            a.recycle();
        }
        // The view starts in the no-data state.
        ImageViewHelper.setResourceValue(mTipImage, mNoneDataImgResource);
        TextViewHelper.setStringValue(mTipTextView, mNoneDataText);
    }

    @OnClick({R2.id.layout})
    void layoutClick() {
        if (isCanClick) {
            if (getVisibility() == VISIBLE) {
                // Hides itself before asking for a reload. It shows again only when showDataNone,
                // showNetError or setLoadTipViewStatus shows it.
                ViewHelper.hideView(this);
                onRefresh();
            }
        }
    }

    // 设置空白的title
    public void setNoneDataText(String title) {
        mNoneDataText = title;
        // Writes to the text view right away, whichever state is on screen, and showDataNone
        // reuses the new text later.
        TextViewHelper.setStringValue(mTipTextView, mNoneDataText);
    }

    @SuppressWarnings("unused") // 主要手动释放资源
    private void destroyView() {
        mTipImage = null;
        mTipTextView = null;
        mLayout = null;
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // Without a listener a refresh does nothing.
        if (null != mOnRefreshDataListener) {
            mOnRefreshDataListener.onRefreshData();
        }
    }

    /**
     * { 返回提示消息 }
     *
     * @return TextView 返回提示
     */
    public TextView getTipTextView() {
        // Returns null while the view is detached and unbound.
        return mTipTextView;
    }

    /**
     * { 返回图片View }
     *
     * @return ImageView
     */
    public ImageView getTipImage() {
        return mTipImage;
    }

    /**
     * 空数据
     */
    public void showDataNone() {
        ViewHelper.showView(this);
        isNetError = false;
        ImageViewHelper.setResourceValue(mTipImage, mNoneDataImgResource);
        TextViewHelper.setStringValue(mTipTextView, mNoneDataText);
    }

    /**
     * 显示网络错误
     */
    public void showNetError() {
        ViewHelper.showView(this);
        // Set together with the image and text so isNetError matches what is on screen.
        isNetError = true;
        ImageViewHelper.setResourceValue(mTipImage, mNetErrorImgResource);
        TextViewHelper.setStringValue(mTipTextView, mNetErrorText);
    }

    /**
     * 是否网络错误
     */
    public boolean isNetError() {
        return isNetError;
    }

    public interface OnRefreshDataListener {
        void onRefreshData();
    }

    /*
    * 根据list数据来显示内容
    * */
    public static void setLoadTipViewStatus(List list, LoadTipView loadTipView, View businessView) {
        // For example a list of three items hides the tip and shows the business view. An empty
        // list does the reverse.
        if (!ListHelper.isEmpty(list)) {
            ViewHelper.goneView(loadTipView);
            ViewHelper.showView(businessView);
        } else {
            ViewHelper.showView(loadTipView);
            ViewHelper.goneView(businessView);
        }
    }
}
