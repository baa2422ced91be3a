/*
 * A serializable mutable record of one user's account data: a token, identifiers, contact and
 * location strings, flag strings, timestamps kept as text, group details and several loosely typed
 * Object values. Almost all state is private behind a getter and setter that store or return the
 * value unchanged, while three fields are public and are read or assigned directly. Nothing is
 * validated or derived, so each value is exactly what a caller last set, the declared default, or
 * null.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and reading back instances written earlier then fails with
 * InvalidClassException.
 */
public class UserBean implements Serializable {
    private String token;
    private String uid;
    private String phone;
    private String avatar;
    /**
     * uname and email, like the other Object-typed fields, accept any value; serializing this bean
     * throws NotSerializableException if one of them holds an object whose class is not
     * Serializable.
     */
    private Object uname;
    private Object email;
    private String sex;
    private String location;
    /**
     * Flags such as is_audit, is_active, is_init, is_del and is_fixed are strings, not booleans,
     * so callers compare text and must allow for null.
     */
    private String is_audit;
    private String is_active;
    private String is_init;
    /**
     * ctime and the last_login_time and last_post_time values are strings, so ordering them or
     * doing date arithmetic needs parsing first.
     */
    private String ctime;
    private Object api_key;
    private String domain;
    private String province;
    private String city;
    private String area;
    private String reg_ip;
    private String lang;
    private String timezone;
    private String is_del;
    private Object first_letter;
    private Object intro;
    private String last_login_time;
    private String last_feed_id;
    private String last_post_time;
    private String search_key;
    private Object invite_code;
    private Object feed_email_time;
    private Object send_email_time;
    private Object openid;
    private Object input_city;
    private String is_fixed;
    /**
     * A String group id kept separately from the public int usergroup_id below; the class never
     * copies one into the other, so they can disagree.
     */
    private String user_group_id;
    private String user_group_name;
    private String user_group_type;
    public String company;//公司名
    /**
     * These three public fields bypass the accessor pattern. The two ints start at 0 rather than
     * null, so a stored 0 cannot be told apart from a value that was never assigned.
     */
    public int usergroup_id = 0;
    public int user_verified_category_id = 0;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUname(Object uname) {
        this.uname = uname;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIs_audit(String is_audit) {
        this.is_audit = is_audit;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setIs_init(String is_init) {
        this.is_init = is_init;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setApi_key(Object api_key) {
        this.api_key = api_key;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setReg_ip(String reg_ip) {
        this.reg_ip = reg_ip;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setFirst_letter(Object first_letter) {
        this.first_letter = first_letter;
    }

    public void setIntro(Object intro) {
        this.intro = intro;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLast_feed_id(String last_feed_id) {
        this.last_feed_id = last_feed_id;
    }

    public void setLast_post_time(String last_post_time) {
        this.last_post_time = last_post_time;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setInvite_code(Object invite_code) {
        this.invite_code = invite_code;
    }

    public void setFeed_email_time(Object feed_email_time) {
        this.feed_email_time = feed_email_time;
    }

    public void setSend_email_time(Object send_email_time) {
        this.send_email_time = send_email_time;
    }

    public void setOpenid(Object openid) {
        this.openid = openid;
    }

    public void setInput_city(Object input_city) {
        this.input_city = input_city;
    }

    public void setIs_fixed(String is_fixed) {
        this.is_fixed = is_fixed;
    }

    public void setUser_group_id(String user_group_id) {
        this.user_group_id = user_group_id;
    }

    public void setUser_group_name(String user_group_name) {
        this.user_group_name = user_group_name;
    }

    public void setUser_group_type(String user_group_type) {
        this.user_group_type = user_group_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public Object getUname() {
        return uname;
    }

    public Object getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getLocation() {
        return location;
    }

    public String getIs_audit() {
        return is_audit;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getIs_init() {
        return is_init;
    }

    public String getCtime() {
        return ctime;
    }

    public Object getApi_key() {
        return api_key;
    }

    public String getDomain() {
        return domain;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getReg_ip() {
        return reg_ip;
    }

    public String getLang() {
        return lang;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getIs_del() {
        return is_del;
    }

    public Object getFirst_letter() {
        return first_letter;
    }

    public Object getIntro() {
        return intro;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLast_feed_id() {
        return last_feed_id;
    }

    public String getLast_post_time() {
        return last_post_time;
    }

    public String getSearch_key() {
        return search_key;
    }

    public Object getInvite_code() {
        return invite_code;
    }

    public Object getFeed_email_time() {
        return feed_email_time;
    }

    public Object getSend_email_time() {
        return send_email_time;
    }

    public Object getOpenid() {
        return openid;
    }

    public Object getInput_city() {
        return input_city;
    }

    public String getIs_fixed() {
        return is_fixed;
    }

    public String getUser_group_id() {
        return user_group_id;
    }

    public String getUser_group_name() {
        return user_group_name;
    }

    public String getUser_group_type() {
        return user_group_type;
    }
}
