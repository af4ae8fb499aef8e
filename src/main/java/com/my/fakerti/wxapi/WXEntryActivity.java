/*
 * Declares an empty subclass of the sharing library's WeChat callback activity, inheriting all of
 * its behavior.
 */
package com.my.fakerti.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
