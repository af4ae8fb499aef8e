/*
 * Imitates ShareSDK's platform with Android's share chooser. The share type set on ShareParams is
 * ignored here, unlike ShareSDK, where it selects the kind of content (such as a web page) to
 * share.
 */
package cn.sharesdk.framework;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (WeChat, Moments, QQ, Weibo can't be reached here): share hands
 * the title, the text and the link to Android's share chooser and reports to the listener whether
 * the chooser opened. The image is not passed on.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        String url = params.url != null ? params.url : params.titleUrl;
        String text = params.text == null ? "" : params.text;
        if (url != null && !text.contains(url)) {
            text = text + " " + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, text.trim());
        try {
            Application context = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            context.startActivity(Intent.createChooser(send, params.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What a share carries. */
    public static class ShareParams {
        String title;
        String text;
        String url;
        String titleUrl;

        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }
}
