/*
 * User profile stored in Realm and filled from JSON by Gson, with every field marked @Expose.
 * String getters pass the stored value through StringHelper.formatString before returning it. Int
 * and long getters return the raw field. Every setter stores exactly what it is given, so after
 * setName(x), getName() returns formatString(x), which may differ from x. Code that needs the raw
 * text cannot get it through these getters. Because the class extends RealmObject, it follows
 * Realm's model-class rules.
 */
package com.briverex.bean.business;

import com.google.gson.annotations.Expose;
import com.briverex.library.util.StringHelper;

import io.realm.RealmObject;

public class UserBean extends RealmObject {
    /**
     * Long id straight from the JSON; the class does not check whether it is unique.
     */
    @Expose
    long id;
    @Expose
    String name;
    @Expose
    String headImgPath;
    /**
     * Gender is an int code, and its values are not defined in this class.
     */
    @Expose
    int gender;
    @Expose
    String mobile;
    @Expose
    String email;
    @Expose
    String weiXin;
    @Expose
    String company;
    @Expose
    String position;
    @Expose
    String description;
    @Expose
    String province;
    @Expose
    String city;
    /**
     * status, isEnable, companyStatus and isCompanyAdmin are int codes taken as-is from the JSON.
     * Absent values read as 0.
     */
    @Expose
    int status;
    @Expose
    int isEnable;
    @Expose
    String createTime;
    @Expose
    String nickname;
    /**
     * The four switch fields are ints, not booleans, so any stored number other than the expected
     * codes passes through unchanged.
     */
    @Expose
    int messageSwitch;
    @Expose
    int noDisturbingSwitch;
    @Expose
    int soundSwitch;
    @Expose
    int vibrationSwitch;
    @Expose
    int companyStatus;
    @Expose
    int isCompanyAdmin;
    /**
     * Held apart from company; each is set on its own, and nothing keeps them in agreement.
     */
    @Expose
    String companyName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns formatString(name) and not the raw field; the same pattern holds for every String
     * getter below.
     */
    public String getName() {
        return StringHelper.formatString(name);
    }

    /**
     * Stores the raw value with no formatting; formatting happens only on read.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImgPath() {
        return StringHelper.formatString(headImgPath);
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return StringHelper.formatString(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return StringHelper.formatString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeiXin() {
        return StringHelper.formatString(weiXin);
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public String getCompany() {
        return StringHelper.formatString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return StringHelper.formatString(position);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDescription() {
        return StringHelper.formatString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProvince() {
        return StringHelper.formatString(province);
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return StringHelper.formatString(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * createTime is a plain string that is formatted on read like the other strings, not parsed as
     * a date.
     */
    public String getCreateTime() {
        return StringHelper.formatString(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * nickname is separate from name, and each has its own setter and formatted getter.
     */
    public String getNickname() {
        return StringHelper.formatString(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public int getNoDisturbingSwitch() {
        return noDisturbingSwitch;
    }

    public void setNoDisturbingSwitch(int noDisturbingSwitch) {
        this.noDisturbingSwitch = noDisturbingSwitch;
    }

    public int getSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(int soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    public int getVibrationSwitch() {
        return vibrationSwitch;
    }

    public void setVibrationSwitch(int vibrationSwitch) {
        this.vibrationSwitch = vibrationSwitch;
    }

    public int getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }

    public int getIsCompanyAdmin() {
        return isCompanyAdmin;
    }

    public void setIsCompanyAdmin(int isCompanyAdmin) {
        this.isCompanyAdmin = isCompanyAdmin;
    }

    /**
     * Formatted through StringHelper.formatString like the other text getters; companyStatus and
     * isCompanyAdmin are returned raw.
     */
    public String getCompanyName() {
        return StringHelper.formatString(companyName);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
