/*
 * Holds one page of results with the same outer shape as MsgCommentsResponse: a success flag, a
 * String page, item and page totals, and a list of DataEntity rows. Values enter only through
 * setters and are returned unchanged by getters, with no checks and no defaults beyond Java's own.
 */
package com.landetec.epwp.entities;

import java.util.List;

/**
 * Before any setter runs, success is false, allcount and allpage are 0, and page and data are
 * null.
 */
public class MsgDiggResponse {
    private boolean success;
    private String page;
    private int allcount;
    private int allpage;

    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    /**
     * Keeps the given list reference; getData returns that same list rather than a copy.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPage() {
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
     * Carries the same nine text fields as MsgCommentsResponse.DataEntity but not row_id or
     * feed_content, so code shared between the two cannot rely on those fields; all values are
     * Strings stored unparsed.
     */
    public static class DataEntity {
        private String id;
        private String uid;
        private String node;
        private String title;
        private String body;
        private String ctime;
        private String is_read;
        private String from_uid;
        private String appname;

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNode() {
            return node;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getAppname() {
            return appname;
        }
    }
}
