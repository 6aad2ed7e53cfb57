package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A banner on the Find page. Type 2 opens the activity named by relatedId; other types open url.
 */
public class FindBannerBean {
    @Expose
    String banner;
    @Expose
    int type;
    @Expose
    int relatedId;
    @Expose
    String url;
    @Expose
    String topic;

    public String getBanner() {
        return banner;
    }

    public int getType() {
        return type;
    }

    public int getRelatedId() {
        return relatedId;
    }

    public String getUrl() {
        return url;
    }

    public String getTopic() {
        return topic;
    }
}
