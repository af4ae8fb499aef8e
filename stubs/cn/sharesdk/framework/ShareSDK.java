package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK (its share platforms can't be reached here): a platform is asked for
 * by its NAME and shares through Android's share chooser.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
