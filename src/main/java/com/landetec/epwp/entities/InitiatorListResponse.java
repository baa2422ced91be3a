/*
 * Holds the parsed initiator list: a success flag and one row per initiator. Each row has a name,
 * image, HTML introduction and sort value. Values are only stored and returned; no field is
 * converted or checked.
 */
package com.landetec.epwp.entities;

import java.util.List;

/**
 * The initiators shown on the about screen.
 */
public class InitiatorListResponse {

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
     * One initiator. headeimg is typed Object and read through toString(); introduction is HTML.
     */
    public static class DataEntity {
        private String name;
        /**
         * Typed Object, so the parser keeps whatever the reply holds. A missing value leaves it
         * null, and toString on it then throws NullPointerException.
         */
        private Object headeimg;
        private String introduction;
        /**
         * Text, so comparing it directly puts "10" before "2"; parse it first for numeric order.
         */
        private String sort;

        public void setName(String name) {
            this.name = name;
        }

        public void setHeadeimg(Object headeimg) {
            this.headeimg = headeimg;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public Object getHeadeimg() {
            return headeimg;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getSort() {
            return sort;
        }
    }
}
