/*
 * Gson-mapped invitation summary: a count and a verify count, both kept as strings, plus the list
 * of InviteHistoryBean entries under the JSON key query. The list is stored and returned by
 * reference.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

import java.util.List;

public class InviteRecordBean {
    @Expose
    String count;
    @Expose
    String verifyCount;
    @Expose
    List<InviteHistoryBean> query;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getVerifyCount() {
        return verifyCount;
    }

    public void setVerifyCount(String verifyCount) {
        this.verifyCount = verifyCount;
    }

    public List<InviteHistoryBean> getQuery() {
        return query;
    }

    public void setQuery(List<InviteHistoryBean> query) {
        this.query = query;
    }
}
