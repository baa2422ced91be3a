/*
 * Holds a response envelope with an untyped data field, a success flag, a String page and int
 * counters allcount and allpage; unlike most of its siblings it does not implement Serializable.
 */
package com.landetec.epwp.entities;

public class LoveResponse {


    /**
     * Typed Object, so the caller must check the runtime type of getData before casting it.
     */
    private Object data;
    private boolean success;
    private String page;
    private int allcount;
    private int allpage;

    public void setData(Object data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPage() {
        return page;
    }

    public int getAllcount() {
        return allcount;
    }

    public int getAllpage() {
        return allpage;
    }
}
