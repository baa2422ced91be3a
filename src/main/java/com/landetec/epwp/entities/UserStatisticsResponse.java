package com.landetec.epwp.entities;

import java.util.List;

/**
 * A user's counters as key/value entries (digg_count, follower_count, following_count). Keys the
 * caller does not know are skipped by it.
 */
public class UserStatisticsResponse {

    private boolean success;
    private List<DataEntity> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One counter. The value is text, shown as it is.
     */
    public static class DataEntity {
        private String key;
        private String value;

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
