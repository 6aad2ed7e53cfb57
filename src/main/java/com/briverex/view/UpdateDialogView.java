/*
 * Content for an app-update prompt. The constructor fills in the version line and the release
 * notes and keeps the download URL for the update button. The button opens that URL through the
 * system and shows a long toast if opening it throws.
 */
package com.briverex.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.R;
import com.briverex.library.android.WebViewHelper;
import com.briverex.library.frame.view.BaseCustomViewHelper;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.viewutil.ToastHelper;

import java.util.List;

public class UpdateDialogView extends BaseCustomViewHelper {

    @BindView(R.id.textViewUpdateInfo)
    WisdomTextView mUpdateInfo;

    @BindView(R.id.textViewVersion)
    WisdomTextView mVersionTextView;

    /**
     * Download address captured at construction and used only by onClick.
     */
    String mUrl;

    public UpdateDialogView(@NonNull Context context, String version, List<String> info, String stringUrl) {
        super(context);
        // The bound view fields are used right after super(context), so they must already be set
        // by the time this line runs.
        mVersionTextView.setText(getResources().getString(R.string.updateVersion, version));
        // Puts each note on its own line, followed by a newline; for ["Fix A", "Add B"] the text
        // is "Fix A\nAdd B\n". A null list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (info != null) {
            for (String item : info) {
                stringBuilder.append(item);
                stringBuilder.append("\n");
            }
        }
        mUpdateInfo.setText(stringBuilder.toString());
        mUrl = stringUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_app;
    }

    @Override
    protected void initView(AttributeSet attrs) {
    }

    @OnClick(R.id.textViewUpdateNow)
    public void onClick() {
        // Any exception from opening the URL is caught and shown to the user as a long toast
        // instead of propagating.
        try {
            WebViewHelper.openSystem(getContext(), mUrl);
        } catch (Exception ex) {
            ToastHelper.getInstance().showLongToast(R.string.tryYYbao);
        }
    }
}
