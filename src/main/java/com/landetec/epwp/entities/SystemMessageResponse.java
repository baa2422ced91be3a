/*
 * Holds a paged list of message records: success flag, page, total count, page count and a list of
 * DataEntity entries whose fields are all Strings. Page is a String while allcount and allpage are
 * ints, the reverse of the typing in PublicWelfareDetailsResponse, so callers parse page and use
 * the counts directly. Every method only stores or returns a field. Unset primitives read 0 or
 * false and unset references read null.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

public class SystemMessageResponse implements Serializable {

    private boolean success;
    /**
     * A String, so numeric use needs parsing; "2" becomes 2 through Integer.parseInt, and null
     * throws NumberFormatException.
     */
    private String page;
    private int allcount;
    private int allpage;

    /**
     * Null until setData is called; the list reference is stored without copying.
     */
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
     * Serializable message record; all nine fields are Strings, including ids, time and the read
     * flag.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String uid;
        private String node;
        private String appname;
        private String title;
        private String body;
        private String ctime;
        /**
         * Held as a String, so callers compare its text rather than test a boolean.
         */
        private String is_read;
        private String from_uid;

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNode(String node) {
            this.node = node;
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

        /**
         * Returns null if setFrom_data was never called.
         */
        public String getFrom_uid() {
            return from_uid;
        }
    }
}
