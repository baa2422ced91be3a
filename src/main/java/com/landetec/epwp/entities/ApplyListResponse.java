/*
 * Holds one parsed page of help applicants. It has a success flag, the allpage count from the
 * reply and the list of applicant rows. Fields are only stored and returned, with no checks or
 * conversions. data can be null when the reply had none.
 */
package com.landetec.epwp.entities;

import java.util.List;

/**
 * One page of the people who applied to help on a help-centre post.
 */
public class ApplyListResponse {

    private boolean success;
    /**
     * Only read back as given; nothing here checks it against the size of data.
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
     * One applicant. cTime is the application time in epoch seconds, as text.
     */
    public static class DataEntity {
        /**
         * The uid is a string, so compare it with equals rather than ==.
         */
        private String uid;
        private String head;
        private String uname;
        private String intro;
        /**
         * Kept as text. To get milliseconds for a Date, parse it and multiply by 1000: 60 seconds
         * becomes 60000 ms.
         */
        private String cTime;

        public void setUid(String uid) {
            this.uid = uid;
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

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public String getUid() {
            return uid;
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

        public String getCTime() {
            return cTime;
        }
    }
}
