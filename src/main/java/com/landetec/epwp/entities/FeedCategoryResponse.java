/*
 * Holds a paged list response whose data is a List of DataEntity records, each with sixteen String
 * fields from topic_id through topic_user. The envelope keeps a success flag and three int
 * counters; none of the accessors compute, copy or check anything. Because every record field is a
 * String, including ones named count, lock and recommend_time, any numeric, flag or time meaning
 * has to be derived by the caller.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

public class FeedCategoryResponse implements Serializable {

    private boolean success;
    private int page;
    private int allcount;
    private int allpage;
    /**
     * Null until set; callers iterating getData must guard against null before looping.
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
     * Static nested, so instances exist without an outer FeedCategoryResponse; its getters and
     * setters pass values straight through.
     */
    public static class DataEntity implements Serializable {


        private String topic_id;
        private String topic_name;
        /**
         * A count held as text; for example the value "12" must be converted with Integer.parseInt
         * before it can be compared with the int allcount of the envelope.
         */
        private String count;
        private String ctime;
        private String status;
        /**
         * lock, like status and essence, is stored as raw text; no mapping to a boolean happens in
         * this class.
         */
        private String lock;
        private String domain;
        private String recommend;
        private String recommend_time;
        private String des;
        /**
         * outlink, pic and icon are plain Strings with no format checking in this class.
         */
        private String outlink;
        private String pic;
        private String essence;
        private String note;
        private String icon;
        private String topic_user;

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setRecommend_time(String recommend_time) {
            this.recommend_time = recommend_time;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setOutlink(String outlink) {
            this.outlink = outlink;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setEssence(String essence) {
            this.essence = essence;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTopic_user(String topic_user) {
            this.topic_user = topic_user;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getCount() {
            return count;
        }

        public String getCtime() {
            return ctime;
        }

        public String getStatus() {
            return status;
        }

        public String getLock() {
            return lock;
        }

        public String getDomain() {
            return domain;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getRecommend_time() {
            return recommend_time;
        }

        public String getDes() {
            return des;
        }

        public String getOutlink() {
            return outlink;
        }

        public String getPic() {
            return pic;
        }

        public String getEssence() {
            return essence;
        }

        public String getNote() {
            return note;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Last accessor of the record; topic_user is text, not a list or object, so any structure
         * inside it is left for the caller to parse.
         */
        public String getTopic_user() {
            return topic_user;
        }
    }
}
