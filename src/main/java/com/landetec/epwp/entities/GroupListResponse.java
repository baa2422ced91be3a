/*
 * Holds a paged list response whose entries are DataEntity records, each able to carry a nested
 * list of LeaguerEntity records. The envelope, the record and the nested record are plain holders:
 * setters store their argument and getters return it. DataEntity is also the payload type of
 * GroupDetailResponse, so changes to its fields affect both responses. Five of its String fields
 * start as empty strings rather than null, and three of those are returned through getters typed
 * Object.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

public class GroupListResponse implements Serializable{
    private boolean success;
    private int page;
    private int allcount;
    private int allpage;
    /**
     * Null until setData; the caller's list is stored by reference.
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
     * Static nested and Serializable, so GroupDetailResponse can hold one directly and serialize
     * it along with its own fields.
     */
    public static class DataEntity implements Serializable{
        private String id;
        private String uid;
        private String usergroup_id;
        private String user_verified_category_id;
        private String company;
        private String realname;
        private String idcard;
        private String info;
        private String verified;
        /**
         * progress, permit_ids and other_ids are typed Object and accept any value; callers must
         * check the runtime type before casting.
         */
        private Object progress;
        private String attach_id;
        private String reason;
        private Object permit_ids;
        private Object other_ids;
        /**
         * Starts as an empty string, so getWebsits returns that instead of null for a record whose
         * setter never ran; calling setWebsits(null) replaces the default with null.
         */
        private String websits = "";
        private String ctime;
        /**
         * address, telephone, mailbox and phone share the same empty-string default, while the
         * remaining String fields such as sex and email start null.
         */
        private String address = "";
        private String telephone = "";
        private String mailbox = "";
        private String phone = "";
        private String sex;
        private String email;
        private String uname;
        /**
         * Null until setLeaguer runs, so an entry may have a null leaguer list rather than an
         * empty one.
         */
        private List<LeaguerEntity> leaguer;

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsergroup_id(String usergroup_id) {
            this.usergroup_id = usergroup_id;
        }

        public void setUser_verified_category_id(String user_verified_category_id) {
            this.user_verified_category_id = user_verified_category_id;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public void setProgress(Object progress) {
            this.progress = progress;
        }

        public void setAttach_id(String attach_id) {
            this.attach_id = attach_id;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setPermit_ids(Object permit_ids) {
            this.permit_ids = permit_ids;
        }

        public void setOther_ids(Object other_ids) {
            this.other_ids = other_ids;
        }

        public void setWebsits(String websits) {
            this.websits = websits;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setMailbox(String mailbox) {
            this.mailbox = mailbox;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        /**
         * Stores the list reference itself, so the record and the caller share the same list.
         */
        public void setLeaguer(List<LeaguerEntity> leaguer) {
            this.leaguer = leaguer;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUsergroup_id() {
            return usergroup_id;
        }

        public String getUser_verified_category_id() {
            return user_verified_category_id;
        }

        public String getCompany() {
            return company;
        }

        public String getRealname() {
            return realname;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getInfo() {
            return info;
        }

        public String getVerified() {
            return verified;
        }

        public Object getProgress() {
            return progress;
        }

        public String getAttach_id() {
            return attach_id;
        }

        public String getReason() {
            return reason;
        }

        public Object getPermit_ids() {
            return permit_ids;
        }

        public Object getOther_ids() {
            return other_ids;
        }

        /**
         * Returns the String field under the declared type Object, so callers need a cast or
         * toString() to use it as text; getTelephone and getMailbox below do the same.
         */
        public Object getWebsits() {
            return websits;
        }

        public String getCtime() {
            return ctime;
        }

        /**
         * Typed String, unlike the neighbouring telephone and mailbox getters, though all three
         * fields start as empty strings.
         */
        public String getAddress() {
            return address;
        }

        public Object getTelephone() {
            return telephone;
        }

        public Object getMailbox() {
            return mailbox;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }

        public String getUname() {
            return uname;
        }

        /**
         * Returns the stored list or null; callers looping over it must check for null first.
         */
        public List<LeaguerEntity> getLeaguer() {
            return leaguer;
        }

        /**
         * Nested static inside DataEntity, so outside code names it
         * GroupListResponse.DataEntity.LeaguerEntity; all seven of its fields are Strings that
         * stay null until set.
         */
        public static class LeaguerEntity implements Serializable{
            private String id;
            private String uid;
            private String leaguer_name;
            private String leaguer_heading;
            private String leaguer_info;
            /**
             * Held as text; no mapping to a number or enum happens here.
             */
            private String leaguer_status;
            private String ctime;

            public void setId(String id) {
                this.id = id;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setLeaguer_name(String leaguer_name) {
                this.leaguer_name = leaguer_name;
            }

            public void setLeaguer_heading(String leaguer_heading) {
                this.leaguer_heading = leaguer_heading;
            }

            public void setLeaguer_info(String leaguer_info) {
                this.leaguer_info = leaguer_info;
            }

            public void setLeaguer_status(String leaguer_status) {
                this.leaguer_status = leaguer_status;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getLeaguer_name() {
                return leaguer_name;
            }

            public String getLeaguer_heading() {
                return leaguer_heading;
            }

            public String getLeaguer_info() {
                return leaguer_info;
            }

            public String getLeaguer_status() {
                return leaguer_status;
            }

            /**
             * Returns ctime as given; no time parsing happens in this class.
             */
            public String getCtime() {
                return ctime;
            }
        }
    }
}
