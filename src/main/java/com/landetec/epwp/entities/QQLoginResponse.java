package com.landetec.epwp.entities;

import java.io.Serializable;

/**
 * QQ's user-info reply. ret is 0 on success. open_id is not in the reply: the caller sets it
 * from the authorisation before saving the object, which is why it is Serializable.
 */
public class QQLoginResponse implements Serializable {

    private int ret;
    private String nickname;
    private String figureurl;
    private String gender;
    private String open_id;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public int getRet() {
        return ret;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getGender() {
        return gender;
    }

    public String getOpen_id() {
        return open_id;
    }
}
