/*
 * Wraps the JSON query array as a list of CompanyListBean items; the getter returns it unchanged,
 * or null when the key is absent.
 */
package com.briverex.bean.request;

import com.google.gson.annotations.Expose;
import com.briverex.bean.business.CompanyListBean;

import java.util.List;

public class CompanyRequest {

    @Expose
    List<CompanyListBean> query;

    public List<CompanyListBean> getQuery() {
        return query;
    }

    public void setQuery(List<CompanyListBean> query) {
        this.query = query;
    }
}
