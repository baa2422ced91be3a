/*
 * A serializable reply holder with a success flag, a public message, three int counters and one
 * nested DataEntity holding the attributes of a single weiba. Both the outer class and DataEntity
 * implement Serializable, so the whole object can go through Java serialization as long as the
 * Object-typed fields hold serializable values. Getters and setters store and return values
 * unchanged. Apart from the numbers, is_zan is the only field with a non-null starting value:
 * false.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the computed default changes whenever fields change, so
 * instances written before such a change fail to deserialize afterwards.
 */
public class WeiBaDetailResponse implements Serializable {

    private DataEntity data;
    private boolean success;
    /**
     * A public field with no getter or setter, unlike the private message in UploadFileResponse;
     * callers read and assign it directly, and it is null unless assigned.
     */
    public String message;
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
     * DataEntity must stay Serializable because the outer class writes its data field along with
     * itself; without this, writeObject would throw NotSerializableException whenever data is
     * non-null.
     */
    public static class DataEntity implements Serializable {

        private String weiba_id;
        private String cid;
        private String weiba_name;
        private String uid;
        private String ctime;
        /**
         * ctime, endtime and lamp_date are strings, so comparing or ordering them requires parsing
         * first.
         */
        private String endtime;
        private String lamp_date;
        private String logo;
        private String intro;
        private String type_id;
        private String who_can_post;
        private String who_can_reply;
        /**
         * Counts such as follower_count, thread_count, new_count, person_count and digg_count are
         * strings, so arithmetic needs Integer.parseInt or similar, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private String follower_count;
        private String thread_count;
        private String admin_uid;
        private String recommend;
        private String status;
        private String is_del;
        private String notify;
        private String avatar_big;
        private String avatar_url;
        private String avatar_middle;
        private String new_count;
        private String new_day;
        /**
         * info, organizer and starttime are typed as Object, so they accept any value;
         * serialization fails if one holds a non-Serializable object, and readers must check the
         * type before casting.
         */
        private Object info;
        private String audio_time;
        private String audio;
        private String person_count;
        private String sponsor;
        private String address;
        private Object organizer;
        private Object starttime;
        private String digg_count;
        /**
         * Set to false explicitly, which matches the primitive default. It and digg_count are the
         * two fields here that WeibaDetailApplyResponse.DataEntity lacks.
         */
        private boolean is_zan = false;

        /**
         * Tools that pair accessors by JavaBeans naming expect isIs_zan to match setIs_zan, so
         * they do not link this getter to that setter.
         */
        public boolean is_zan() {
            return is_zan;
        }

        public String getDigg_count() {
            return digg_count;
        }

        public void setDigg_count(String digg_count) {
            this.digg_count = digg_count;
        }

        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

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

        public void setLamp_date(String lamp_date) {
            this.lamp_date = lamp_date;
        }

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

        public void setNotify(String notify) {
            this.notify = notify;
        }

        public void setAvatar_big(String avatar_big) {
            this.avatar_big = avatar_big;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setAvatar_middle(String avatar_middle) {
            this.avatar_middle = avatar_middle;
        }

        public void setNew_count(String new_count) {
            this.new_count = new_count;
        }

        public void setNew_day(String new_day) {
            this.new_day = new_day;
        }

        public void setInfo(Object info) {
            this.info = info;
        }

        public void setAudio_time(String audio_time) {
            this.audio_time = audio_time;
        }

        public void setAudio(String audio) {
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

        public void setOrganizer(Object organizer) {
            this.organizer = organizer;
        }

        public void setStarttime(Object starttime) {
            this.starttime = starttime;
        }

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

        public String getLamp_date() {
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

        public String getNotify() {
            return notify;
        }

        public String getAvatar_big() {
            return avatar_big;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getAvatar_middle() {
            return avatar_middle;
        }

        public String getNew_count() {
            return new_count;
        }

        public String getNew_day() {
            return new_day;
        }

        public Object getInfo() {
            return info;
        }

        public String getAudio_time() {
            return audio_time;
        }

        public String getAudio() {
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

        public Object getOrganizer() {
            return organizer;
        }

        public Object getStarttime() {
            return starttime;
        }


    }
}
