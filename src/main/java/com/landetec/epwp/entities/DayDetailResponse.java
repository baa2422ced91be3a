/*
 * Holds one detail response as a plain data object: an outer envelope with a success flag, three
 * int counters and a single nested DataEntity record. Each member is a private field with a setter
 * that stores its argument and a getter that returns it, with no checks, copying or derived
 * values, so whatever fills the object decides what it contains. Both classes implement
 * Serializable, so the whole tree can go through Java serialization as long as the values placed
 * in the Object-typed fields are themselves serializable.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

public class DayDetailResponse implements Serializable {


    /**
     * A single nested record rather than a list; it stays null until setData is called, so readers
     * of getData must handle null.
     */
    private DataEntity data;
    /**
     * A freshly constructed object has false here, so an instance that was never filled in reads
     * as unsuccessful.
     */
    private boolean success;
    /**
     * page, allcount and allpage default to 0 and are stored as given; nothing here keeps them
     * consistent with each other or with data.
     */
    private int page;
    private int allcount;
    private int allpage;

    public void setData(DataEntity data) {
        this.data = data;
    }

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

    public DataEntity getData() {
        return data;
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

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * DayDetailResponse instance; its accessors keep the underscores of the field names, as in
     * getWeiba_id.
     */
    public static class DataEntity implements Serializable {
        private String recommend;
        /**
         * Fields typed Object, such as audio, avatar_url, audio_time, new_day, info, notify and
         * lamp_date, accept any value and hand it back untyped, so callers must check its runtime
         * type before casting.
         */
        private Object audio;
        private String avatar_middle;
        private String intro;
        private Object avatar_url;
        private Object audio_time;
        private String uid;
        /**
         * Counts, times and flags such as new_count, ctime and is_del are held as String, so any
         * numeric use needs parsing by the caller, which must cope with null or non-numeric text.
         */
        private String new_count;
        private String ctime;
        private String sponsor;
        private String name;
        private String cid;
        private String endtime;
        private String logo;
        private String status;
        private String avatar_big;
        private String thread_count;
        private String starttime;
        private String type_id;
        private String digg_count;
        private String follower_count;
        private String admin_uid;
        private Object new_day;
        private String organizer;
        private String is_del;
        private String person_count;
        private String who_can_post;
        private Object info;
        private String weiba_id;
        private String who_can_reply;
        /**
         * 是否点赞
         */
        private boolean is_zan = false;

        /**
         * The flag starts as false, and unlike the other fields it is read through is_zan() rather
         * than a get-prefixed method, while it is written through setIs_zan.
         */
        public boolean is_zan() {
            return is_zan;
        }

        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

        /**
         * Declared between methods; Java allows field declarations anywhere in the class body, and
         * with no initializer their position here has no effect.
         */
        private Object notify;
        private String address;
        private String weiba_name;

        public void setWeiba_id(String weiba_id) {
            this.weiba_id = weiba_id;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setWeiba_name(String weiba_name) {
            this.weiba_name = weiba_name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * This setter appears before the lamp_date field it writes, which compiles because a
         * field's scope is the whole class body.
         */
        public void setLamp_date(Object lamp_date) {
            this.lamp_date = lamp_date;
        }

        private Object lamp_date;

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setWho_can_post(String who_can_post) {
            this.who_can_post = who_can_post;
        }

        public void setWho_can_reply(String who_can_reply) {
            this.who_can_reply = who_can_reply;
        }

        public void setFollower_count(String follower_count) {
            this.follower_count = follower_count;
        }

        public void setThread_count(String thread_count) {
            this.thread_count = thread_count;
        }

        public void setDigg_count(String digg_count) {
            this.digg_count = digg_count;
        }

        public void setAdmin_uid(String admin_uid) {
            this.admin_uid = admin_uid;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setNotify(Object notify) {
            this.notify = notify;
        }

        public void setAvatar_big(String avatar_big) {
            this.avatar_big = avatar_big;
        }

        public void setAvatar_url(Object avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setAvatar_middle(String avatar_middle) {
            this.avatar_middle = avatar_middle;
        }

        public void setNew_count(String new_count) {
            this.new_count = new_count;
        }

        public void setNew_day(Object new_day) {
            this.new_day = new_day;
        }

        public void setInfo(Object info) {
            this.info = info;
        }

        public void setAudio_time(Object audio_time) {
            this.audio_time = audio_time;
        }

        public void setAudio(Object audio) {
            this.audio = audio;
        }

        public void setPerson_count(String person_count) {
            this.person_count = person_count;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setOrganizer(String organizer) {
            this.organizer = organizer;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Getters return the stored reference itself, so an Object value read back from getNotify
         * or getInfo is the same instance passed to its setter, and changes to a mutable one show
         * through both.
         */
        public String getWeiba_id() {
            return weiba_id;
        }

        public String getCid() {
            return cid;
        }

        public String getWeiba_name() {
            return weiba_name;
        }

        public String getUid() {
            return uid;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEndtime() {
            return endtime;
        }

        public Object getLamp_date() {
            return lamp_date;
        }

        public String getLogo() {
            return logo;
        }

        public String getIntro() {
            return intro;
        }

        public String getType_id() {
            return type_id;
        }

        public String getWho_can_post() {
            return who_can_post;
        }

        public String getWho_can_reply() {
            return who_can_reply;
        }

        public String getFollower_count() {
            return follower_count;
        }

        public String getThread_count() {
            return thread_count;
        }

        public String getDigg_count() {
            return digg_count;
        }

        public String getAdmin_uid() {
            return admin_uid;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_del() {
            return is_del;
        }

        public Object getNotify() {
            return notify;
        }

        public String getAvatar_big() {
            return avatar_big;
        }

        public Object getAvatar_url() {
            return avatar_url;
        }

        public String getAvatar_middle() {
            return avatar_middle;
        }

        public String getNew_count() {
            return new_count;
        }

        public Object getNew_day() {
            return new_day;
        }

        public Object getInfo() {
            return info;
        }

        public Object getAudio_time() {
            return audio_time;
        }

        public Object getAudio() {
            return audio;
        }

        public String getPerson_count() {
            return person_count;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getAddress() {
            return address;
        }

        public String getOrganizer() {
            return organizer;
        }

        public String getStarttime() {
            return starttime;
        }

        /**
         * name, like every field of this record except is_zan, has no initializer and is null
         * until its setter runs.
         */
        public String getName() {
            return name;
        }
    }
}
