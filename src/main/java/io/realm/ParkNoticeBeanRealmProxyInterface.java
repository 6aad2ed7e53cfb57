/*
 * Declares paired accessors for fifteen notice fields, each realmGet$ method matched by a
 * realmSet$ method taking the same type.
 */
package io.realm;

public interface ParkNoticeBeanRealmProxyInterface {
    /**
     * id, userId and the int counters are primitives and can't hold null; String fields such as
     * topic, title and content can.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$topic();
    public void realmSet$topic(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$laudCount();
    public void realmSet$laudCount(int value);
    public int realmGet$lookCount();
    public void realmSet$lookCount(int value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    public String realmGet$beginTime();
    public void realmSet$beginTime(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * isRead is a boolean, while isLaud below is an int, so the two flags are set with different
     * types.
     */
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public String realmGet$messageId();
    public void realmSet$messageId(String value);
    public int realmGet$isLaud();
    public void realmSet$isLaud(int value);
    public String realmGet$sessionId();
    public void realmSet$sessionId(String value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
}
