/*
 * Shows a screenshot in a full-width popup above four platform buttons and shares it through
 * ShareSDK. A tap on a button records that button's ShareSDK platform name in platform, then
 * passes the same view on to the listener from setOnClick. That listener is expected to call
 * share(), which reads platform, sends the screenshot with the app's title and text, and dismisses
 * the popup. Because platform is set before the call is passed on, share() called from the
 * listener uses the button just tapped.
 */
package cn.mitanor.catsup.view.activity.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.mitanor.catsup.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享面板: the screenshot over a row of platforms. A platform's button remembers the platform
 * and calls the listener given to setOnClick, which shares with share().
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {
    private final Activity activity;
    private final Bitmap screenshot;
    private View.OnClickListener onClick;
    private String platform;

    public CustomShareBoard(Activity activity, Bitmap screenshot) {
        // The final true makes the popup focusable; its width fills the parent and its height
        // wraps the inflated board.
        super(LayoutInflater.from(activity).inflate(R.layout.share_board, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.screenshot = screenshot;
        View view = getContentView();
        ((ImageView) view.findViewById(R.id.share_image)).setImageBitmap(screenshot);
        // Only these four buttons get this class as their listener, so onClick sees no other ids.
        for (int id : new int[]{R.id.share_wechat, R.id.share_moments, R.id.share_qq, R.id.share_weibo}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wechat:
                platform = Wechat.NAME;
                break;
            case R.id.share_moments:
                platform = WechatMoments.NAME;
                break;
            case R.id.share_qq:
                platform = QQ.NAME;
                break;
            // share_weibo lands here, as would any id outside the three cases above.
            default:
                platform = SinaWeibo.NAME;
                break;
        }
        if (onClick != null) {
            onClick.onClick(view);
        }
    }

    /** Shares the screenshot to the platform chosen last, and closes the board. */
    public void share() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(activity.getString(R.string.share_title));
        params.setText(activity.getString(R.string.share_text));
        params.setImageData(screenshot);
        ShareSDK.getPlatform(platform).share(params);
        dismiss();
    }
}
