package com.landetec.epwp.config;

public class Constant {
    /**
     * These request codes must stay distinct so each returned result maps to exactly one flow.
     */
    public static final int CODE_REGISTER = 0x1;
    public static final int CODE_BIND_PHONE = 0x2;
    public static final int CODE_FIND_PWD = 0x3;

    public static final String OPEN_PUBLIC_DETAILS="public";//微吧详情的页面标识
}
