package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

/**
 * Answer of a file upload: the id the server gave the file.
 */
public class UpLoadBean {
    @Expose
    String id;

    public String getId() {
        return id;
    }
}
