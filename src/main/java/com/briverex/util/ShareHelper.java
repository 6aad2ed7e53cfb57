/*
 * Builds the text that is shared for an activity or a service from their beans.
 */
package com.briverex.util;

import com.briverex.R;
import com.briverex.bean.business.HotActivityBean;
import com.briverex.bean.business.ServerBean;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.DateHelper;

public class ShareHelper {

    public static String getActivityBody(HotActivityBean activityBean) {
        // Both times are parsed with string2Data4Full and reformatted as yyyy-MM-dd. They then
        // fill the resource's placeholders in order: start, end, city, sponsor.
        return BaseApplication.getApplication().getResources().getString(R.string.activityShareBody,
                DateHelper.Date2String(DateHelper.string2Data4Full(activityBean.getStartTime()), "yyyy-MM-dd"),
                DateHelper.Date2String(DateHelper.string2Data4Full(activityBean.getEndTime()), "yyyy-MM-dd"),
                activityBean.getCity(), activityBean.getSponsor()
        );
    }

    public static String getServerBody(ServerBean bean) {
        return bean.getProvider();
    }
}
