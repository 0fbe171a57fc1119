package com.dz.platform.ad.data;

/**
 * The user as the host app tells the ad SDK (AdManager.initSdk / setUserInfo2): ids, profile, channel and times.
 */
public class AdUserInfoBean {
    private String user_id;
    private String rel_uid;
    private String nickname;
    private String avatar_url;
    private String oaid;
    private String channel;
    private String city;
    private String gender;
    private long installTime;
    private String regTime;
    private String chTime;
    private String nct;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRel_uid() {
        return rel_uid;
    }

    public void setRel_uid(String rel_uid) {
        this.rel_uid = rel_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getChTime() {
        return chTime;
    }

    public void setChTime(String chTime) {
        this.chTime = chTime;
    }

    public String getNct() {
        return nct;
    }

    public void setNct(String nct) {
        this.nct = nct;
    }
}
