package com.landetec.epwp.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @功能:微信客户端回调activity
 */
public class WXEntryActivity extends WXCallbackActivity {

}
