/*
 * Shows today's bean earnings for the user, lets them withdraw beans, and shares an invite link
 * through ShareSDK. initData shows a progress dialog and queries the share record.
 * findShareRecord_success adds up the valid list entries plus 30 per referral, then fills
 * yihuoquCount, yitiCount, the progress bar and the summary text. The withdraw click checks those
 * two counters before calling the draw presenter. Each share click first stores the platform code
 * in type and then requests a link; shareUrl_success reads type to choose the platform. onComplete
 * turns share results into toasts through handler, and user_token sends the user to login.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.FindShareRecordBean;
import cn.mitanor.catsup.bean.ShareUrlBean;
import cn.mitanor.catsup.presenter.sign.DrawBeansPersenter;
import cn.mitanor.catsup.presenter.sign.FindShareRecordPersenter;
import cn.mitanor.catsup.presenter.sign.ShareUrlPersenter;
import cn.mitanor.catsup.presenter.sign.V_DrawBeansPersenter;
import cn.mitanor.catsup.presenter.sign.V_FindShareRecordPersenter;
import cn.mitanor.catsup.presenter.sign.V_ShareUrlPersenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.UUID;
import cn.mitanor.utils.bar.CustomizedProgressBarBeans;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

import java.util.HashMap;

/*
* 赚豆界面
*
* */
public class EarnBeansActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, V_FindShareRecordPersenter, V_ShareUrlPersenter, V_DrawBeansPersenter {
    private ImageView w_return;

    private Button earm_put;

    /**
     * earn_tz shows the referral count, get_beans shows the daily summary text, and the see_all_*
     * views start a share or open the arena.
     */
    private TextView earn_tz, get_beans, see_all_wx, see_all_wxp, see_all_qq, see_all_wb, see_all_cs;
    /**
     * Its maximum is set to 660 in initViews, the same daily cap used for the "still obtainable"
     * number in get_beans.
     */
    private CustomizedProgressBarBeans progress;

    private FindShareRecordPersenter recordPersenter;//赚豆记录的查询
    private DrawBeansPersenter beansPersneter;//赚豆提现
    private ShareUrlPersenter shareUrlPersenter;//分享链接获取

    /**
     * Set from the record query; it is sent with each withdraw request and earns 30 beans per
     * referral in the total.
     */
    int record = 0;//推荐人数
    /**
     * Stays 0 until findShareRecord_success runs, so an early withdraw click is refused by the
     * below-400 check.
     */
    int yihuoquCount = 0;//已获取赚豆,总的赚豆
    /**
     * Taken from getDrawBeans in the record reply.
     */
    int yitiCount = 0;//已提取赚豆

    /**
     * type holds the code of the last share button ("1" to "4") and is read only when the link
     * reply arrives; "0" or any other code would fall into the Weibo branch. url, detail and title
     * are copied from ShareUrlBean.
     */
    private String type = "0", url, detail, title;
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, EarnBeansActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only inflates the layout; view lookup and loading happen in the initViews and initData
     * overrides.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_beans);

    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        earm_put = this.findViewById(R.id.earm_put);
        earm_put.setOnClickListener(this);

        earn_tz = findViewById(R.id.earn_tz);
        get_beans = findViewById(R.id.get_beans);
        see_all_wx = findViewById(R.id.see_all_wx);
        see_all_wxp = findViewById(R.id.see_all_wxp);
        see_all_qq = findViewById(R.id.see_all_qq);
        see_all_wb = findViewById(R.id.see_all_wb);
        see_all_cs = findViewById(R.id.see_all_cs);

        see_all_wx.setOnClickListener(this);
        see_all_wxp.setOnClickListener(this);
        see_all_qq.setOnClickListener(this);
        see_all_wb.setOnClickListener(this);
        see_all_cs.setOnClickListener(this);

        progress = findViewById(R.id.progress);
        progress.setMaxCount(660);


    }


    @Override
    public void initData() {
        // Each presenter gets this activity as its view, so results return through the matching
        // _success, _fail and user_token methods.
        recordPersenter = new FindShareRecordPersenter(this);
        beansPersneter = new DrawBeansPersenter(this);
        shareUrlPersenter = new ShareUrlPersenter(this);

        // Shown before the query; both record callbacks and user_token dismiss it.
        showProgressDialog(getString(R.string.progress), false);
        recordPersenter.findShareRecord(UUID.uuid_bin);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_return:
                this.finish();
                break;
            case R.id.earm_put: //提取赚豆
                //剩余多少能提豆
                int surplus = yihuoquCount - yitiCount;

                // Example: earned 500, withdrawn 0 gives a surplus of 500, which is capped to a
                // draw of 400. Earned 660, withdrawn 400 gives a surplus of 260, so 260 is drawn.
                // Earned 600, withdrawn 400 gives a surplus of 200, which the next check refuses.
                if (yihuoquCount < 400) {
                    ToastUtility.showToast("豆数低于400,不能提豆");
                    return;
                }
                //剩余小于260,不能提豆
                if (surplus < 260) {
                    ToastUtility.showToast("当天第二次提豆，豆数不能低于660");
                    return;
                }

                //每次最多提400
                int drawAmount;
                if (surplus <= 400) {
                    drawAmount = surplus;
                } else {
                    drawAmount = 400;
                }

                // The amount and the referral count go to the server as strings; the counters here
                // are not changed afterwards.
                beansPersneter.drawBeans(UUID.uuid_bin, String.valueOf(drawAmount), String.valueOf(record));
                break;
            case R.id.see_all_wx: //邀请微信好友
                // type must be set before the request because shareUrl_success branches on it.
                // Every share request passes "30".
                type = "1";
                showProgressDialog(getString(R.string.progress), false);
                shareUrlPersenter.shareUrl(UUID.uuid_bin, type, "30");
                break;
            case R.id.see_all_wxp://微信朋友圈
                type = "2";
                showProgressDialog(getString(R.string.progress), false);
                shareUrlPersenter.shareUrl(UUID.uuid_bin, type, "30");
                break;
            case R.id.see_all_qq:  //QQ好友/多人聊天
                type = "3";
                showProgressDialog(getString(R.string.progress), false);
                shareUrlPersenter.shareUrl(UUID.uuid_bin, type, "30");
                break;
            case R.id.see_all_wb:  //微博
                type = "4";
                showProgressDialog(getString(R.string.progress), false);
                shareUrlPersenter.shareUrl(UUID.uuid_bin, type, "30");
                break;
            case R.id.see_all_cs:  //去擂台赚豆
                // Opens the arena screen directly, with no network request.
                ArenaActivity.newIntent(this);
                break;

        }
    }

    @Override
    public void shareUrl_success(ShareUrlBean bean) {
        dismissProgressDialog();
        // The link fields are kept in members and then passed to the platform's ShareParams.
        url = bean.getUrl();
        detail = bean.getDetail();
        title = bean.getTitle();

        // The WeChat and Moments branches share as a web page through setUrl. The QQ and Weibo
        // branches set no share type and use setTitleUrl instead.
        if (type.equals("1")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
            sp.setTitle(title);  //分享标题
            sp.setText(detail);   //分享文本
            // ShareParams takes bitmap image data here, so the logo drawable is rendered into a
            // bitmap first.
            sp.setImageData(drawableToBitmap(getResources().getDrawable(R.mipmap.app_logo1)));
            sp.setUrl(url);   //网友点进链接后，可以看到分享的详情

            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // Registers this activity so the share result arrives in onComplete, onError or
            // onCancel.
            wechat.setPlatformActionListener(this);
            wechat.share(sp);
        } else if (type.equals("2")) { //微信朋友圈
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
            sp.setTitle(title);  //分享标题
            sp.setText(detail);   //分享文本
            sp.setImageData(drawableToBitmap(getResources().getDrawable(R.mipmap.app_logo1)));
            sp.setUrl(url);   //网友点进链接后，可以看到分享的详情

            Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
            wechat.setPlatformActionListener(this);
            wechat.share(sp);

        } else if (type.equals("3")) {//QQ好友
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);  //分享标题
            sp.setText(detail);   //分享文本
            sp.setImageData(drawableToBitmap(getResources().getDrawable(R.mipmap.app_logo1)));
            sp.setTitleUrl(url);   //网友点进链接后，可以看到分享的详情


            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(sp);
        } else {//微博
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);  //分享标题
            // For Weibo, the link is appended to the text as well as set as the title URL.
            sp.setText(detail+url);   //分享文本
            sp.setImageData(drawableToBitmap(getResources().getDrawable(R.mipmap.app_logo1)));
            sp.setTitleUrl(url);   //网友点进链接后，可以看到分享的详情


            Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
            wb.setPlatformActionListener(this);
            wb.share(sp);
        }

    }

    @Override
    public void shareUrl_fail(int errorcode, String message) {
        // A failed link request only closes the dialog, with no message to the user.
        dismissProgressDialog();

    }

    @Override
    public void drawBeans_success(String ls_bean) {
        dismissProgressDialog();
        // The server's reply string is shown to the user as is.
        ToastUtility.showToast(ls_bean);
    }

    @Override
    public void drawBeans_fail(int errorcode, String message) {
        dismissProgressDialog();
        ToastUtility.showToast(message);
    }


    @Override
    public void findShareRecord_success(FindShareRecordBean ls_bean) {
        dismissProgressDialog();
        record = ls_bean.getRecord();
        earn_tz.setText(String.valueOf(record));

        //总的赚豆,已提的赚豆,还可以获取的赚豆;
        //计算进度条以服务器返回的list遍历为准,且必须有效的

        int integrity = 0;
        // Only entries whose isVlid returns true count toward today's total.
        for (int i = 0;i<ls_bean.getList().size();i++){
            if (ls_bean.getList().get(i).isVlid()){
                integrity += ls_bean.getList().get(i).getBeans();
            }

        }

        //再加上推荐的奖励
        int share = ls_bean.getRecord() * 30;
        integrity = integrity + share;

        progress.setCurrentCount(integrity);

        yitiCount = ls_bean.getDrawBeans();
        yihuoquCount = integrity;
        // 660 - yihuoquCount becomes negative if the total exceeds 660.
        get_beans.setText("今日已获取" + yihuoquCount + "豆，还可以获取" + (660 - yihuoquCount) + "豆，已提" + yitiCount + "豆");
    }

    @Override
    public void findShareRecord_fail(int errorcode, String message) {
        dismissProgressDialog();
    }

    /**
     * Renders the drawable at its intrinsic size. It uses ARGB_8888 when the drawable is not
     * opaque, to keep transparency, and the smaller RGB_565 otherwise. A drawable with no
     * intrinsic size reports -1, which Bitmap.createBitmap rejects.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565 );
        Canvas canvas = new Canvas(bitmap);
        // Without bounds, the drawable would not know to fill the whole bitmap when drawn.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Built during field initialization on the main thread, so its toasts run on the UI thread
     * even when share callbacks arrive on another thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(EarnBeansActivity.this, "微博分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(EarnBeansActivity.this, "微信分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(EarnBeansActivity.this, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(EarnBeansActivity.this, "QQ分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(EarnBeansActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    Toast.makeText(EarnBeansActivity.this, "分享失败啊" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    Toast.makeText(EarnBeansActivity.this, "QQ空间分享成功", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * onComplete sends code 1 for Weibo, 2 for WeChat and 4 for QQ. A WechatMoments completion
     * matches none of the names, so it shows no toast.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        //在成功的时候
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        //在失败的时候
    }

    @Override
    public void onCancel(Platform platform, int i) {
        //在取消的时候
    }

    /**
     * 当token过期之后调用
     *
     * @param errorcode
     */

    @Override
    public void user_token(int errorcode, String message) {
        // Closes whichever request's dialog is open before the token check.
        dismissProgressDialog();
        // Only the USER_TOKEN code opens the dialog; any other code just closes the progress
        // dialog.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            // The dialog is built on the main looper through a posted Runnable. Because it cannot
            // be cancelled, the confirm button is the only way out: it opens LoginActivity and
            // finishes this screen.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    final String finalMessage = message;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(EarnBeansActivity.this).setTitle("提示").setMessage(finalMessage).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(EarnBeansActivity.this);
                                    EarnBeansActivity.this.finish();
                                }
                            }).show();

                        }
                    });
                }
            }).start();
        }
    }
}
