/*
 * A reply holder whose data is a list of small DataEntity records, each with an id, a uid, a
 * weiba_id and a creation time, alongside a success flag and page counters. Accessors store and
 * return values unchanged. getData returns the same list reference it was given, so changes made
 * through that list are seen by every holder of this object.
 */
package com.landetec.epwp.entities;

import java.util.List;

public class WeibaDiggListResponse {

    private boolean success;
    private int page;
    /**
     * allcount is a String here, while page and allpage are int and the other response classes use
     * int for allcount, so callers must parse it before doing arithmetic.
     */
    private String allcount;
    private int allpage;
    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPage(int page) {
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

    public int getPage() {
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

    public static class DataEntity {

        private String id;
        private String uid;
        private String weiba_id;
        /**
         * The field is named cTime, so its accessors are getCTime and setCTime.
         */
        private String cTime;

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWeiba_id(String weiba_id) {
            this.weiba_id = weiba_id;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getWeiba_id() {
            return weiba_id;
        }

        public String getCTime() {
            return cTime;
        }
    }
}
