/*
 * A mutable value holder for a reply: a success flag, a message, three int counters (page,
 * allcount, allpage) and one nested DataEntity record. Every setter stores its argument unchanged
 * and every getter returns the stored value, so nothing is validated, copied or derived. Until a
 * setter runs, the boolean reads false, the ints read 0 and the references read null. DataEntity
 * is a static nested class, so it can be built without an outer instance and attached later
 * through setData.
 */
package com.landetec.epwp.entities;

public class UploadFileResponse {

    /**
     * A single nested record rather than a list; it stays null until setData is called, so callers
     * must check it before reading any of its fields.
     */
    private DataEntity data;
    private boolean success;
    private int page;
    private int allcount;
    private int allpage;
    /**
     * It is null until setMessage is called, and the class never fills it in from the success flag
     * or any other field.
     */
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested holder whose fields are either strings or plain Object references; no field is
     * parsed or checked, so values that look numeric are kept as text.
     */
    public static class DataEntity {

        private String attach_id;
        private String app_name;
        /**
         * Declared as Object, so it accepts any value; readers must check the runtime type before
         * casting, because a wrong cast fails with ClassCastException.
         */
        private Object table;
        private Object row_id;
        private String attach_type;
        private String uid;
        private String ctime;
        private String name;
        private Object type;
        private Object size;
        private Object extension;
        private Object hash;
        /**
         * Reached only through getPrivateX and setPrivateX; like the other fields, it is stored
         * and returned exactly as given, with null allowed.
         */
        private String privateX;
        private String is_del;
        private String save_path;
        private String save_name;
        private String save_domain;
        private String from;
        /**
         * Width and height are strings, so turning them into numbers is left to the caller, who
         * must allow for null or non-numeric text before parsing.
         */
        private String width;
        private String height;

        public void setAttach_id(String attach_id) {
            this.attach_id = attach_id;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setTable(Object table) {
            this.table = table;
        }

        public void setRow_id(Object row_id) {
            this.row_id = row_id;
        }

        public void setAttach_type(String attach_type) {
            this.attach_type = attach_type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public void setExtension(Object extension) {
            this.extension = extension;
        }

        public void setHash(Object hash) {
            this.hash = hash;
        }

        public void setPrivateX(String privateX) {
            this.privateX = privateX;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setSave_path(String save_path) {
            this.save_path = save_path;
        }

        public void setSave_name(String save_name) {
            this.save_name = save_name;
        }

        public void setSave_domain(String save_domain) {
            this.save_domain = save_domain;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getAttach_id() {
            return attach_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public Object getTable() {
            return table;
        }

        public Object getRow_id() {
            return row_id;
        }

        public String getAttach_type() {
            return attach_type;
        }

        public String getUid() {
            return uid;
        }

        public String getCtime() {
            return ctime;
        }

        public String getName() {
            return name;
        }

        public Object getType() {
            return type;
        }

        public Object getSize() {
            return size;
        }

        public Object getExtension() {
            return extension;
        }

        public Object getHash() {
            return hash;
        }

        public String getPrivateX() {
            return privateX;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getSave_path() {
            return save_path;
        }

        public String getSave_name() {
            return save_name;
        }

        public String getSave_domain() {
            return save_domain;
        }

        public String getFrom() {
            return from;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
