/*
 * Holds a response carrying a single long in data plus a success flag and paging counters; it does
 * not implement Serializable, and every method only stores or returns a field.
 */
package com.landetec.epwp.entities;

public class TimestampResponse {

    /**
     * A long, so values beyond the int range fit; it reads 0 until setData is called.
     */
    private long data;
    private boolean success;
    private int page;
    private int allcount;
    private int allpage;

    public void setData(long data) {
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

    public long getData() {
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
}
