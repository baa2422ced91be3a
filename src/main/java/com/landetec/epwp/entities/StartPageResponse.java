/*
 * Holds a response whose data is a list of DataEntity records, each with ids, a title, an image
 * link, a status and Object-typed link, sort and ctime. The success flag is a String here rather
 * than a boolean, so callers compare its text instead of testing a flag. Every method only stores
 * or returns a field, with no checks or copies.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;
import java.util.List;

public class StartPageResponse  implements Serializable{
    private String success;

    /**
     * Null until setData is called; the list passed in is kept as is.
     */
    private List<DataEntity> data;

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself, or null, so callers check before iterating.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String app_id;
        private String version_id;
        private String title;
        /**
         * Object-typed, so any value can be stored; readers must check its runtime type.
         */
        private Object link;
        private String image_link;
        private String status;
        /**
         * Object-typed like link and ctime; no ordering is applied to the list by this code.
         */
        private Object sort;
        private Object ctime;

        public void setId(String id) {
            this.id = id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLink(Object link) {
            this.link = link;
        }

        public void setImage_link(String image_link) {
            this.image_link = image_link;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public void setCtime(Object ctime) {
            this.ctime = ctime;
        }

        public String getId() {
            return id;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getVersion_id() {
            return version_id;
        }

        public String getTitle() {
            return title;
        }

        public Object getLink() {
            return link;
        }

        public String getImage_link() {
            return image_link;
        }

        public String getStatus() {
            return status;
        }

        public Object getSort() {
            return sort;
        }

        public Object getCtime() {
            return ctime;
        }
    }
}
