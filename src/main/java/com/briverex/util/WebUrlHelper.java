/*
 * Builds detail-page URLs for a service or an activity by appending the numeric id to a fixed
 * address, so id 42 ends the URL with id=42.
 */
package com.briverex.util;

import com.briverex.constvalue.IBusinessConst;

public class WebUrlHelper implements IBusinessConst {


    public static String getServerUrl(int serverId) {
        return "https://m.shop.example/service/service_detail.html?id=" + serverId;
    }

    public static String getActivityUrl(int id) {

        return "https://m.shop.example/activity/activity_detail.html?id=" + id;
    }

}
