/*
 * Carries an app version record, a success value and one DataEntity payload, through plain setters
 * and getters with no validation. Both classes implement Serializable, so an instance can be
 * written with Java object serialization, provided every field it reaches is itself serializable.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

/**
 * entity for app version
 */
public class AppInfoResponse implements Serializable{

    /**
     * Held as a String here, not a boolean as in the other responses, so callers compare text
     * rather than test a flag.
     */
    private String success;
    private DataEntity data;

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getSuccess() {
        return success;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Must implement Serializable itself, since the outer object's data field is serialized with
     * it; without it writing an AppInfoResponse would throw NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        private String id;
        private String name;
        private String k;
        private String andriod_version_id;
        private String apple_version_id;
        private String introduce;
        private String system;
        /**
         * Version text is kept as a String; any comparison against the installed version has to
         * parse it outside this class.
         */
        private String version;
        private String filename;
        private String update_date;
        /**
         * Typed as Object, so serialization only succeeds when the stored value is itself
         * serializable; a non-serializable value makes writing the whole response throw.
         */
        private Object notes;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setAndriod_version_id(String andriod_version_id) {
            this.andriod_version_id = andriod_version_id;
        }

        public void setApple_version_id(String apple_version_id) {
            this.apple_version_id = apple_version_id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public void setNotes(Object notes) {
            this.notes = notes;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getK() {
            return k;
        }

        public String getAndriod_version_id() {
            return andriod_version_id;
        }

        public String getApple_version_id() {
            return apple_version_id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getSystem() {
            return system;
        }

        public String getVersion() {
            return version;
        }

        public String getFilename() {
            return filename;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public Object getNotes() {
            return notes;
        }
    }
}
