/*
 * Declares paired accessors for twenty-three user fields, each realmGet$ method matched by a
 * realmSet$ method of the same type, using only long, int and String.
 */
package io.realm;

public interface UserBeanRealmProxyInterface {
    /**
     * id is the only long field; because it is primitive, it and the int fields always hold a
     * value, while the String fields may be null.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$headImgPath();
    public void realmSet$headImgPath(String value);
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * status, companyStatus, gender, isEnable and isCompanyAdmin are all int rather than boolean,
     * so callers pass numbers, not true or false.
     */
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public int realmGet$companyStatus();
    public void realmSet$companyStatus(int value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public String realmGet$weiXin();
    public void realmSet$weiXin(String value);
    public int realmGet$isEnable();
    public void realmSet$isEnable(int value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public int realmGet$isCompanyAdmin();
    public void realmSet$isCompanyAdmin(int value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    /**
     * The four switch settings that close the interface are int-typed as well, with no boolean
     * accessor anywhere in it.
     */
    public int realmGet$messageSwitch();
    public void realmSet$messageSwitch(int value);
    public int realmGet$soundSwitch();
    public void realmSet$soundSwitch(int value);
    public int realmGet$vibrationSwitch();
    public void realmSet$vibrationSwitch(int value);
    public int realmGet$noDisturbingSwitch();
    public void realmSet$noDisturbingSwitch(int value);
}
