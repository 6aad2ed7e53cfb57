/*
 * Carries one of three payloads, chosen by which constructor is used: a record tag, an
 * InviteHistoryBean, or a name and number pair. Each constructor fills only its own fields, so the
 * others stay null until a setter is called. A receiver therefore has to check which getters
 * return non-null to tell the three kinds apart.
 */
package com.briverex.eventbus;

import com.briverex.bean.business.InviteHistoryBean;

public class InviteRecordEventBus {
    InviteHistoryBean historyBean;
    String recordTag;
    String name;
    String number;

    public InviteRecordEventBus(String recordTag) {
        this.recordTag = recordTag;
    }

    public InviteRecordEventBus(InviteHistoryBean historyBean) {
        this.historyBean = historyBean;
    }

    /**
     * Both strings are stored exactly as given; the number is not checked for format here.
     */
    public InviteRecordEventBus(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public InviteHistoryBean getHistoryBean() {
        return historyBean;
    }

    public void setHistoryBean(InviteHistoryBean historyBean) {
        this.historyBean = historyBean;
    }

    public String getRecordTag() {
        return recordTag;
    }

    public void setRecordTag(String recordTag) {
        this.recordTag = recordTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
