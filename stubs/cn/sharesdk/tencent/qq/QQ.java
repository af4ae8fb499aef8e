package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform: its name, to ask ShareSDK for it.
 */
public class QQ {
    public static final String NAME = "QQ";
}
