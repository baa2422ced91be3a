package com.landetec.epwp.config;

public class Constant {
    /**
     * The SMS code types sent with a code request: register, bind a phone, find a password.
     */
    public static final int CODE_REGISTER = 0x1;
    public static final int CODE_BIND_PHONE = 0x2;
    public static final int CODE_FIND_PWD = 0x3;

    public static final String OPEN_PUBLIC_DETAILS="public";//微吧详情的页面标识
}
