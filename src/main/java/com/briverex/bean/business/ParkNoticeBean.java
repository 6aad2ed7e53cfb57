/*
 * Notice record that is stored in Realm and also filled from JSON by Gson. The eleven @Expose
 * fields come from the server. messageId, userId, isRead and createTime have no @Expose, so a Gson
 * instance that requires @Expose skips them, and local code sets them. Because the class extends
 * RealmObject, it follows Realm's rules for model classes.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

public class ParkNoticeBean extends RealmObject {
    /**
     * These first three fields and createTime are kept only locally and are never part of the
     * exposed JSON mapping.
     */
    String messageId;
    long userId;
    /**
     * Read state: the constructor sets it to false, and only setRead changes it.
     */
    boolean isRead;
    @Expose
    long id;
    @Expose
    int type;
    @Expose
    String sessionId;
    @Expose
    String title;
    @Expose
    String content;
    /**
     * isLaud is an int flag, and laudCount and lookCount are counters. The setters store each
     * value on its own, so nothing here keeps the count in step with the flag.
     */
    @Expose
    int isLaud;
    @Expose
    int laudCount;
    @Expose
    int lookCount;
    /**
     * beginTime and time are kept as server strings and are not parsed here.
     */
    @Expose
    String beginTime;
    @Expose
    String time;
    @Expose
    String topic;
    String createTime;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }



    /**
     * Realm model classes need a public no-arg constructor, and this one also marks every new
     * notice as unread until setRead(true) is called.
     */
    public ParkNoticeBean() {
        isRead = false;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(int isLaud) {
        this.isLaud = isLaud;
    }

    public int getLaudCount() {
        return laudCount;
    }

    public void setLaudCount(int laudCount) {
        this.laudCount = laudCount;
    }

    public int getLookCount() {
        return lookCount;
    }

    public void setLookCount(int lookCount) {
        this.lookCount = lookCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
