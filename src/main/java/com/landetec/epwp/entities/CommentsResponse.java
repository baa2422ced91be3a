/*
 * Holds one page of comments: a success flag, paging values and a list of DataEntity records, each
 * describing one comment. Setters store arguments unchanged and getters return them, so the list
 * and every field stay null until set, and a caller iterating getData must check for null first.
 */
package com.landetec.epwp.entities;

import java.util.List;

public class CommentsResponse {

    private boolean success;
    private int page;
    /**
     * Unlike page and allpage, allcount is a String, so a total of 25 arrives as text and must be
     * parsed before arithmetic such as comparing it to a page count.
     */
    private String allcount;
    private int allpage;

    /**
     * The list reference is stored and returned as is, so changes made through the list returned
     * by getData show up in this object.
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

    /**
     * Accepts any list, including null or an empty one; empty and null are different states for a
     * caller testing getData.
     */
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

    /**
     * One comment record, with every identifier, count and flag kept as a String, so numeric
     * values such as digg_count need parsing by the caller.
     */
    public static class DataEntity {
        private String comment_id;
        /**
         * to_comment_id and to_uid are stored independently; nothing here requires one when the
         * other is set.
         */
        private String to_comment_id;
        private String type;
        private String app;
        private String table;
        private String row_id;
        private String app_uid;
        private String uid;
        private String content;
        private String ctime;
        private String is_del;
        private String client_type;
        private String is_audit;
        private String storey;
        /**
         * These four fields are typed as Object, so their getters return whatever value was set
         * and callers must check its type before casting.
         */
        private Object app_detail_url;
        private Object app_detail_summary;
        private Object client_ip;
        private Object client_port;
        private String digg_count;
        private String avatar;
        private String uname;
        /**
         * A String field named data inside the entry, distinct from the outer class's list of the
         * same name.
         */
        private String data;

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setTable(String table) {
            this.table = table;
        }

        public void setRow_id(String row_id) {
            this.row_id = row_id;
        }

        public void setApp_uid(String app_uid) {
            this.app_uid = app_uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTo_comment_id(String to_comment_id) {
            this.to_comment_id = to_comment_id;
        }

        /**
         * Assigns to_uid, which is declared just below; Java allows a field to be used anywhere in
         * its class regardless of declaration order.
         */
        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        private String to_uid;

        public void setData(String data) {
            this.data = data;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        public void setIs_audit(String is_audit) {
            this.is_audit = is_audit;
        }

        public void setStorey(String storey) {
            this.storey = storey;
        }

        public void setApp_detail_url(Object app_detail_url) {
            this.app_detail_url = app_detail_url;
        }

        public void setApp_detail_summary(Object app_detail_summary) {
            this.app_detail_summary = app_detail_summary;
        }

        public void setClient_ip(Object client_ip) {
            this.client_ip = client_ip;
        }

        public void setClient_port(Object client_port) {
            this.client_port = client_port;
        }

        public void setDigg_count(String digg_count) {
            this.digg_count = digg_count;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getType() {
            return type;
        }

        public String getApp() {
            return app;
        }

        public String getTable() {
            return table;
        }

        public String getRow_id() {
            return row_id;
        }

        public String getApp_uid() {
            return app_uid;
        }

        public String getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public String getTo_comment_id() {
            return to_comment_id;
        }

        /**
         * Returns null when setTo_uid was never called.
         */
        public String getTo_uid() {
            return to_uid;
        }

        public String getData() {
            return data;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getClient_type() {
            return client_type;
        }

        public String getIs_audit() {
            return is_audit;
        }

        public String getStorey() {
            return storey;
        }

        public Object getApp_detail_url() {
            return app_detail_url;
        }

        public Object getApp_detail_summary() {
            return app_detail_summary;
        }

        public Object getClient_ip() {
            return client_ip;
        }

        public Object getClient_port() {
            return client_port;
        }

        /**
         * The like count comes back as text; for example the string 3 must go through
         * Integer.parseInt, which throws on null or empty input.
         */
        public String getDigg_count() {
            return digg_count;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns the stored name unchanged; no fallback is supplied when it is null.
         */
        public String getUname() {
            return uname;
        }
    }
}
