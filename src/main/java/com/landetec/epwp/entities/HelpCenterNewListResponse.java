/*
 * Holds one page of feed records as plain mutable value objects. The page envelope carries a
 * success flag, paging counters and a list of FeedEntity. Each FeedEntity can point to a
 * FeedDataEntity, which points to a SourceInfoEntity holding a list of AttachEntity; further
 * nested classes describe user, group and credit shapes. No method does more than store or return
 * a field, so there's no validation, no derived value and no required call order, and getters hand
 * back the very objects and lists the setters received. Every class implements Serializable so a
 * whole graph of these objects can be serialized together.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder for one page of results. Fields start at Java defaults (false, 0, null) and
 * change only through the setters below. Nothing checks that page lies within allpage, or that the
 * size of data agrees with allcount, so readers must not assume those relations. No
 * serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class HelpCenterNewListResponse implements Serializable{

    /**
     * Defaults to false, so an instance whose setSuccess was never called reads as unsuccessful
     * through isSuccess; a default-constructed response can't be told apart from one explicitly
     * marked false.
     */
    private boolean success;
    /**
     * Plain int with no range check: it may be 0, negative or larger than allpage. Callers
     * comparing it with getAllpage must handle every case themselves; for example, page 3 with
     * allpage 3 gives page == allpage, and page 0 with allpage 0 is what an untouched instance
     * reports.
     */
    private int page;
    /**
     * Kept as a String, unlike the int counters beside it, so it stays null when unset and must be
     * parsed before arithmetic. Integer.parseInt throws NumberFormatException on null, on an empty
     * string and on text such as "12a", so any caller doing sums or comparisons needs to catch or
     * pre-check that.
     */
    private String allcount;
    /**
     * Plain int defaulting to 0; it isn't derived from allcount or the size of data, so an empty
     * data list and allpage 5 can coexist.
     */
    private int allpage;

    /**
     * Null until setData is called, so iterating getData() needs a null check; an empty list and
     * null are distinct states here. Element order is whatever the list passed in had, since
     * nothing here sorts or filters it.
     */
    private List<FeedEntity> data;

    /**
     * Stores the flag as given; nothing else in the object changes with it, so data and the
     * counters keep their values whether success is true or false.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Accepts any int, including values outside 1..allpage; see the page field for how callers
     * must treat that.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Accepts any text, including null or non-numeric strings; parsing, if any, happens in the
     * reader.
     */
    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    /**
     * Keeps the caller's list instance rather than a copy: later adds or removes on that list show
     * through getData, and one list handed to two responses is shared by both.
     */
    public void setData(List<FeedEntity> data) {
        this.data = data;
    }

    /**
     * Boolean-style accessor for success; returns false on a fresh instance.
     */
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

    /**
     * Returns the stored list itself, so removing or adding elements on the result changes what
     * this response holds, and a null result means setData was never called or was called with
     * null.
     */
    public List<FeedEntity> getData() {
        return data;
    }

    /**
     * One record in the data list. Nearly every field is a String, including counts, flags,
     * coordinates and times, so readers parse where numbers are needed and treat null as not set.
     * It links to one AttachEntity directly and to a FeedDataEntity whose same-named fields are
     * ints instead, so values copied between the two levels need converting. The only field with a
     * non-null or non-zero starting value is is_zan.
     */
    public static class FeedEntity implements Serializable {
        /**
         * The only field in this class with an explicit initializer; since false is also the Java
         * default for boolean, a new FeedEntity reads false either way until setIs_zan(true) is
         * called.
         */
        private boolean is_zan = false;

        /**
         * A single AttachEntity, typed through the nested path
         * FeedDataEntity.SourceInfoEntity.AttachEntity, while SourceInfoEntity itself holds a List
         * of the same type. Moving or renaming AttachEntity therefore changes this field's type as
         * well, and the object stored here is independent of any element in that list unless the
         * same instance was passed to both.
         */
        private FeedDataEntity.SourceInfoEntity.AttachEntity attach;
        /**
         * Identifier kept as text; comparing two records' feed_id uses String.equals, so "7" and
         * "07" count as different.
         */
        private String feed_id;
        /**
         * Text here, while FeedDataEntity.uid is an int; copying between them needs
         * Integer.parseInt in one direction and String.valueOf in the other, and "042" becomes 42
         * and then "42" after that round trip.
         */
        private String uid;
        private String type;
        private String app;
        private String app_row_table;
        private String app_row_id;
        /**
         * Stored as text exactly as set; nothing here parses it into a time value, so ordering
         * records by it with String.compareTo is only meaningful if every value has the same width
         * and format.
         */
        private String publish_time;
        private String is_del;
        private String from;
        /**
         * Counts in this class are Strings: getComment_count() returns something like "12", not
         * 12. Compared as text, "9".compareTo("12") is positive because '9' sorts after '1', so
         * parse with Integer.parseInt before comparing or summing. comment_all_count is a separate
         * field and is not derived from comment_count.
         */
        private String comment_count;
        private String repost_count;
        private String comment_all_count;
        /**
         * Same String-count handling as comment_count; a null here means the setter was never
         * called or received null, not zero.
         */
        private String digg_count;
        private String is_repost;
        private String is_audit;
        /**
         * Latitude and longitude are Strings here, ints in FeedDataEntity and Object in
         * SourceInfoEntity. Moving a value between those levels needs a conversion each time;
         * Integer.parseInt throws on fractional text such as "31.2", so Double.parseDouble would
         * be needed for that form before any narrowing to int.
         */
        private String latitude;
        private String longitude;
        private String address;
        private String is_recommend;
        private String recommend_time;
        /**
         * Stored as given, with no format check; the object passes it along unchanged to anything
         * that reads it or serializes the record.
         */
        private String phone;
        private String uname;
        private String email;

        /**
         * Nested FeedDataEntity, null until setFeed_data is called. Chains such as
         * getFeed_data().getSourceInfo().getAttach() need a null check at each step, because any
         * link can be unset independently of the others.
         */
        private FeedDataEntity feed_data;
        private String feed_content;
        private String user_avatar;

        /**
         * Returns the flag last passed to setIs_zan, or false if it was never called; it has no
         * get or is prefix of its own, so callers use is_zan() by that exact name.
         */
        public boolean is_zan() {
            return is_zan;
        }

        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

        /**
         * Returns the stored AttachEntity reference; changes made through it are visible to every
         * holder of the same instance.
         */
        public FeedDataEntity.SourceInfoEntity.AttachEntity getAttach() {
            return attach;
        }

        /**
         * Keeps the given AttachEntity without copying; passing null clears the link.
         */
        public void setAttach(FeedDataEntity.SourceInfoEntity.AttachEntity attach) {
            this.attach = attach;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Keeps the given FeedDataEntity by reference, so editing it afterwards through another
         * variable also edits what getFeed_data returns.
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

        public String getPhone() {
            return phone;
        }

        public String getUname() {
            return uname;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the stored FeedDataEntity itself, or null when none was set.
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



        /**
         * Nested record held by FeedEntity.feed_data. Many field names repeat FeedEntity's, but
         * from, latitude, longitude, address, uid, publish_time, the two counts and the three is_
         * fields are ints here. Unset ints read as 0 rather than null, so an explicit 0 and a
         * missing value can't be told apart at this level. It owns the link to SourceInfoEntity.
         */
        public static class FeedDataEntity implements Serializable {
            /**
             * content and body are independent Strings; neither is computed from the other or from
             * FeedEntity.feed_content.
             */
            private String content;
            private String body;

            /**
             * Null until setSourceInfo; it's the only path in this class to the attachment list in
             * SourceInfoEntity.
             */
            private SourceInfoEntity sourceInfo;
            /**
             * Opaque text stored and returned unchanged.
             */
            private String curid;
            /**
             * int here but String in FeedEntity and SourceInfoEntity; defaults to 0 when never
             * set.
             */
            private int from;
            /**
             * latitude, longitude and address are ints here, so they can't carry fractional or
             * textual values; setting them from FeedEntity's Strings needs parsing, and a value
             * like "31.2" makes Integer.parseInt throw NumberFormatException.
             */
            private int latitude;
            private int longitude;
            private int address;
            /**
             * int form of the uid that FeedEntity keeps as text; for example FeedEntity uid "42"
             * matches 42 here only after Integer.parseInt.
             */
            private int uid;
            private String app;
            private String type;
            private String app_row_id;
            private String app_row_table;
            /**
             * An int, so values above Integer.MAX_VALUE (2147483647) can't be held without
             * narrowing; FeedEntity keeps publish_time as text, which has no such limit.
             */
            private int publish_time;
            /**
             * Counts default to 0 and are not kept in step with FeedEntity's String counts; the
             * two can differ if set separately.
             */
            private int repost_count;
            private int comment_count;
            /**
             * The three is_ fields are ints defaulting to 0; nothing here restricts them to 0 or
             * 1, so any int set is returned as is.
             */
            private int is_del;
            private int is_repost;
            private int is_audit;

            public void setContent(String content) {
                this.content = content;
            }

            public void setBody(String body) {
                this.body = body;
            }

            /**
             * Keeps the given SourceInfoEntity by reference; its attach list is shared along with
             * it.
             */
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

            public String getContent() {
                return content;
            }

            public String getBody() {
                return body;
            }

            /**
             * Returns the stored SourceInfoEntity, or null when it was never set.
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
             * Detail record reached through FeedDataEntity.getSourceInfo(). Besides its String
             * fields it has several Object-typed ones (latitude, longitude, address, from_data,
             * diggs, api_source, source_title) whose runtime type is whatever was passed to their
             * setters, plus an attachment list declared after the accessors. It also nests the
             * attachment, group and user-detail classes used elsewhere in this document.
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
                 * Object lets any value be stored here; readers must check with instanceof before
                 * casting, because casting an Integer to String throws ClassCastException. When
                 * the record is serialized, whatever object sits here must itself be Serializable
                 * or writing fails with NotSerializableException.
                 */
                private Object latitude;
                private Object longitude;
                /**
                 * Same Object handling as latitude and longitude; FeedEntity's String address and
                 * FeedDataEntity's int address are separate fields and aren't derived from this
                 * one.
                 */
                private Object address;
                private String is_recommend;
                private String recommend_time;
                /**
                 * Kept as text with no format check, and client_port is a separate String rather
                 * than a number.
                 */
                private String client_ip;
                private String client_port;
                /**
                 * Independent of FeedEntity.feed_content; setting one doesn't change the other.
                 */
                private String feed_content;
                /**
                 * Object-typed like latitude; any instance passed to setFrom_data is returned
                 * unchanged by getFrom_data, and its type decides whether serialization of the
                 * record succeeds.
                 */
                private Object from_data;
                private String ctime;
                private String uname;
                private String avatar_big;
                private String avatar_middle;
                private String avatar_small;
                /**
                 * The only int field in this class, defaulting to 0. Nothing links it to the
                 * attach list, so has_attach and getAttach() can disagree, for instance has_attach
                 * 1 with a null or empty list; check the list itself before indexing into it.
                 */
                private int has_attach;
                private String feedType;
                /**
                 * Object-typed; callers must inspect the runtime type before using it as a list,
                 * map or number.
                 */
                private Object diggs;
                private String source_body;
                /**
                 * Object-typed like diggs, with the same instanceof and Serializable concerns.
                 */
                private Object api_source;
                private String source_user;
                private String source_type;
                /**
                 * Object, while the neighbouring source_url and source_content are Strings, so
                 * code that treats all source_ fields uniformly as text must convert this one
                 * explicitly, for example with String.valueOf, which yields "null" for a null
                 * reference.
                 */
                private Object source_title;
                private String source_url;
                private String source_content;
                private String source_table;
                private String source_id;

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

                public void setAvatar_big(String avatar_big) {
                    this.avatar_big = avatar_big;
                }

                public void setAvatar_middle(String avatar_middle) {
                    this.avatar_middle = avatar_middle;
                }

                public void setAvatar_small(String avatar_small) {
                    this.avatar_small = avatar_small;
                }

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
                 * Stores the list reference, not a copy. The backing field is declared further
                 * down, after the getters; Java lets methods use a field declared anywhere in the
                 * class body.
                 */
                public void setAttach(List<AttachEntity> attach) {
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

                public String getAvatar_big() {
                    return avatar_big;
                }

                public String getAvatar_middle() {
                    return avatar_middle;
                }

                public String getAvatar_small() {
                    return avatar_small;
                }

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

                /**
                 * Returns the stored list itself: null if setAttach was never called, and any
                 * edits to the result change this record.
                 */
                public List<AttachEntity> getAttach() {
                    return attach;
                }

                /**
                 * Declared after the accessors with no initializer, so it starts null; its
                 * position affects nothing at runtime because only initializers run in textual
                 * order.
                 */
                private List<AttachEntity> attach;

                /**
                 * One attachment. It is both the element type of SourceInfoEntity.attach and the
                 * type of FeedEntity's single attach field, so a change here affects both uses.
                 * path is the only List field; the rest are Strings, including size, which must be
                 * parsed before arithmetic.
                 */
                public static class AttachEntity implements Serializable {
                    /**
                     * Null until setPath; the list passed in is kept by reference and returned as
                     * is by getPath.
                     */
                    private List<String> path;
                    private String attach_id;
                    private String attach_name;
                    private String attach_url;
                    private String extension;
                    /**
                     * Text rather than a number: Integer.parseInt or Long.parseLong is needed
                     * before comparing sizes, and "900" compares greater than "1200" as text
                     * because '9' follows '1'.
                     */
                    private String size;
                    /**
                     * attach_small, attach_medium, attach_middle and attach_middle_box are four
                     * independent Strings; none is derived from attach_url or from another, so
                     * each must be set on its own.
                     */
                    private String attach_small;
                    private String attach_medium;
                    private String attach_middle;
                    private String attach_middle_box;

                    /**
                     * Returns the stored list, so adding to the result adds to this attachment's
                     * path.
                     */
                    public List<String> getPath() {
                        return path;
                    }

                    public void setPath(List<String> path) {
                        this.path = path;
                    }

                    public void setAttach_id(String attach_id) {
                        this.attach_id = attach_id;
                    }

                    public void setAttach_name(String attach_name) {
                        this.attach_name = attach_name;
                    }

                    public void setAttach_url(String attach_url) {
                        this.attach_url = attach_url;
                    }

                    public void setExtension(String extension) {
                        this.extension = extension;
                    }

                    public void setSize(String size) {
                        this.size = size;
                    }

                    public void setAttach_small(String attach_small) {
                        this.attach_small = attach_small;
                    }

                    public void setAttach_medium(String attach_medium) {
                        this.attach_medium = attach_medium;
                    }

                    public void setAttach_middle(String attach_middle) {
                        this.attach_middle = attach_middle;
                    }

                    public void setAttach_middle_box(String attach_middle_box) {
                        this.attach_middle_box = attach_middle_box;
                    }

                    public String getAttach_id() {
                        return attach_id;
                    }

                    public String getAttach_name() {
                        return attach_name;
                    }

                    public String getAttach_url() {
                        return attach_url;
                    }

                    public String getExtension() {
                        return extension;
                    }

                    public String getSize() {
                        return size;
                    }

                    public String getAttach_small() {
                        return attach_small;
                    }

                    public String getAttach_medium() {
                        return attach_medium;
                    }

                    public String getAttach_middle() {
                        return attach_middle;
                    }

                    public String getAttach_middle_box() {
                        return attach_middle_box;
                    }
                }

                /**
                 * Group record of eight String fields. A class with the same simple name and the
                 * same fields also sits inside SourceUserInfoEntity; the two are distinct types,
                 * so an instance of one can't be assigned to a variable of the other, and code
                 * must name them by their enclosing class (SourceInfoEntity.UserGroupEntity versus
                 * SourceInfoEntity.SourceUserInfoEntity.UserGroupEntity).
                 */
                public static class UserGroupEntity implements Serializable {
                    private String user_group_id;
                    private String user_group_name;
                    /**
                     * Time kept as text, stored and returned without parsing.
                     */
                    private String ctime;
                    private String user_group_icon;
                    private String user_group_type;
                    private String app_name;
                    private String is_authenticate;
                    private String user_group_icon_url;

                    public void setUser_group_id(String user_group_id) {
                        this.user_group_id = user_group_id;
                    }

                    public void setUser_group_name(String user_group_name) {
                        this.user_group_name = user_group_name;
                    }

                    public void setCtime(String ctime) {
                        this.ctime = ctime;
                    }

                    public void setUser_group_icon(String user_group_icon) {
                        this.user_group_icon = user_group_icon;
                    }

                    public void setUser_group_type(String user_group_type) {
                        this.user_group_type = user_group_type;
                    }

                    public void setApp_name(String app_name) {
                        this.app_name = app_name;
                    }

                    public void setIs_authenticate(String is_authenticate) {
                        this.is_authenticate = is_authenticate;
                    }

                    public void setUser_group_icon_url(String user_group_icon_url) {
                        this.user_group_icon_url = user_group_icon_url;
                    }

                    public String getUser_group_id() {
                        return user_group_id;
                    }

                    public String getUser_group_name() {
                        return user_group_name;
                    }

                    public String getCtime() {
                        return ctime;
                    }

                    public String getUser_group_icon() {
                        return user_group_icon;
                    }

                    public String getUser_group_type() {
                        return user_group_type;
                    }

                    public String getApp_name() {
                        return app_name;
                    }

                    public String getIs_authenticate() {
                        return is_authenticate;
                    }

                    public String getUser_group_icon_url() {
                        return user_group_icon_url;
                    }
                }

                /**
                 * User detail record with mostly String fields and five Object ones (api_key,
                 * invite_code, openid, open_type, input_city). Times such as ctime,
                 * last_login_time and last_post_time stay as the strings given to their setters,
                 * with no parsing or format check. It nests its own group, credit and icon
                 * classes, which are separate types from the similarly shaped classes at the
                 * SourceInfoEntity level.
                 */
                public static class SourceUserInfoEntity implements Serializable {
                    private String uid;
                    private String phone;
                    private String login_salt;
                    private String uname;
                    private String email;
                    private String sex;
                    private String location;
                    private String is_audit;
                    private String is_active;
                    private String is_init;
                    private String ctime;
                    private String identity;
                    /**
                     * Object-typed; the same instanceof-before-cast and Serializable requirements
                     * as SourceInfoEntity's Object fields apply to it and to invite_code, openid,
                     * open_type and input_city.
                     */
                    private Object api_key;
                    private String domain;
                    /**
                     * province, city, area and location are independent Strings; none is computed
                     * from the others, and input_city is a separate Object-typed field.
                     */
                    private String province;
                    private String city;
                    private String area;
                    private String reg_ip;
                    private String lang;
                    private String timezone;
                    private String is_del;
                    private String first_letter;
                    private String intro;
                    private String last_login_time;
                    private String last_feed_id;
                    private String last_post_time;
                    private String search_key;
                    private Object invite_code;
                    private String feed_email_time;
                    private String send_email_time;
                    private Object openid;
                    private Object open_type;
                    private Object input_city;
                    private String is_fixed;
                    private String avatar_original;
                    /**
                     * The avatar Strings for the various sizes are set one by one and aren't
                     * derived from avatar_original or avatar_url.
                     */
                    private String avatar_big;
                    private String avatar_middle;
                    private String avatar_small;
                    private String avatar_tiny;
                    private String avatar_url;
                    /**
                     * The field name starts with an upper-case W while its accessors are
                     * getWspace_url and setWspace_url; renaming the field means updating the
                     * this.Wspace_url references in both accessors to match.
                     */
                    private String Wspace_url;
                    private String space_link;
                    private String space_link_no;
                    /**
                     * The w3g_ fields parallel space_url, space_link and space_link_no but are
                     * separate values, not computed from them.
                     */
                    private String w3g_space_url;
                    private String w3g_space_link;
                    private String w3g_space_link_no;
                    private String group_icon;

                    public void setUid(String uid) {
                        this.uid = uid;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public void setLogin_salt(String login_salt) {
                        this.login_salt = login_salt;
                    }

                    public void setUname(String uname) {
                        this.uname = uname;
                    }

                    public void setEmail(String email) {
                        this.email = email;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
                    }

                    public void setLocation(String location) {
                        this.location = location;
                    }

                    public void setIs_audit(String is_audit) {
                        this.is_audit = is_audit;
                    }

                    public void setIs_active(String is_active) {
                        this.is_active = is_active;
                    }

                    public void setIs_init(String is_init) {
                        this.is_init = is_init;
                    }

                    public void setCtime(String ctime) {
                        this.ctime = ctime;
                    }

                    public void setIdentity(String identity) {
                        this.identity = identity;
                    }

                    public void setApi_key(Object api_key) {
                        this.api_key = api_key;
                    }

                    public void setDomain(String domain) {
                        this.domain = domain;
                    }

                    public void setProvince(String province) {
                        this.province = province;
                    }

                    public void setCity(String city) {
                        this.city = city;
                    }

                    public void setArea(String area) {
                        this.area = area;
                    }

                    public void setReg_ip(String reg_ip) {
                        this.reg_ip = reg_ip;
                    }

                    public void setLang(String lang) {
                        this.lang = lang;
                    }

                    public void setTimezone(String timezone) {
                        this.timezone = timezone;
                    }

                    public void setIs_del(String is_del) {
                        this.is_del = is_del;
                    }

                    public void setFirst_letter(String first_letter) {
                        this.first_letter = first_letter;
                    }

                    public void setIntro(String intro) {
                        this.intro = intro;
                    }

                    public void setLast_login_time(String last_login_time) {
                        this.last_login_time = last_login_time;
                    }

                    public void setLast_feed_id(String last_feed_id) {
                        this.last_feed_id = last_feed_id;
                    }

                    public void setLast_post_time(String last_post_time) {
                        this.last_post_time = last_post_time;
                    }

                    public void setSearch_key(String search_key) {
                        this.search_key = search_key;
                    }

                    public void setInvite_code(Object invite_code) {
                        this.invite_code = invite_code;
                    }

                    public void setFeed_email_time(String feed_email_time) {
                        this.feed_email_time = feed_email_time;
                    }

                    public void setSend_email_time(String send_email_time) {
                        this.send_email_time = send_email_time;
                    }

                    public void setOpenid(Object openid) {
                        this.openid = openid;
                    }

                    public void setOpen_type(Object open_type) {
                        this.open_type = open_type;
                    }

                    public void setInput_city(Object input_city) {
                        this.input_city = input_city;
                    }

                    public void setIs_fixed(String is_fixed) {
                        this.is_fixed = is_fixed;
                    }

                    public void setAvatar_original(String avatar_original) {
                        this.avatar_original = avatar_original;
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

                    public void setAvatar_tiny(String avatar_tiny) {
                        this.avatar_tiny = avatar_tiny;
                    }

                    public void setAvatar_url(String avatar_url) {
                        this.avatar_url = avatar_url;
                    }

                    /**
                     * The parameter shares the field's capitalized name, so this. is what selects
                     * the field; without it the assignment would write the parameter to itself.
                     */
                    public void setWspace_url(String Wspace_url) {
                        this.Wspace_url = Wspace_url;
                    }

                    public void setSpace_link(String space_link) {
                        this.space_link = space_link;
                    }

                    public void setSpace_link_no(String space_link_no) {
                        this.space_link_no = space_link_no;
                    }

                    public void setW3g_space_url(String w3g_space_url) {
                        this.w3g_space_url = w3g_space_url;
                    }

                    public void setW3g_space_link(String w3g_space_link) {
                        this.w3g_space_link = w3g_space_link;
                    }

                    public void setW3g_space_link_no(String w3g_space_link_no) {
                        this.w3g_space_link_no = w3g_space_link_no;
                    }

                    public void setGroup_icon(String group_icon) {
                        this.group_icon = group_icon;
                    }

                    public String getUid() {
                        return uid;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public String getLogin_salt() {
                        return login_salt;
                    }

                    public String getUname() {
                        return uname;
                    }

                    public String getEmail() {
                        return email;
                    }

                    public String getSex() {
                        return sex;
                    }

                    public String getLocation() {
                        return location;
                    }

                    public String getIs_audit() {
                        return is_audit;
                    }

                    public String getIs_active() {
                        return is_active;
                    }

                    public String getIs_init() {
                        return is_init;
                    }

                    public String getCtime() {
                        return ctime;
                    }

                    public String getIdentity() {
                        return identity;
                    }

                    public Object getApi_key() {
                        return api_key;
                    }

                    public String getDomain() {
                        return domain;
                    }

                    public String getProvince() {
                        return province;
                    }

                    public String getCity() {
                        return city;
                    }

                    public String getArea() {
                        return area;
                    }

                    public String getReg_ip() {
                        return reg_ip;
                    }

                    public String getLang() {
                        return lang;
                    }

                    public String getTimezone() {
                        return timezone;
                    }

                    public String getIs_del() {
                        return is_del;
                    }

                    public String getFirst_letter() {
                        return first_letter;
                    }

                    public String getIntro() {
                        return intro;
                    }

                    public String getLast_login_time() {
                        return last_login_time;
                    }

                    public String getLast_feed_id() {
                        return last_feed_id;
                    }

                    public String getLast_post_time() {
                        return last_post_time;
                    }

                    public String getSearch_key() {
                        return search_key;
                    }

                    public Object getInvite_code() {
                        return invite_code;
                    }

                    public String getFeed_email_time() {
                        return feed_email_time;
                    }

                    public String getSend_email_time() {
                        return send_email_time;
                    }

                    public Object getOpenid() {
                        return openid;
                    }

                    public Object getOpen_type() {
                        return open_type;
                    }

                    public Object getInput_city() {
                        return input_city;
                    }

                    public String getIs_fixed() {
                        return is_fixed;
                    }

                    public String getAvatar_original() {
                        return avatar_original;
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

                    public String getAvatar_tiny() {
                        return avatar_tiny;
                    }

                    public String getAvatar_url() {
                        return avatar_url;
                    }

                    public String getWspace_url() {
                        return Wspace_url;
                    }

                    public String getSpace_link() {
                        return space_link;
                    }

                    public String getSpace_link_no() {
                        return space_link_no;
                    }

                    public String getW3g_space_url() {
                        return w3g_space_url;
                    }

                    public String getW3g_space_link() {
                        return w3g_space_link;
                    }

                    public String getW3g_space_link_no() {
                        return w3g_space_link_no;
                    }

                    public String getGroup_icon() {
                        return group_icon;
                    }

                    /**
                     * Same eight String fields as the UserGroupEntity declared directly in
                     * SourceInfoEntity, but a separate nested type; there is no conversion between
                     * them, so copying means calling each getter and setter pair.
                     */
                    public static class UserGroupEntity implements Serializable {
                        private String user_group_id;
                        private String user_group_name;
                        private String ctime;
                        private String user_group_icon;
                        private String user_group_type;
                        private String app_name;
                        private String is_authenticate;
                        private String user_group_icon_url;

                        public void setUser_group_id(String user_group_id) {
                            this.user_group_id = user_group_id;
                        }

                        public void setUser_group_name(String user_group_name) {
                            this.user_group_name = user_group_name;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public void setUser_group_icon(String user_group_icon) {
                            this.user_group_icon = user_group_icon;
                        }

                        public void setUser_group_type(String user_group_type) {
                            this.user_group_type = user_group_type;
                        }

                        public void setApp_name(String app_name) {
                            this.app_name = app_name;
                        }

                        public void setIs_authenticate(String is_authenticate) {
                            this.is_authenticate = is_authenticate;
                        }

                        public void setUser_group_icon_url(String user_group_icon_url) {
                            this.user_group_icon_url = user_group_icon_url;
                        }

                        public String getUser_group_id() {
                            return user_group_id;
                        }

                        public String getUser_group_name() {
                            return user_group_name;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public String getUser_group_icon() {
                            return user_group_icon;
                        }

                        public String getUser_group_type() {
                            return user_group_type;
                        }

                        public String getApp_name() {
                            return app_name;
                        }

                        public String getIs_authenticate() {
                            return is_authenticate;
                        }

                        public String getUser_group_icon_url() {
                            return user_group_icon_url;
                        }
                    }

                    /**
                     * Identical field set to both UserGroupEntity classes yet a distinct type;
                     * nothing converts between them, so moving data across needs a field-by-field
                     * copy, and adding a field to one doesn't add it to the others.
                     */
                    public static class ApiUserGroupEntity implements Serializable {
                        private String user_group_id;
                        private String user_group_name;
                        private String ctime;
                        private String user_group_icon;
                        private String user_group_type;
                        private String app_name;
                        private String is_authenticate;
                        private String user_group_icon_url;

                        public void setUser_group_id(String user_group_id) {
                            this.user_group_id = user_group_id;
                        }

                        public void setUser_group_name(String user_group_name) {
                            this.user_group_name = user_group_name;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public void setUser_group_icon(String user_group_icon) {
                            this.user_group_icon = user_group_icon;
                        }

                        public void setUser_group_type(String user_group_type) {
                            this.user_group_type = user_group_type;
                        }

                        public void setApp_name(String app_name) {
                            this.app_name = app_name;
                        }

                        public void setIs_authenticate(String is_authenticate) {
                            this.is_authenticate = is_authenticate;
                        }

                        public void setUser_group_icon_url(String user_group_icon_url) {
                            this.user_group_icon_url = user_group_icon_url;
                        }

                        public String getUser_group_id() {
                            return user_group_id;
                        }

                        public String getUser_group_name() {
                            return user_group_name;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public String getUser_group_icon() {
                            return user_group_icon;
                        }

                        public String getUser_group_type() {
                            return user_group_type;
                        }

                        public String getApp_name() {
                            return app_name;
                        }

                        public String getIs_authenticate() {
                            return is_authenticate;
                        }

                        public String getUser_group_icon_url() {
                            return user_group_icon_url;
                        }
                    }

                    /**
                     * Bundles three parts: credit, creditType and level. The names experience and
                     * score appear at two levels with different types: in CreditTypeEntity they
                     * are Strings, in CreditEntity they are ExperienceEntity and ScoreEntity
                     * objects, each holding an int value and a String alias. For example
                     * getCredit().getScore().getValue() yields an int, while
                     * getCreditType().getScore() yields a String.
                     */
                    public static class CreditInfoEntity implements Serializable {
                        /**
                         * Null until setCredit; reaching the numeric value requires two more
                         * non-null links, experience or score, before getValue.
                         */
                        private CreditEntity credit;
                        private CreditTypeEntity creditType;
                        private LevelEntity level;

                        public void setCredit(CreditEntity credit) {
                            this.credit = credit;
                        }

                        public void setCreditType(CreditTypeEntity creditType) {
                            this.creditType = creditType;
                        }

                        public void setLevel(LevelEntity level) {
                            this.level = level;
                        }

                        public CreditEntity getCredit() {
                            return credit;
                        }

                        public CreditTypeEntity getCreditType() {
                            return creditType;
                        }

                        public LevelEntity getLevel() {
                            return level;
                        }

                        /**
                         * level and nextNeed are ints defaulting to 0, while start and end are
                         * Strings. Nothing computes nextNeed from start or end or checks level
                         * against them, so arithmetic between them needs parsing first; start
                         * "100" and end "200" become 100 and 200 via Integer.parseInt, giving a
                         * difference of 100.
                         */
                        public static class LevelEntity implements Serializable {
                            private int level;
                            private String name;
                            private String image;
                            /**
                             * start and end are kept as text; a null or non-numeric value makes
                             * Integer.parseInt throw.
                             */
                            private String start;
                            private String end;
                            private String level_type;
                            /**
                             * Plain int defaulting to 0; whatever the setter receives is returned,
                             * with no recomputation when level, start or end change.
                             */
                            private int nextNeed;
                            private String nextName;
                            /**
                             * src and image are independent Strings; neither is derived from the
                             * other.
                             */
                            private String src;

                            public void setLevel(int level) {
                                this.level = level;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setImage(String image) {
                                this.image = image;
                            }

                            public void setStart(String start) {
                                this.start = start;
                            }

                            public void setEnd(String end) {
                                this.end = end;
                            }

                            public void setLevel_type(String level_type) {
                                this.level_type = level_type;
                            }

                            public void setNextNeed(int nextNeed) {
                                this.nextNeed = nextNeed;
                            }

                            public void setNextName(String nextName) {
                                this.nextName = nextName;
                            }

                            public void setSrc(String src) {
                                this.src = src;
                            }

                            public int getLevel() {
                                return level;
                            }

                            public String getName() {
                                return name;
                            }

                            public String getImage() {
                                return image;
                            }

                            public String getStart() {
                                return start;
                            }

                            public String getEnd() {
                                return end;
                            }

                            public String getLevel_type() {
                                return level_type;
                            }

                            public int getNextNeed() {
                                return nextNeed;
                            }

                            public String getNextName() {
                                return nextName;
                            }

                            public String getSrc() {
                                return src;
                            }
                        }

                        /**
                         * Two String values, experience and score, with no numeric type; they
                         * aren't linked to the int values in CreditEntity's nested objects, so the
                         * two can differ if set separately.
                         */
                        public static class CreditTypeEntity implements Serializable {
                            private String experience;
                            private String score;

                            public void setExperience(String experience) {
                                this.experience = experience;
                            }

                            public void setScore(String score) {
                                this.score = score;
                            }

                            public String getExperience() {
                                return experience;
                            }

                            public String getScore() {
                                return score;
                            }
                        }

                        /**
                         * Holds experience and score as objects rather than Strings; each is null
                         * until set, so getScore().getValue() needs a null check on getScore()
                         * first.
                         */
                        public static class CreditEntity implements Serializable {
                            private ExperienceEntity experience;
                            private ScoreEntity score;

                            public void setExperience(ExperienceEntity experience) {
                                this.experience = experience;
                            }

                            public void setScore(ScoreEntity score) {
                                this.score = score;
                            }

                            public ExperienceEntity getExperience() {
                                return experience;
                            }

                            public ScoreEntity getScore() {
                                return score;
                            }

                            /**
                             * An int value defaulting to 0 paired with a String alias;
                             * ExperienceEntity has the same shape but is a different class, so an
                             * instance of one can't stand in for the other.
                             */
                            public static class ScoreEntity implements Serializable {
                                private int value;
                                private String alias;

                                public void setValue(int value) {
                                    this.value = value;
                                }

                                public void setAlias(String alias) {
                                    this.alias = alias;
                                }

                                public int getValue() {
                                    return value;
                                }

                                public String getAlias() {
                                    return alias;
                                }
                            }

                            /**
                             * Same shape as ScoreEntity, separate type: value is an int defaulting
                             * to 0, and alias is null until set.
                             */
                            public static class ExperienceEntity implements Serializable {
                                private int value;
                                private String alias;

                                public void setValue(int value) {
                                    this.value = value;
                                }

                                public void setAlias(String alias) {
                                    this.alias = alias;
                                }

                                public int getValue() {
                                    return value;
                                }

                                public String getAlias() {
                                    return alias;
                                }
                            }
                        }
                    }

                    /**
                     * Another eight-String group shape nested in SourceUserInfoEntity, matching
                     * the UserGroupEntity classes field for field yet unrelated to them by type.
                     */
                    public static class GroupIconOnlyEntity implements Serializable {
                        private String user_group_id;
                        private String user_group_name;
                        private String ctime;
                        private String user_group_icon;
                        private String user_group_type;
                        private String app_name;
                        private String is_authenticate;
                        private String user_group_icon_url;

                        public void setUser_group_id(String user_group_id) {
                            this.user_group_id = user_group_id;
                        }

                        public void setUser_group_name(String user_group_name) {
                            this.user_group_name = user_group_name;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public void setUser_group_icon(String user_group_icon) {
                            this.user_group_icon = user_group_icon;
                        }

                        public void setUser_group_type(String user_group_type) {
                            this.user_group_type = user_group_type;
                        }

                        public void setApp_name(String app_name) {
                            this.app_name = app_name;
                        }

                        public void setIs_authenticate(String is_authenticate) {
                            this.is_authenticate = is_authenticate;
                        }

                        public void setUser_group_icon_url(String user_group_icon_url) {
                            this.user_group_icon_url = user_group_icon_url;
                        }

                        public String getUser_group_id() {
                            return user_group_id;
                        }

                        public String getUser_group_name() {
                            return user_group_name;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public String getUser_group_icon() {
                            return user_group_icon;
                        }

                        public String getUser_group_type() {
                            return user_group_type;
                        }

                        public String getApp_name() {
                            return app_name;
                        }

                        public String getIs_authenticate() {
                            return is_authenticate;
                        }

                        public String getUser_group_icon_url() {
                            return user_group_icon_url;
                        }
                    }
                }

                /**
                 * Sibling of the SourceInfoEntity-level UserGroupEntity with the same eight String
                 * fields; copying between them goes through each getter and setter pair, and a
                 * field added to one doesn't appear in the other.
                 */
                public static class UserGiconEntity implements Serializable {
                    private String user_group_id;
                    private String user_group_name;
                    private String ctime;
                    private String user_group_icon;
                    private String user_group_type;
                    private String app_name;
                    private String is_authenticate;
                    private String user_group_icon_url;

                    public void setUser_group_id(String user_group_id) {
                        this.user_group_id = user_group_id;
                    }

                    public void setUser_group_name(String user_group_name) {
                        this.user_group_name = user_group_name;
                    }

                    public void setCtime(String ctime) {
                        this.ctime = ctime;
                    }

                    public void setUser_group_icon(String user_group_icon) {
                        this.user_group_icon = user_group_icon;
                    }

                    public void setUser_group_type(String user_group_type) {
                        this.user_group_type = user_group_type;
                    }

                    public void setApp_name(String app_name) {
                        this.app_name = app_name;
                    }

                    public void setIs_authenticate(String is_authenticate) {
                        this.is_authenticate = is_authenticate;
                    }

                    public void setUser_group_icon_url(String user_group_icon_url) {
                        this.user_group_icon_url = user_group_icon_url;
                    }

                    public String getUser_group_id() {
                        return user_group_id;
                    }

                    public String getUser_group_name() {
                        return user_group_name;
                    }

                    public String getCtime() {
                        return ctime;
                    }

                    public String getUser_group_icon() {
                        return user_group_icon;
                    }

                    public String getUser_group_type() {
                        return user_group_type;
                    }

                    public String getApp_name() {
                        return app_name;
                    }

                    public String getIs_authenticate() {
                        return is_authenticate;
                    }

                    public String getUser_group_icon_url() {
                        return user_group_icon_url;
                    }
                }
            }
        }

    }
}
