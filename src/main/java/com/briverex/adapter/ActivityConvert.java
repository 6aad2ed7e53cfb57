/*
 * Fills one list row from a HotActivityBean in two layouts. convertActivity shows the cover image,
 * a started or ended status badge, province followed by city, the title and a date range.
 * searchActivity shows the cover image, the address, the search highlight text or the title, and
 * the same date range. Both methods are static, keep no state, are called from an adapter with its
 * BaseViewHolder, and do nothing when the bean is null.
 */
package com.briverex.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.frame.view.imageview.ScaleImageView;

public class ActivityConvert implements IBusinessConst {

    public static void convertActivity(BaseViewHolder helper, HotActivityBean hotActivityBean) {
        if (hotActivityBean != null) {

            ScaleImageView imageView = ((ScaleImageView) helper.getView(R.id.imageView));
            imageView.setUrl(hotActivityBean.getCoverImgUrl());

            // Status 2 selects the ended badge and label; every other status value, including 0,
            // keeps the started pair.
            int statusTitle = R.string.activityStart;
            int statusBackground = R.drawable.ic_activity_start;
            if (hotActivityBean.getStatus() == 2) {
                statusBackground = R.drawable.ic_activity_end;
                statusTitle = R.string.activityEnd;
            }

            helper.setBackgroundRes(R.id.textViewServerStatus, statusBackground);
            helper.setText(R.id.textViewServerStatus, statusTitle);

            helper.setText(R.id.textViewAddress, hotActivityBean.getProvince() + hotActivityBean.getCity());
            helper.setText(R.id.textViewTitle, hotActivityBean.getTitle());

            // Keeps only the text before the first space, so both times must contain a space or
            // substring throws; a value shaped yyyy-MM-dd HH:mm becomes yyyy-MM-dd.
            String startTime = hotActivityBean.getStartTime().substring(0, hotActivityBean.getStartTime().indexOf(" "));
            String endTime = hotActivityBean.getEndTime().substring(0, hotActivityBean.getEndTime().indexOf(" "));
            String time;
            // A one-day activity shows a single slash-separated date. Different start and end days
            // are joined by a hyphen, giving yyyy/MM/dd-yyyy/MM/dd.
            if (startTime.equals(endTime)) {
                time = startTime.replace("-", "/");
            } else {
                time = startTime.replace("-", "/") + "-" + endTime.replace("-", "/");
            }

            helper.setText(R.id.textViewTime, time);
        }
    }

    public static void searchActivity(BaseViewHolder helper, HotActivityBean searchActivityBean) {
        if (searchActivityBean != null) {
            ((ScaleImageView) helper.getView(R.id.imageViewLogo)).setUrl(searchActivityBean.getCoverImgUrl());

            helper.setText(R.id.textViewAddress, searchActivityBean.getAddress());
            // A non-null search highlight text takes priority over the plain title.
            if (searchActivityBean.getSearchShow() != null) {
                helper.setText(R.id.textViewTitle, searchActivityBean.getSearchShow());
            } else {
                helper.setText(R.id.textViewTitle, searchActivityBean.getTitle());
            }
            String startTime = searchActivityBean.getStartTime().substring(0, searchActivityBean.getStartTime().indexOf(" "));
            String endTime = searchActivityBean.getEndTime().substring(0, searchActivityBean.getEndTime().indexOf(" "));
            String time;
            if (startTime.equals(endTime)) {
                time = startTime.replace("-", "/");
            } else {
                time = startTime.replace("-", "/") + "-" + endTime.replace("-", "/");
            }

            helper.setText(R.id.textViewTime, time);
        }
    }


}
