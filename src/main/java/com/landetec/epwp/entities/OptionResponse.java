/*
 * Carries a single-value result: a success flag, a data string, paging counts and a message, all
 * set and read through plain accessors with no checks.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

public class OptionResponse implements Serializable {

    /**
     * data is one String rather than a list, so any structure inside it is left for callers to
     * parse; it and message stay null until set.
     */
    private String data;
    private boolean success;
    private int page;
    private int allcount;
    private int allpage;
    private String message;

    public void setData(String data) {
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

    public String getData() {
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
}
