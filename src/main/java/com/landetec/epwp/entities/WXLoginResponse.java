package com.landetec.epwp.entities;

import java.io.Serializable;

/**
 * WeChat's user-info reply; openid is empty or missing when the call failed, sex is 1 for male.
 * Serializable because the caller saves it.
 */
public class WXLoginResponse implements Serializable {

    private String openid;
    private String nickname;
    private String headimgurl;
    private int sex;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
