/*
 * Adds nothing of its own; all behaviour comes from the share library's callback activity base
 * class.
 */
package com.landetec.epwp.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

    //注：在使用weibo sdk的activity中加入该代码用于weibo sdk回调


}
