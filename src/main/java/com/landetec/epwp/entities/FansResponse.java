/*
 * Holds a paged list response of DataEntity records, each a set of eleven String fields such as
 * uid, uname, sex and addtime. All members are plain stored values with setters and getters and no
 * validation. The envelope types differ from its siblings: page and allcount are Strings while
 * allpage is an int, so arithmetic across them needs parsing first.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

public class FansResponse implements Serializable {


    /**
     * false until set, so an object that was constructed but never filled reads as a failed
     * response.
     */
    private boolean success;
    /**
     * A String page can be null or non-numeric; callers that convert it with Integer.parseInt must
     * handle both a null value and NumberFormatException.
     */
    private String page;
    private String allcount;
    private int allpage;
    /**
     * Stays null until setData; an empty list and a missing list are distinct states that readers
     * should both expect.
     */
    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPage() {
        return page;
    }

    public String getAllcount() {
        return allcount;
    }

    public int getAllpage() {
        return allpage;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Each record mirrors one entry of data; every field is a String and stays null until its
     * setter runs, and values such as sex or addtime are kept as the exact text supplied.
     */
    public static class DataEntity implements Serializable {
        private String uid;
        private String uname;
        private String location;
        private String sex;
        private String ctime;
        private String intro;
        private String usergroup_id;
        private String user_verified_category_id;
        private String company;
        private String user_avatar;
        private String addtime;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setUsergroup_id(String usergroup_id) {
            this.usergroup_id = usergroup_id;
        }

        public void setUser_verified_category_id(String user_verified_category_id) {
            this.user_verified_category_id = user_verified_category_id;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getLocation() {
            return location;
        }

        public String getSex() {
            return sex;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIntro() {
            return intro;
        }

        public String getUsergroup_id() {
            return usergroup_id;
        }

        public String getUser_verified_category_id() {
            return user_verified_category_id;
        }

        public String getCompany() {
            return company;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        /**
         * Returns the raw addtime text; no date parsing happens here.
         */
        public String getAddtime() {
            return addtime;
        }
    }
}
