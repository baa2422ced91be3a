/*
 * Holds one page of listed results: a success flag, the current page, totals for items and pages,
 * and a list of DataEntity rows made of text fields. Values enter only through setters and come
 * back unchanged from getters; nothing is computed, parsed or checked.
 */
package com.landetec.epwp.entities;

import java.util.List;

/**
 * Until set, success is false, allcount and allpage are 0, and page and data are null, so code
 * that reads data must handle null as well as an empty list.
 */
public class MsgCommentsResponse {
    private boolean success;
    /**
     * Page is kept as a String here, unlike the int page in OptionResponse and
     * PublicWelfareActivityListResponse, so it must be parsed before any arithmetic.
     */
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
     * Stores the caller's list reference; getData returns that same list rather than a copy, so
     * changes made through either side are seen by both.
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
     * Every field is a String stored unparsed, so values such as ctime must be parsed by whoever
     * uses them; row_id and feed_content are the two fields that MsgDiggResponse.DataEntity lacks.
     */
    public static class DataEntity {
        private String id;
        private String uid;
        private String node;
        private String row_id;
        private String appname;
        private String title;
        private String body;
        private String ctime;
        private String is_read;
        private String from_uid;
        private String feed_content;

        public String getFeed_content() {
            return feed_content;
        }

        public void setFeed_content(String feed_content) {
            this.feed_content = feed_content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setRow_id(String row_id) {
            this.row_id = row_id;
        }

        public void setAppname(String appname) {
            this.appname = appname;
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

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNode() {
            return node;
        }

        public String getRow_id() {
            return row_id;
        }

        public String getAppname() {
            return appname;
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
    }
}
