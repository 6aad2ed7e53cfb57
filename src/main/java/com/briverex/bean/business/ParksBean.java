package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * A park as a key/value pair: key is the park id, value its display name, which the park list
 * also indexes by.
 */
public class ParksBean {
    @Expose
    String key;
    @Expose
    String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
