/*
 * Builds a grid of share targets and runs the share the user picks. ShareView.Builder collects
 * integer target types, the shared content, per-service app ids and a cancel callback. Its build
 * turns each type into an icon-and-title entry, copies the settings onto a new ShareView and fills
 * the grid. Tapping a cell switches on the entry's type and hands the content to the matching
 * share helper, the clipboard or the message composer. Each tap then fires the cancel callback,
 * and so does the cancel button.
 */
package com.briverex.library.share.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.MyClipboardManager;
import com.briverex.library.android.PhoneHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.share.IShareType;
import com.briverex.library.share.R;
import com.briverex.library.share.R2;
import com.briverex.library.share.bean.ShareItemBean;
import com.briverex.library.share.share.QQShareHelper;
import com.briverex.library.share.share.SinaShareHelper;
import com.briverex.library.share.wx.WeChatShareHelper;

import java.util.List;

public class ShareView extends BaseCustomViewHelper implements IShareType {

    /**
     * Called after any tile is tapped and when the cancel button is pressed, so the host can
     * dismiss the view.
     */
    public interface ICancelCallBack {
        void onCallBack();
    }

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    private Bitmap logo;
    /**
     * Copied in from the Builder by build and read only when a tile is tapped, so a tap uses the
     * values as they were at build time.
     */
    String title, body, url, imageUrl, phone, qqId, wxId, sinaId, sinaScope, sinaRedirect;
    /**
     * Span count of the grid, set by build before initListView creates the layout manager;
     * GridLayoutManager needs it to be at least 1.
     */
    int lineCount;
    Activity mActivity;
    ShareAdapter mAdapter;
    ICancelCallBack mCancelCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.view_share;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    /**
     * Private so that instances come only from Builder.build, which fills the fields before the
     * grid is set up.
     */
    private ShareView(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
        setCustomDetached();
    }

    /**
     * Creates a new adapter over list, lays the cells out in lineCount columns and installs the
     * click handler. build calls it once, after all fields are set, because the layout manager
     * reads lineCount at this point.
     */
    protected void initListView(List<ShareItemBean> list) {
        mAdapter = new ShareAdapter();
        mAdapter.setNewData(list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext().getApplicationContext(), lineCount));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareItemBean item = mAdapter.getItem(position);
            // Types map as 1 QQ, 2 Sina, 3 WeChat session, 4 WeChat timeline, 5 text message and 6
            // clipboard, matching the icon order in build; any other value shares nothing but
            // still fires the callback.
            switch (item.getType()) {
                case 4:
                    WeChatShareHelper.sendReq(BaseApplication.getApplication(),
                            WeChatShareHelper.shareBeanToWxTimeLine(url, title, body, logo),
                            wxId);
                    break;
                case 3:
                    WeChatShareHelper.sendReq(BaseApplication.getApplication(),
                            WeChatShareHelper.shareBeanToWxSession(url, title, body, logo),
                            wxId);
                    break;
                case 6:
                    // Copies body followed directly by url, e.g. body "Look " and url "u" give
                    // "Look u"; if either is null, concat throws NullPointerException.
                    String linkShare = body.concat(url);
                    MyClipboardManager.copyToClipboard(BaseApplication.getApplication(), linkShare, linkShare);
                    break;
                case 1:
                    QQShareHelper.share(title, body, url, qqId, imageUrl, mActivity);
                    break;
                case 5:
                    // Builds the same text as the copy case and hands it to the message composer
                    // addressed to phone.
                    String share = body.concat(url);
                    PhoneHelper.openMessage(phone, share, getContext());
                    break;
                case 2:
                    SinaShareHelper.share(title, body, url, logo);
                    break;
                default:
                    break;
            }
            // Runs after every tap, unknown types included, so the view is dismissed whether or
            // not a share started.
            if (null != mCancelCallBack)
                mCancelCallBack.onCallBack();
        });

    }

    @OnClick(R2.id.imageViewCancel)
    void onCancelClick() {
        if (null != mCancelCallBack)
            mCancelCallBack.onCallBack();
    }

    /**
     * Delegates to the base helper's unBinder; call it when the hosting view is destroyed.
     */
    public void onDestroyView() {
        unBinder();
    }

    public static final class Builder {
        /**
         * Holds the types in the order added; duplicates are kept, and each one yields its own
         * tile.
         */
        List<Integer> shareTypes = Lists.newArrayList();
        //每行显示个数
        int lineCount = 3;
        String title, body, url, phone, qqId, imageUrl, wxId, sinaId, sinaScope, sinaRedirect;
        private Bitmap logo;
        ICancelCallBack iCancelCallBack;

        public Builder() {
        }

        /**
         * Appends each given type in argument order; each value must lie from 1 to 6, or build
         * fails.
         */
        public Builder addType(int... type) {
            for (int integer : type) {
                shareTypes.add(integer);
            }
            return this;
        }

        public Builder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setLineCount(int lineCount) {
            this.lineCount = lineCount;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setWeXinAppId(String id) {
            this.wxId = id;
            return this;
        }

        public Builder setQQAppId(String id) {
            this.qqId = id;
            return this;
        }

        private Builder setSinaAppInfo(String sinaId, String sinaRedirect, String sinaScope) {
            this.sinaId = sinaId;
            this.sinaRedirect = sinaRedirect;
            this.sinaScope = sinaScope;
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder setCancelCallBack(ICancelCallBack iCancelCallBack) {
            this.iCancelCallBack = iCancelCallBack;
            return this;
        }

        public ShareView build(Activity activity) {
            // Titles come from the ShareTitle array, indexed the same way as shareIcon, so the
            // array needs an entry for each type used, in the same order.
            String[] titleString = BaseApplication.getApplication().getResources().getStringArray(R.array.ShareTitle);
            int[] shareIcon = new int[]{
                    R.drawable.ic_svg_share_qq,
                    R.drawable.ic_svg_share_sina,
                    R.drawable.ic_share_wechat,
                    R.drawable.ic_share_wechat_circle,
                    R.drawable.ic_svg_share_message,
                    R.drawable.ic_svg_share_copy};
            List<ShareItemBean> shareItemBeans = Lists.newArrayList();
            // Type n takes the icon and the title at index n - 1, so type 3 gets ic_share_wechat
            // and the third title; a type below 1 or above 6 throws
            // ArrayIndexOutOfBoundsException.
            Stream.of(shareTypes).forEach(item -> shareItemBeans.add(new ShareItemBean(item, shareIcon[item - 1], titleString[item - 1])));
            ShareView shareView = new ShareView(activity);
            shareView.body = body;
            shareView.title = title;
            shareView.lineCount = lineCount;
            shareView.logo = logo;
            shareView.mCancelCallBack = iCancelCallBack;
            shareView.url = url;
            shareView.phone = phone;
            shareView.qqId = qqId;
            shareView.wxId = wxId;
            shareView.imageUrl = imageUrl;
            shareView.sinaId = sinaId;
            shareView.sinaRedirect = sinaRedirect;
            shareView.sinaScope = sinaScope;
            // Runs last, after every field is copied, because initListView reads lineCount to size
            // the grid.
            shareView.initListView(shareItemBeans);
            return shareView;
        }

    }
}
