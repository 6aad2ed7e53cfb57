package com.briverex.library.share.bean;

/**
 * One cell of the share panel: share type code (1 QQ ... 6 copy), icon and title.
 */
public class ShareItemBean {

    private int type;
    private int iconId;
    private String title;

    public ShareItemBean(int type, int iconId, String title) {
        this.type = type;
        this.iconId = iconId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }
}
