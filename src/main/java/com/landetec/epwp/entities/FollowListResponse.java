/*
 * Holds a paged list response: a success flag, int counters page, allcount and allpage, and a List
 * of DataEntity records with follow_id, uid, fid, remark and ctime as Strings. Every method just
 * stores or returns a field. All three counters are 0 before their setters run.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

public class FollowListResponse implements Serializable {
    private boolean success;
    private int page;
    private int allcount;
    private int allpage;
    /**
     * Null until setData; the list passed in is kept by reference, not copied.
     */
    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setAllcount(int allcount) {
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

    public int getAllcount() {
        return allcount;
    }

    public int getAllpage() {
        return allpage;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Each record holds uid and fid as separate Strings; this class places no rule on how the two
     * relate.
     */
    public static class DataEntity implements Serializable {
        private String follow_id;
        private String uid;
        private String fid;
        private String remark;
        private String ctime;

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public String getUid() {
            return uid;
        }

        public String getFid() {
            return fid;
        }

        public String getRemark() {
            return remark;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
