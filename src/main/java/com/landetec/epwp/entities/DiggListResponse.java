/*
 * Holds a paged list response whose data is a List of DataEntity records, each with four String
 * fields id, uid, feed_id and cTime. Accessors only store and return values. Unlike several
 * sibling envelopes, allcount here is a String, so callers comparing it with the int page or
 * allpage must parse it first.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

public class DiggListResponse implements Serializable {
    private boolean success;
    private int page;
    private String allcount;
    private int allpage;
    /**
     * Null until setData is called; the list reference is kept as given, so later changes to the
     * caller's list appear here.
     */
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

    public static class DataEntity implements Serializable {
        private String id;
        private String uid;
        private String feed_id;
        private String cTime;

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setFeed_id(String feed_id) {
            this.feed_id = feed_id;
        }

        /**
         * The field is cTime, and its accessors capitalise it as setCTime and getCTime.
         */
        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public String getCTime() {
            return cTime;
        }
    }
}
