/*
 * Holds five fields, appname, node, row_id, type and uid, with a getter and setter for each and no
 * other logic; it implements Serializable so it can be passed as a serialized object.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

public class JPushPublicResponse implements Serializable {

    private String appname;
    private String node;
    private String row_id;
    /**
     * The only non-String field; an int is 0 before setType runs, so a stored 0 cannot be told
     * apart from an unset type.
     */
    private int type;
    private String uid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
