/*
 * Handles JPush SDK broadcasts. Registration, custom-message, notification-arrival, rich-push and
 * connection events are only logged. A tapped notification is cleared from the tray, and its extra
 * JSON decides which screen opens. The JSON is parsed into JPushPublicResponse: its appname picks
 * the module, and its type and row_id pick the details screen and the record it shows. Any failure
 * while parsing or routing sends the user to SplashActivity instead.
 */
package com.landetec.epwp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.landetec.epwp.entities.JPushPublicResponse;
import com.landetec.epwp.module.home.fragment.PublicWelfareDetailsActivity;
import com.landetec.epwp.module.i_want_to_help.IWantToHelpDetailsActivity;
import com.landetec.epwp.module.offer_help.HelpCenterDetailsActivity;
import com.landetec.epwp.module.public_welfare_activity.PublicWelfareActivityDetailsActivity;
import com.landetec.epwp.module.splash.SplashActivity;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "test";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The connection-change branch reads from the intent itself; every other branch reads its
        // values from this extras bundle.
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only logged here; nothing in this receiver stores it.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.eLog("[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.eLog("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.eLog("[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.eLog("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            LogUtils.eLog("[MyReceiver] 接收到推送下来的数据: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //清除消息通知栏
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            // Removes the tapped notification from the tray by the id carried in the same
            // broadcast, before any routing is tried.
            JPushInterface.clearNotificationById(context, notifactionId);
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                // Parsing the extra JSON and the getAppname() comparisons below sit inside the
                // try, so malformed or incomplete data falls through to the catch and opens the
                // splash screen.
                JPushPublicResponse jPushPublicResponse = JsonUtils.parseBean(json, JPushPublicResponse.class);
                LogUtils.eLog("[MyReceiver] 点击通知" + notifactionId + "---" + json + "---");
                //公益平台
                if (jPushPublicResponse.getAppname().equals("public")) {
                    // Within the public module, type 4 opens the help-request details, type 5 the
                    // help-center details, and any other type the public-welfare details; each
                    // screen receives row_id under the FEED_ID key.
                    if (jPushPublicResponse.getType() == 4) {
                        Intent i = new Intent(context, IWantToHelpDetailsActivity.class);
                        i.putExtra("FEED_ID", jPushPublicResponse.getRow_id());
                        // A receiver's context is not an activity, so the new-task flag is needed
                        // for startActivity to launch from it.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        //帮扶
                    } else if(jPushPublicResponse.getType() == 5){
                        Intent i = new Intent(context, HelpCenterDetailsActivity.class);
                        i.putExtra("FEED_ID", jPushPublicResponse.getRow_id());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }else{
                        Intent i = new Intent(context, PublicWelfareDetailsActivity.class);
                        i.putExtra("FEED_ID", jPushPublicResponse.getRow_id());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    //微吧
                } else if (jPushPublicResponse.getAppname().equals("weiba")) {
                    // Weiba notifications open the activity details screen and pass row_id under
                    // WEIBA_ID rather than FEED_ID.
                    Intent i = new Intent(context, PublicWelfareActivityDetailsActivity.class);
                    i.putExtra("WEIBA_ID", jPushPublicResponse.getRow_id());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    // An unknown appname still opens the app, at its splash screen.
                    Intent i = new Intent(context, SplashActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } catch (Exception e) {
                // Same fallback as an unknown appname.
                Intent i = new Intent(context, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.eLog("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connected flag defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.eLog("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is logged and otherwise ignored.
            LogUtils.eLog("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
