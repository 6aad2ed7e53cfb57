/*
 * Wraps the JSON parklist array as a list of ParksBean items; the getter returns the deserialized
 * list unchanged, or null when the key is absent.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.ParksBean;

import java.util.List;

public class ParksBeanRequest {

    @Expose
    List<ParksBean> parklist;

    public List<ParksBean> getParklist() {
        return parklist;
    }

    public void setParklist(List<ParksBean> parklist) {
        this.parklist = parklist;
    }
}
