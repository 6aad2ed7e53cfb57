/*
 * Wraps the JSON builinglist array as a list of BuildingBean items; the getter returns the
 * deserialized list unchanged, or null when the key is absent.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.BuildingBean;

import java.util.List;

public class BuildingBeanRequest {

    @Expose
    List<BuildingBean> builinglist;

    public List<BuildingBean> getBuilinglist() {
        return builinglist;
    }

    public void setBuilinglist(List<BuildingBean> builinglist) {
        this.builinglist = builinglist;
    }
}
