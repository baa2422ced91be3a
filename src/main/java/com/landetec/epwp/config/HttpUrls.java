/*
 * Builds every endpoint address the app calls as a string constant, fixed once when the class is
 * first initialised. A single switch on LogUtils.DEBUG picks which host API holds, and each
 * constant built from API appends its path to that host, so all such endpoints move together
 * between the two servers. Other constants hold full addresses of their own and ignore the switch,
 * so they stay the same in both modes. Callers only read these strings; nothing here sends a
 * request.
 */
package com.landetec.epwp.config;

import com.landetec.epwp.utils.LogUtils;

public class HttpUrls {

    public static final String DEBUG_SERVER_HOST = "http://203.0.113.10/zend/gongyi/";
    public static final String RELEASE_SERVER_HOST = "http://api.service-a.example/";
    /**
     * Evaluated during class initialisation, so the host reflects LogUtils.DEBUG at that moment;
     * because each path below starts without a slash, both hosts end in one, and with DEBUG false
     * LOGIN_URL becomes RELEASE_SERVER_HOST followed by api/user/login.
     */
    public static final String API = LogUtils.DEBUG ? DEBUG_SERVER_HOST : RELEASE_SERVER_HOST;

    /**
     * The joining happens once, when the class loads, so these strings do not change if the debug
     * flag changes later.
     */
    public static final String LOGIN_URL = API + "api/user/login";
    public static final String SEND_SMS_CODE_URL = API + "api/sms/SendScode";
    public static final String REGISTER_URL = API + "api/user/register";
    public static final String USER_INDEX_URL = API + "api/user/index";
    public static final String SETTINGS_URL = API + "api/user/setting";

    public static final String FEED_INDEX_URL = API + "api/feed/index";
    public static final String FEED_DETAIL_URL = API + "api/feed/detail";
    public static final String FEED_POST_URL = API + "api/feed/post";
    public static final String FEED_DELETE_URL = API + "api/feed/delete";
    public static final String FEED_DIGG_URL = API + "api/feed/digg"; // 点赞

    public static final String COMMENT_INDEX_URL = API + "api/comment/index";
    public static final String COMMENT_DELETE_URL = API + "api/comment/delete";
    public static final String COMMENT_ADD_URL = API + "api/Comment/add";

    public static final String ATTACH_UPLOAD_URL = API + "api/attach/upload";
    public static final String ATTACH_DELETE_URL = API + "api/attach/delete";

    public static final String FOLLOW_INDEX_URL = API + "api/Follow/index";
    public static final String FOLLOW_UNFOLLOW_URL = API + "api/Follow/unfollow";
    public static final String FOLLOW_FOLLOW_URL = API + "api/Follow/follow";

    public static final String MESSAGE_INDEX_URL = API + "api/Message/index";
    public static final String MESSAGE_DETAIL_URL = API + "api/Message/detail";

    public static final String NOTIY_MESSAGE_LIST_URL = API + "api/NotifyMessage/list";
    public static final String NOTIY_MESSAGE_DETAIL_URL = API + "api/NotifyMessage/detail";

    public static final String NOTIY_MESSAGE_COUNT_URL = API + "api/NotifyMessage/count";

    public static final String WEIBA_LIST_URL = API + "api/Weiba/list";
    public static final String WEIBA_INFO_URL = API + "api/Weiba/info";

    public static final String USER_UPPASS_URL = API + "api/user/uppass"; //修改密码
    public static final String USER_DATA_URL = API + "api/user/data"; //基本信息
    public static final String ABOUT_ABOUT_URL = API + "api/about/about"; //关于社区
    public static final String USER_GETLIST_URL = API + "api/user/getlist";   //获取人物列表
    public static final String WEIBA_GLIST_URL = API + "api/Weiba/glist"; //关注的组织列表
    public static final String WEIBA_CATEGORY_URL = API + "api/Weiba/category"; //微吧项目申报类型
    public static final String WEIBA_PROGRESS_URL = API + "api/Weiba/progress"; //微吧进度
    /**
     * The constant name and its path differ in wording: the report constant points at the topic
     * tip path and the forward constant at the feed forward path, so look up endpoints by constant
     * rather than by guessing the path.
     */
    public static final String WEIBA_PEPORT_URL = API + "api/topic/tip"; //举报
    public static final String WEIBA_TRANSPOND_URL = API + "api/feed/forward"; //转发


    public static final String FEED_POST_SENG_HELP_MSG = API + "api/weiba/bangfu"; //申请帮助

    public static final String FEED_LIST = API + "api/feed/list";

    public static final String WEBBAR_FOLLOW_POST = API + "api/weiba/followpost"; //微吧关注的帖子列表
    public static final String WEBBAR_REPLY = API + "api/weiba/reply"; //微吧关注的帖子评论列表

    public static final String USER_AVATAR_EDIT = API + "api/user/avatar"; //修改用户头像
    public static final String FEED_DIGGLIST = API + "api/feed/digglist"; // 点赞的人

    public static final String UNION_LIST_URL = API + "api/user/getInstitution"; //创客联盟详情
    public static final String OPEN_LOGIN = API + "api/user/openlogin"; //第三方登录

    public static final String FOLLOW_USER_LIST = API + "api/Follow/isfollow"; //关注列表
    public static final String WEIBA_WELFARE_DETAIL_URL = API + "api/weiba/detail"; //微吧公益爱心详情
    public static final String BIND_PHONE_SCODE_URL = API + "api/user/verify"; //绑定手机验证码

    /**
     * Unlike most neighbours this field is not final, so any code may reassign it and every later
     * reader sees the new address.
     */
    public static String GET_AVATAR_URL = API + "api/avatar"; //头像地址
    public static final String WEIBA_DETAIL_URL = API + "api/Weiba/detail"; //微吧详情
    public static final String WEIBA_MYAPPLY_URL = API + "api/weiba/myapply"; //我的申请列表
    public static final String FEED_MYAPPLY_URL = API + "api/feed/apply"; //申请帮助
    public static final String FEED_MYAPPLY_LIST = API + "api/feed/applylist"; //申请帮助列表
    public static final String WEIBA_FOLLOW_LIST = API + "api/weiba/followlist"; //我关注的微吧

    public static final String TIMESTAMP_URL = API + "api/sms/time"; //获取服务器时间戳

    public static final String WEIBA_DIG_URL = API + "api/weiba/digg"; //点赞
    public static final String WEIBA_DIG_LIST_URL = API + "api/weiba/digglist"; //点赞列表


    public static final String INIT_PASSWORD_URL = API + "api/user/forgot"; //初始化密码

    /**
     * These three third-party user-info addresses do not use API, so the debug switch leaves them
     * untouched; they are also not final and can be reassigned.
     */
    public static String WX_GetUserInfo = "https://api.weixin.qq.com/sns/userinfo";//获取微信用户信息API接口地址
    public static String QQ_GetUserInfo = "https://graph.qq.com/user/get_simple_userinfo";//获取qq用户信息API接口地址
    public static String SINA_GetUserInfo = "https://api.weibo.com/2/users/show.json";//获取sina用户信息API接口地址

    /**
     * Update, download, feedback and startup addresses sit on a separate fixed host outside the
     * debug switch; the first two can be reassigned while the last two are final.
     */
    public static String CHECK_UPDATE_URL = "http://api.service-b.example/v1/download/checkupdate"; //检查更新
    public static String DOWNLOAD_LATEST_URL =   "http://api.service-b.example/v1/download/load";  // 下载链接
    public static final String FEED_BACK_URL = "http://api.service-b.example/v1/download/feedback"; //意见反馈
    public static final String START_PAGE_URL = "http://api.service-b.example/v1/download/startup"; //启动页

    public static final String HELP_PROTOCAL_URL =  "http://api.service-b.example/protocol/help"; //帮助html页地址
    /**
     * Holds exactly the same address as HELP_PROTOCAL_URL, so either constant opens the same page.
     */
    public static final String HELP_OTHER_PROTOCAL_URL = "http://api.service-b.example/protocol/help"; //帮助html页地址

    public static final String INSTI_TYPE_URL = API + "api/user/getInstiType"; //发起万人力 类型列表
    public static final String INITIATOR_LIST_URL = API + "api/user/getorganiserlist"; //发起万人力 联盟成员列表
    /**
     * Like the other protocol pages, this address is fixed and independent of LogUtils.DEBUG.
     */
    public static final String USER_PROTOCAL_URL = "http://api.service-b.example/protocol/gongyi"; //用户协议html页地址

    public static final String GROUP_DETAIL_URL = API + "api/user/getInstitutionDeil"; //社团详情
}
