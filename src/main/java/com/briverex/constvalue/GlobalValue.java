package com.briverex.constvalue;

import com.briverex.bean.business.ApplicationBean;

import java.util.List;

/**
 * 全局变量
 * Holds the park's application list while the application page is open, so the application
 * search can filter it without a request.
 */
public class GlobalValue {

    private static List<ApplicationBean> mApplicationList;

    public static List<ApplicationBean> getApplicationList() {
        return mApplicationList;
    }

    public static void setApplicationList(List<ApplicationBean> applicationList) {
        mApplicationList = applicationList;
    }

    public static void clearApplicationList() {
        mApplicationList = null;
    }
}
