/*
 * Stores, as a Realm object, an id, a read flag, a type and a user id; each accessor gets or sets
 * exactly one of these fields.
 */
package com.briverex.bean.dao;

import io.realm.RealmObject;

public class MessageStatus extends RealmObject {
    long id;

    /**
     * The field is named isRead, while its accessors are isRead() and setRead().
     */
    boolean isRead;
    int type;

    long userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
