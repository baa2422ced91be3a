/*
 * Wraps a single GroupListResponse.DataEntity in the same envelope shape as the list response, so
 * one record type serves both the list and the detail case. Accessors only store and return
 * values.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

public class GroupDetailResponse implements Serializable{


    /**
     * Null until setData is called; a record built through its own constructor carries the same
     * field defaults as list entries, such as empty strings for address and phone.
     */
    private GroupListResponse.DataEntity data;
    /**
     * 1 : 成功
     * 0 : 失败
     */
    private boolean success;
    private int page;
    private int allcount;
    private int allpage;

    public void setData(GroupListResponse.DataEntity data) {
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

    public GroupListResponse.DataEntity getData() {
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
