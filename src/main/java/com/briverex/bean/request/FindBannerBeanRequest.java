/*
 * Holds the banner list parsed from a JSON response, with the field marked by Expose so Gson
 * includes it when serializing only exposed fields.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.FindBannerBean;

import java.util.List;

public class FindBannerBeanRequest{
    @Expose
    List<FindBannerBean> indexBannerList;

    public List<FindBannerBean> getIndexBannerList(){
        return indexBannerList;
    }

    public void setIndexBannerList(List<FindBannerBean> indexBannerList){
        this.indexBannerList = indexBannerList;
    }


}
