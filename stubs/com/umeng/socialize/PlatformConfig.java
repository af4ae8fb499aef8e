package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (remote sign-in and share services, not available here): the
 * platform keys are taken and not used.
 */
public class PlatformConfig {

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
