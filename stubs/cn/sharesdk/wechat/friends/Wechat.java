package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform: its name, to ask ShareSDK for it.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
