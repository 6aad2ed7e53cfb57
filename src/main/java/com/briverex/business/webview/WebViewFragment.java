/*
 * Shows a web page from mUrl and offers to share it through a bottom dialog opened by the view
 * passed to setRightView. Page titles reported by the web view replace the share body and, when
 * mUseTitle is set, also the toolbar title. The share view and its dialog exist only from a click
 * until the share sheet is cancelled.
 */
package com.briverex.business.webview;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.constvalue.IConst;
import com.briverex.library.android.BitmapHelper;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.share.IShareType;
import com.briverex.library.share.view.ShareView;
import com.briverex.library.util.StringHelper;
import com.briverex.view.webview.BaseWebViewFragment;

@Route(path = "/web/webViewFragment")
public class WebViewFragment extends BaseWebViewFragment<WebViewContract.IPresenter> implements WebViewContract.IView, IShareType, IConst, IAppUrlConst {
    @Autowired
    String mUrl;
    @Autowired
    String mShareBody;
    @Autowired
    String mShareLogoUrl;
    @Autowired
    String mShareTitle;
    @Autowired
    boolean mUseTitle = false;
    ShareView mShareView;
    Dialog mShareDialog;
    Toolbar mToolbar;

    @Override
    public String loadURl() {
        return mUrl;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void callBackWebViewTitle(String title) {
        // Each title overwrites mShareBody, so a body passed in as a route argument is replaced
        // once the page reports a title.
        mShareBody = title;
        if (mUseTitle) {
            // With mUseTitle true, setToolBar must have been called before the first title
            // arrives, since mToolbar is used here without a null check.
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void setRightView(View view) {
        view.setOnClickListener(v -> {
            String body = mShareBody;
            // An empty or unset share body falls back to the app's default share text.
            if (StringHelper.isEmpty(body)) {
                body = getString(R.string.shareAppBody);
            }
            // A new ShareView is built on every click; the image URL falls back to a fixed icon
            // address when mShareLogoUrl is not set.
            mShareView = new ShareView.Builder()
                    .setWeXinAppId("YOUR_WECHAT_APP_ID")                   //微信的分享的必要参数
                    .setQQAppId("YOUR_QQ_APP_ID")                          //QQ分享的必要参数
                    .addType(1, 3, 2, 4)                                   //添加要分享的内容
                    .setImageUrl(StringHelper.getNotNullString(mShareLogoUrl, "http://m.shareapp.example/favicon.ico"))   //微信，qq分享的参数
                    .setBody(body)                       //分享的内容
                    .setTitle(mShareTitle)                                         //分享的标题
                    .setCancelCallBack(() -> {
                        // Cancelling tears down both the dialog and the share view and clears both
                        // fields, so the next click starts over.
                        mShareDialog.cancel();
                        mShareDialog = null;
                        mShareView.onDestroyView();
                        mShareView = null;
                    })
                    .setLineCount(4)
                    .setUrl(mUrl)                                                           //分享的链接地址
                    .setLogo(BitmapHelper.getResBitmap(R.mipmap.ic_launcher))
                    .build(getActivity());
            mShareDialog = DialogHelper.showBottomCustomDialog(getActivity(), mShareView);
        });
    }

    @Override
    public void setToolBar(Toolbar toolBar) {
        this.mToolbar = toolBar;
    }
}
