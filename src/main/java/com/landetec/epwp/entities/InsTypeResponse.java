package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Institution types, one welfare-union tab each.
 */
public class InsTypeResponse {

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
     * One type: its tab title and the verified-category id its institutions are listed by.
     * Serializable because it is handed to the list fragment in a Bundle.
     */
    public static class DataEntity implements Serializable {
        private String title;
        private String user_verified_category_id;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_verified_category_id(String user_verified_category_id) {
            this.user_verified_category_id = user_verified_category_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_verified_category_id() {
            return user_verified_category_id;
        }
    }
}
