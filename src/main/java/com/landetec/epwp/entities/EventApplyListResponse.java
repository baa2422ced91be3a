/*
 * Holds one parsed page of activity participants. It has a success flag, the allpage count from
 * the reply and one row per participant. Each row carries the participant's uid, head, name and
 * intro, plus the sign-up time. Fields are only stored and returned, and none is validated. A list
 * left unset by the parser stays null.
 */
package com.landetec.epwp.entities;

import java.util.List;

/**
 * One page of the people signed up for an activity.
 */
public class EventApplyListResponse {

    private boolean success;
    /**
     * Returned unchanged by getAllpage; stays 0 when the reply leaves it out.
     */
    private int allpage;
    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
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

    public int getAllpage() {
        return allpage;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One participant; follower_uid is the participant's uid and addtime the sign-up time in
     * epoch seconds, as text (null when unknown).
     */
    public static class DataEntity {
        /**
         * The participant's uid is a string, so compare it with equals rather than ==.
         */
        private String follower_uid;
        private String head;
        private String uname;
        private String intro;
        /**
         * Check for null before parsing. Multiply the parsed seconds by 1000 for milliseconds, so
         * 120 becomes 120000.
         */
        private String addtime;

        public void setFollower_uid(String follower_uid) {
            this.follower_uid = follower_uid;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getFollower_uid() {
            return follower_uid;
        }

        public String getHead() {
            return head;
        }

        public String getUname() {
            return uname;
        }

        public String getIntro() {
            return intro;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
