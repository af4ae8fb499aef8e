/*
 * Receives JPush SDK broadcasts and branches on the intent action: registration id, custom
 * message, notification received, notification opened, and anything else. Every branch logs. Only
 * the notification-received branch keeps state: it writes the alert text into the static MESSAGE,
 * where other code can read it until the next notification replaces it.
 */
package cn.mitanor.catsup.view.activity.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 *
 * 自定义广播属性
 *
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "CXP";
    private Intent intent1;
    private Context mContext;
    /**
     * Static, so it is shared across all receiver instances. It stays null until the first
     * notification arrives.
     */
    public static String MESSAGE;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        mContext =context;
        Log.e(TAG, "onReceive - " + intent.getAction());

        // The constant is the one calling equals, so a null action falls through to the final else
        // instead of throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.e(TAG, "接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Log.e(TAG, "收到了自定义消息。是：" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "收到了通知  内容是:"+bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // The value is overwritten on every notification, so readers only ever see the latest
            // alert.
            MESSAGE = bundle.getString(JPushInterface.EXTRA_ALERT);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e(TAG, "用户点击打开了通知");
        } else {
            Log.e(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

}
