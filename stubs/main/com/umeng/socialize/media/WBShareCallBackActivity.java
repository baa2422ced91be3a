// Stand-in for the Umeng share/sign-in SDK: the screen the Weibo app returns to after a share; with no Weibo app there is nothing to take, so it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
