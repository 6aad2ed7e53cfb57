/*
 * Binds a ServerBean into a service row: logo, search highlight or name as title, provider,
 * location, up to three label chips, and a separator line that is hidden on the last row. The
 * methods are static and keep no state, and a null bean leaves the row untouched.
 */
package com.briverex.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.ServerBean;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.view.imageview.RemoteImageView;
import com.briverex.library.util.ListHelper;

public class ServerConvert {

    /**
     * Callers that do not track position get isLast false, so the separator stays visible.
     */
    public static void convertServer(BaseViewHolder helper, ServerBean serverBean) {
        convertServer(helper, serverBean, false);
    }

    public static void convertServer(BaseViewHolder helper, ServerBean serverBean, boolean isLast) {
        if (serverBean != null) {
            ((RemoteImageView) helper.getView(R.id.imageViewLogo)).setUrl(serverBean.getLogo());

            if (serverBean.getSearchShow() != null) {
                helper.setText(R.id.textViewTitle, serverBean.getSearchShow());
            } else {
                helper.setText(R.id.textViewTitle, serverBean.getName());
            }
            helper.setText(R.id.textViewProvider, serverBean.getProvider());
            helper.setText(R.id.textViewCity, serverBean.getLoaction());

            ViewHelper.hideView(helper.getView(R.id.serverTip1));
            ViewHelper.hideView(helper.getView(R.id.serverTip2));
            ViewHelper.hideView(helper.getView(R.id.serverTip3));
            int count = ListHelper.getListSize(serverBean.getLabels());
            // Only the first three labels get a text view; from index 3 on, resId stays 0 and the
            // label is skipped.
            for (int i = 0; i < count; i++) {
                int resId = 0;
                if (i == 0) resId = R.id.serverTipText1;
                else if (i == 1) resId = R.id.serverTipText2;
                else if (i == 2) resId = R.id.serverTipText3;
                if (resId > 0) {
                    helper.setText(resId, serverBean.getLabels().get(i));
                }
            }
            // Chip visibility follows the label count; for example, two labels show chips 1 and 2
            // and keep chip 3 hidden.
            helper.setVisible(R.id.serverTip1, count > 0);
            helper.setVisible(R.id.serverTip2, count > 1);
            helper.setVisible(R.id.serverTip3, count > 2);

            helper.setVisible(R.id.smallLine, !isLast);
        }
    }

}
