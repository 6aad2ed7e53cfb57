package com.briverex.bean.push;

import com.google.gson.annotations.Expose;

/**
 * The extra JSON of a push message. It is read with a plain Gson, so every field maps to the key
 * of the same name.
 */
public class PushBean {
    @Expose
    String id;
    @Expose
    String type;
    @Expose
    String title;
    @Expose
    String content;
    @Expose
    String time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
