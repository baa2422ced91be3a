/*
 * Holds a response as plain mutable objects: a top-level wrapper with a success flag and paging
 * counters, one FeedEntity in data, and below it FeedDataEntity, SourceInfoEntity and
 * AttachEntity. Every method only stores or returns a field, with no validation, conversion or
 * copying, so the objects handed to setters are the same ones the getters later return. The same
 * kind of value is typed differently per level: publish_time is a String in FeedEntity and
 * SourceInfoEntity but an int in FeedDataEntity, so callers convert per level. Unset fields keep
 * Java defaults: null for references, 0 or false for primitives.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper does not implement Serializable, unlike its nested types, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException; only the FeedEntity in data can
 * travel that way on its own.
 */
public class PublicWelfareDetailsResponse {

    /**
     * Primitive, so it reads false until setSuccess(true) is called.
     */
    private boolean success;
    private int page;
    /**
     * Unlike page and allpage this count is a String, so a caller wanting a number must parse it:
     * "25" gives 25 through Integer.parseInt, while null or "abc" throws NumberFormatException.
     */
    private String allcount;
    private int allpage;

    /**
     * A single record, not a list, even though page and allpage are present; it stays null until
     * setData is called.
     */
    private FeedEntity data;

    /**
     * Stores the flag as given; like every setter here it runs no checks and has no side effects.
     */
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

    public void setData(FeedEntity data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the raw String, possibly null, exactly as last stored by setAllcount.
     */
    public String getAllcount() {
        return allcount;
    }

    public int getAllpage() {
        return allpage;
    }

    /**
     * Returns the stored reference itself, or null if setData was never called, so callers check
     * for null before reading feed fields.
     */
    public FeedEntity getData() {
        return data;
    }

    /**
     * Serializable record for one feed item. Java serialization walks its fields, so each object
     * held in them, including whatever is stored in phone, must itself be Serializable or
     * writeObject throws NotSerializableException.
     */
    public static class FeedEntity implements Serializable {
        /**
         * Ids, counts and flags at this level are all kept as Strings, so numeric use needs
         * parsing; for example comment_count "3" becomes 3 through Integer.parseInt.
         */
        private String feed_id;
        private String uid;
        private String type;
        private String app;
        private String app_row_table;
        private String app_row_id;
        private String publish_time;
        private String is_del;
        private String from;
        private String comment_count;
        private String repost_count;
        private String comment_all_count;
        private String digg_count;
        private String is_repost;
        private String is_audit;
        /**
         * Coordinates are Strings here, while FeedDataEntity declares fields of the same names as
         * int and SourceInfoEntity as Object.
         */
        private String latitude;
        private String longitude;
        private String address;
        private String is_recommend;
        private String recommend_time;
        /**
         * Typed as Object, so it accepts any value; readers of getPhone must test its runtime type
         * before casting.
         */
        private Object phone;
        private String uname;
        private String email;
        /**
         * Nested payload with its own typed copy of several of these fields; null until
         * setFeed_data is called.
         */
        private FeedDataEntity feed_data;
        private String feed_content;
        private String user_avatar;

        /**
         * The getter sits above its field; Java field order does not affect access, so apply_count
         * is declared below yet reachable here.
         */
        public String getApply_count() {
            return apply_count;
        }

        public void setApply_count(String apply_count) {
            this.apply_count = apply_count;
        }

        private String apply_count;

        /**
         * Returns 0 until setPosition is called, because position is a primitive int.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        private int position;



        /**
         * Public boxed fields start at Integer 0 rather than null, so unboxing them works before
         * any assignment; once a caller assigns null, unboxing throws NullPointerException. They
         * have no accessors and are read or written directly.
         */
        public Integer usergroup_id=0;
        public Integer user_verified_category_id=0;

        public String getAudit_user() {
            return audit_user;
        }

        public void setAudit_user(String audit_user) {
            this.audit_user = audit_user;
        }

        /**
         * Stored as a String and exposed only through getAudit_user and setAudit_user.
         */
        private String audit_user;

        public String getAudit_uid() {
            return audit_uid;
        }

        public void setAudit_uid(String audit_uid) {
            this.audit_uid = audit_uid;
        }

        private String audit_uid;


        /**
         * Holds the attachment wrapper; null until setAttach is called.
         */
        private AttachEntity attach;

        /**
         * Explicitly starts false, which matches the default for a boolean field.
         */
        private boolean is_zan=false;
        /**
         * Public with no initializer, so it is null until a caller assigns it directly.
         */
        public String company;

        /**
         * Named is_zan rather than isIs_zan, so tools that find boolean properties by the get or
         * is prefix may not treat this as the getter paired with setIs_zan.
         */
        public boolean is_zan() {
            return is_zan;
        }

        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

        /**
         * The remaining setters each store their argument unchanged; a null argument simply
         * replaces the current value.
         */
        public void setFeed_id(String feed_id) {
            this.feed_id = feed_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setApp_row_table(String app_row_table) {
            this.app_row_table = app_row_table;
        }

        public void setApp_row_id(String app_row_id) {
            this.app_row_id = app_row_id;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setRepost_count(String repost_count) {
            this.repost_count = repost_count;
        }

        public void setComment_all_count(String comment_all_count) {
            this.comment_all_count = comment_all_count;
        }

        public void setDigg_count(String digg_count) {
            this.digg_count = digg_count;
        }

        public void setIs_repost(String is_repost) {
            this.is_repost = is_repost;
        }

        public void setIs_audit(String is_audit) {
            this.is_audit = is_audit;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setRecommend_time(String recommend_time) {
            this.recommend_time = recommend_time;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Keeps the given reference rather than a copy, so later changes to that FeedDataEntity
         * show through this record.
         */
        public void setFeed_data(FeedDataEntity feed_data) {
            this.feed_data = feed_data;
        }

        public void setFeed_content(String feed_content) {
            this.feed_content = feed_content;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        /**
         * The remaining getters return fields exactly as stored, so any of them may return null if
         * the matching setter was never called.
         */
        public String getFeed_id() {
            return feed_id;
        }

        public String getUid() {
            return uid;
        }

        public String getType() {
            return type;
        }

        public String getApp() {
            return app;
        }

        public String getApp_row_table() {
            return app_row_table;
        }

        public String getApp_row_id() {
            return app_row_id;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getFrom() {
            return from;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getRepost_count() {
            return repost_count;
        }

        public String getComment_all_count() {
            return comment_all_count;
        }

        public String getDigg_count() {
            return digg_count;
        }

        public String getIs_repost() {
            return is_repost;
        }

        public String getIs_audit() {
            return is_audit;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getRecommend_time() {
            return recommend_time;
        }

        /**
         * Callers get a plain Object and must check its type themselves.
         */
        public Object getPhone() {
            return phone;
        }

        public String getUname() {
            return uname;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the shared nested object, so changing it changes this record too.
         */
        public FeedDataEntity getFeed_data() {
            return feed_data;
        }

        public String getFeed_content() {
            return feed_content;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setAttach(AttachEntity attach) {
            this.attach = attach;
        }

        /**
         * May return null; the list inside it may also be null.
         */
        public AttachEntity getAttach() {
            return attach;
        }

        /**
         * Wraps a list of String entries; the list reference is stored and returned as is.
         */
        public static class AttachEntity implements Serializable{
            private List<String> path;

            /**
             * Keeps the caller's list, so adding to that list later also changes what getPath
             * returns.
             */
            public void setPath(List<String> path) {
                this.path = path;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<String> getPath() {
                return path;
            }
        }

        /**
         * Nested payload whose counts, flags, time and coordinates are int, not String as in
         * FeedEntity, so values must be converted when moving between the two levels.
         */
        public static class FeedDataEntity implements Serializable {

            private String content;
            private String body;
            /**
             * Further nested record; null until setSourceInfo is called.
             */
            private SourceInfoEntity sourceInfo;
            private String curid;
            private int from;
            private int latitude;
            private int longitude;
            /**
             * Declared as int here, while FeedEntity holds address as a String and
             * SourceInfoEntity as an Object.
             */
            private int address;
            private int uid;
            private String app;
            private String type;
            private String app_row_id;
            private String app_row_table;
            /**
             * An int, so it cannot hold a value above 2147483647; unset it reads 0.
             */
            private int publish_time;
            private int repost_count;
            private int comment_count;
            private int is_del;
            private int is_repost;
            private int is_audit;

            /**
             * Setters store each argument unchanged with no checks.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setSourceInfo(SourceInfoEntity sourceInfo) {
                this.sourceInfo = sourceInfo;
            }

            public void setCurid(String curid) {
                this.curid = curid;
            }

            public void setFrom(int from) {
                this.from = from;
            }

            public void setLatitude(int latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(int longitude) {
                this.longitude = longitude;
            }

            public void setAddress(int address) {
                this.address = address;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setApp_row_id(String app_row_id) {
                this.app_row_id = app_row_id;
            }

            public void setApp_row_table(String app_row_table) {
                this.app_row_table = app_row_table;
            }

            public void setPublish_time(int publish_time) {
                this.publish_time = publish_time;
            }

            public void setRepost_count(int repost_count) {
                this.repost_count = repost_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public void setIs_repost(int is_repost) {
                this.is_repost = is_repost;
            }

            public void setIs_audit(int is_audit) {
                this.is_audit = is_audit;
            }

            /**
             * Getters return the stored values; unset ints read 0 and unset Strings read null.
             */
            public String getContent() {
                return content;
            }

            public String getBody() {
                return body;
            }

            /**
             * Returns null until setSourceInfo has been called.
             */
            public SourceInfoEntity getSourceInfo() {
                return sourceInfo;
            }

            public String getCurid() {
                return curid;
            }

            public int getFrom() {
                return from;
            }

            public int getLatitude() {
                return latitude;
            }

            public int getLongitude() {
                return longitude;
            }

            public int getAddress() {
                return address;
            }

            public int getUid() {
                return uid;
            }

            public String getApp() {
                return app;
            }

            public String getType() {
                return type;
            }

            public String getApp_row_id() {
                return app_row_id;
            }

            public String getApp_row_table() {
                return app_row_table;
            }

            public int getPublish_time() {
                return publish_time;
            }

            public int getRepost_count() {
                return repost_count;
            }

            public int getComment_count() {
                return comment_count;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getIs_repost() {
                return is_repost;
            }

            public int getIs_audit() {
                return is_audit;
            }

            /**
             * Innermost record holding many of the feed fields again plus client, avatar and
             * source details, mostly as Strings, with several fields typed as Object or List<?> so
             * any value can be stored.
             */
            public static class SourceInfoEntity implements Serializable {
                private String feed_id;
                private String uid;
                private String type;
                private String app;
                private String app_row_table;
                private String app_row_id;
                private String publish_time;
                private String is_del;
                private String from;
                private String comment_count;
                private String repost_count;
                private String comment_all_count;
                private String digg_count;
                private String is_repost;
                private String is_audit;
                /**
                 * Object-typed coordinates and address accept values of any type, so readers must
                 * check the runtime type before use.
                 */
                private Object latitude;
                private Object longitude;
                private Object address;
                private String is_recommend;
                private String recommend_time;
                private String client_ip;
                private String client_port;
                private String feed_content;
                /**
                 * Object-typed, so its content is whatever was last passed to setFrom_data.
                 */
                private Object from_data;
                private String ctime;
                private String uname;
                private String user_avatar;
                private UserGiconEntity user_gicon;
                private String avatar_big;
                private String avatar_middle;
                private String avatar_small;
                /**
                 * The only int among these fields; it reads 0 until setHas_attach is called.
                 */
                private int has_attach;
                private String feedType;
                private Object diggs;
                private String source_body;
                private Object api_source;
                private SourceUserInfoEntity source_user_info;
                private String source_user;
                private String source_type;
                private Object source_title;
                private String source_url;
                private String source_content;
                private String source_table;
                private String source_id;
                /**
                 * Wildcard element type, so elements come out as Object and need casting.
                 */
                private List<?> user_group;
                private List<?> attach;

                /**
                 * Stored and returned unchanged like the other fields of this record.
                 */
                public String getUser_avatar() {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                public void setFeed_id(String feed_id) {
                    this.feed_id = feed_id;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setApp(String app) {
                    this.app = app;
                }

                public void setApp_row_table(String app_row_table) {
                    this.app_row_table = app_row_table;
                }

                public void setApp_row_id(String app_row_id) {
                    this.app_row_id = app_row_id;
                }

                public void setPublish_time(String publish_time) {
                    this.publish_time = publish_time;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public void setFrom(String from) {
                    this.from = from;
                }

                public void setComment_count(String comment_count) {
                    this.comment_count = comment_count;
                }

                public void setRepost_count(String repost_count) {
                    this.repost_count = repost_count;
                }

                public void setComment_all_count(String comment_all_count) {
                    this.comment_all_count = comment_all_count;
                }

                public void setDigg_count(String digg_count) {
                    this.digg_count = digg_count;
                }

                public void setIs_repost(String is_repost) {
                    this.is_repost = is_repost;
                }

                public void setIs_audit(String is_audit) {
                    this.is_audit = is_audit;
                }

                /**
                 * Takes Object, so a String, a number or null are all accepted.
                 */
                public void setLatitude(Object latitude) {
                    this.latitude = latitude;
                }

                public void setLongitude(Object longitude) {
                    this.longitude = longitude;
                }

                public void setAddress(Object address) {
                    this.address = address;
                }

                public void setIs_recommend(String is_recommend) {
                    this.is_recommend = is_recommend;
                }

                public void setRecommend_time(String recommend_time) {
                    this.recommend_time = recommend_time;
                }

                public void setClient_ip(String client_ip) {
                    this.client_ip = client_ip;
                }

                public void setClient_port(String client_port) {
                    this.client_port = client_port;
                }

                public void setFeed_content(String feed_content) {
                    this.feed_content = feed_content;
                }

                public void setFrom_data(Object from_data) {
                    this.from_data = from_data;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }

                public void setUser_gicon(UserGiconEntity user_gicon) {
                    this.user_gicon = user_gicon;
                }

                public void setAvatar_big(String avatar_big) {
                    this.avatar_big = avatar_big;
                }

                public void setAvatar_middle(String avatar_middle) {
                    this.avatar_middle = avatar_middle;
                }

                public void setAvatar_small(String avatar_small) {
                    this.avatar_small = avatar_small;
                }

                /**
                 * Plain assignment; any int, including negatives, is stored as given.
                 */
                public void setHas_attach(int has_attach) {
                    this.has_attach = has_attach;
                }

                public void setFeedType(String feedType) {
                    this.feedType = feedType;
                }

                public void setDiggs(Object diggs) {
                    this.diggs = diggs;
                }

                public void setSource_body(String source_body) {
                    this.source_body = source_body;
                }

                public void setApi_source(Object api_source) {
                    this.api_source = api_source;
                }

                public void setSource_user_info(SourceUserInfoEntity source_user_info) {
                    this.source_user_info = source_user_info;
                }

                public void setSource_user(String source_user) {
                    this.source_user = source_user;
                }

                public void setSource_type(String source_type) {
                    this.source_type = source_type;
                }

                public void setSource_title(Object source_title) {
                    this.source_title = source_title;
                }

                public void setSource_url(String source_url) {
                    this.source_url = source_url;
                }

                public void setSource_content(String source_content) {
                    this.source_content = source_content;
                }

                public void setSource_table(String source_table) {
                    this.source_table = source_table;
                }

                public void setSource_id(String source_id) {
                    this.source_id = source_id;
                }

                /**
                 * Keeps the caller's list reference rather than a copy.
                 */
                public void setUser_group(List<?> user_group) {
                    this.user_group = user_group;
                }

                public void setAttach(List<?> attach) {
                    this.attach = attach;
                }

                public String getFeed_id() {
                    return feed_id;
                }

                public String getUid() {
                    return uid;
                }

                public String getType() {
                    return type;
                }

                public String getApp() {
                    return app;
                }

                public String getApp_row_table() {
                    return app_row_table;
                }

                public String getApp_row_id() {
                    return app_row_id;
                }

                public String getPublish_time() {
                    return publish_time;
                }

                public String getIs_del() {
                    return is_del;
                }

                public String getFrom() {
                    return from;
                }

                public String getComment_count() {
                    return comment_count;
                }

                public String getRepost_count() {
                    return repost_count;
                }

                public String getComment_all_count() {
                    return comment_all_count;
                }

                public String getDigg_count() {
                    return digg_count;
                }

                public String getIs_repost() {
                    return is_repost;
                }

                public String getIs_audit() {
                    return is_audit;
                }

                /**
                 * Returns an Object; the caller decides how to interpret it.
                 */
                public Object getLatitude() {
                    return latitude;
                }

                public Object getLongitude() {
                    return longitude;
                }

                public Object getAddress() {
                    return address;
                }

                public String getIs_recommend() {
                    return is_recommend;
                }

                public String getRecommend_time() {
                    return recommend_time;
                }

                public String getClient_ip() {
                    return client_ip;
                }

                public String getClient_port() {
                    return client_port;
                }

                public String getFeed_content() {
                    return feed_content;
                }

                public Object getFrom_data() {
                    return from_data;
                }

                public String getCtime() {
                    return ctime;
                }

                public String getUname() {
                    return uname;
                }

                public UserGiconEntity getUser_gicon() {
                    return user_gicon;
                }

                public String getAvatar_big() {
                    return avatar_big;
                }

                public String getAvatar_middle() {
                    return avatar_middle;
                }

                public String getAvatar_small() {
                    return avatar_small;
                }

                /**
                 * Returns 0 when has_attach was never set.
                 */
                public int getHas_attach() {
                    return has_attach;
                }

                public String getFeedType() {
                    return feedType;
                }

                public Object getDiggs() {
                    return diggs;
                }

                public String getSource_body() {
                    return source_body;
                }

                public Object getApi_source() {
                    return api_source;
                }

                public SourceUserInfoEntity getSource_user_info() {
                    return source_user_info;
                }

                public String getSource_user() {
                    return source_user;
                }

                public String getSource_type() {
                    return source_type;
                }

                public Object getSource_title() {
                    return source_title;
                }

                public String getSource_url() {
                    return source_url;
                }

                public String getSource_content() {
                    return source_content;
                }

                public String getSource_table() {
                    return source_table;
                }

                public String getSource_id() {
                    return source_id;
                }

                public List<?> getUser_group() {
                    return user_group;
                }

                /**
                 * Unlike FeedEntity.getAttach, this returns a raw List<?>, not an AttachEntity.
                 */
                public List<?> getAttach() {
                    return attach;
                }

                /**
                 * Declares no fields, so an instance stores no values; it only types
                 * source_user_info.
                 */
                public static class SourceUserInfoEntity implements Serializable {
                }

                /**
                 * Declares no fields, so an instance stores no values; it only types user_gicon.
                 */
                public static class UserGiconEntity implements Serializable {
                }
            }
        }
    }
}
