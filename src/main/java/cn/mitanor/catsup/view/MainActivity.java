/*
 * Hosts five layout-declared fragments behind a bottom tab bar. Only one is shown at a time, and
 * the tab icon for the shown fragment is swapped to its selected image. On start it binds the push
 * alias to the user id left in UUID.uuid_bin by the login screen and asks AppVersionPersenter for
 * version info. Depending on the returned status it may show one of two update dialogs that open
 * the download URL. The back key uses a three-second double-press exit, and a token error reported
 * through user_token can send the user back to LoginActivity.
 */
package cn.mitanor.catsup.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.AppVersionBean;
import cn.mitanor.catsup.presenter.sign.AppVersionPersenter;
import cn.mitanor.catsup.presenter.sign.V_AppVersionPersenter;
import cn.mitanor.catsup.view.dialog.PublictwoNoticeDialog1;
import cn.mitanor.catsup.view.dialog.PublictwoNoticeDialog2;
import cn.mitanor.utils.T;
import cn.mitanor.utils.UUID;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.CustomUtility;
import com.my.fakerti.util.ToastUtility;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends com.my.fakerti.base.activity.BaseActivity implements View.OnClickListener, V_AppVersionPersenter {
    /**
     * Set in initViews and used as the context for both update dialogs.
     */
    static Context mContext;
    FragmentManager mFragmentManger;
    private FragmentTransaction mFragmentTransaction;
    private RelativeLayout main_pager_btn, account_btn, setting_btn, more_btn, Income;
    private ImageView mIV_Main, mIV_Setting, mIV_Account, mIV_Income, mIV_More;

    /**
     * The order of entries is fixed by loadFragments: main, profit, setting, account, more.
     * onClick indexes into this array directly.
     */
    private Fragment[] mFragments = new Fragment[5];//fragment数组

    /**
     * Set on the first back press and cleared by a timer 3000 ms later; a second press while it is
     * true exits.
     */
    private boolean isExit = false;
    public static String userId;
    public static String m_phone;
    private SharedPreferences sharedPreferences;
    private AppVersionPersenter versionPersenter;
    private String apkUrl;
    private PublictwoNoticeDialog1 publictwoNoticeDialog1;
    private PublictwoNoticeDialog2 publictwoNoticeDialog2;


    public static void newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }


    @Override
    public void initViews() {
        mContext = this;
        // The alias is whatever UUID.uuid_bin holds; LoginActivity.writeUserInfo fills it with the
        // user id before opening this activity.
        setAlias(UUID.uuid_bin);//极光推送


        main_pager_btn = findViewById(R.id.main_pager_btn);
        account_btn = findViewById(R.id.account_btn);
        Income = findViewById(R.id.Income);
        setting_btn = findViewById(R.id.setting_btn);
        more_btn = findViewById(R.id.more_btn);

        mIV_Main = findViewById(R.id.receivables_image);
        mIV_Account = findViewById(R.id.bill_image);
        mIV_Income = findViewById(R.id.Income_image);
        mIV_Setting = findViewById(R.id.service_image);
        mIV_More = findViewById(R.id.my_image);

        Income.setOnClickListener(this);
        main_pager_btn.setOnClickListener(this);
        account_btn.setOnClickListener(this);
        // The Income icon also listens itself, and onClick treats its id the same as the Income
        // container.
        mIV_Income.setOnClickListener(this);
        setting_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);
        loadFragments();
    }

    @Override
    public void initData() {
        versionPersenter = new AppVersionPersenter(this);//下载最新版本信息
        // Sends the current package version, 1 and the package name; the reply arrives in
        // appVersion_success or appVersion_fail.
        versionPersenter.appVersion(CustomUtility.getPackageVersion(this), 1, "cn.mitanor.catsup");
    }

    @Override
    public void appVersion_success(AppVersionBean ls_bean) {
        int status = ls_bean.getStatus();
        apkUrl = ls_bean.getDownUrl();
        // Status 2 shows PublictwoNoticeDialog1 and status 1 shows PublictwoNoticeDialog2. Any
        // other status, or an empty download URL, shows nothing. Each dialog is created once and
        // reused, and its click listener is replaced on every reply.
        if (String.valueOf(status).equals("2")) {
            if (!TextUtils.isEmpty(apkUrl)) {
                if (publictwoNoticeDialog1 == null)
                    publictwoNoticeDialog1 = new PublictwoNoticeDialog1(mContext);
                publictwoNoticeDialog1.setNoticeText("已有新版本，请下载更新！");
                publictwoNoticeDialog1.setOnClickDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW on the download URL lets whichever app handles that URI open
                        // it.
                        Uri uri = Uri.parse(apkUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                publictwoNoticeDialog1.show();
            }

        } else if (String.valueOf(status).equals("1")) {
            if (!TextUtils.isEmpty(apkUrl)) {
                if (publictwoNoticeDialog2 == null)
                    publictwoNoticeDialog2 = new PublictwoNoticeDialog2(mContext);
                publictwoNoticeDialog2.setNoticeText("已有新版本，请下载更新！");
                publictwoNoticeDialog2.setOnClickDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks apkUrl again at click time, because the field is reassigned by
                        // each later version reply.
                        if (!TextUtils.isEmpty(apkUrl)) {
                            Uri uri = Uri.parse(apkUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                });
                publictwoNoticeDialog2.show();
            }
        }

    }


    private void setAlias(String alias) {
        JPushInterface.setAlias(MainActivity.this, alias, new TagAliasCallback() {

            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
            }
        });
    }

    @Override
    public void appVersion_fail(int error_code, String error_msg) {
        // error_code 1 is silent; any other error shows its message.
        if (error_code != 1) {
            ToastUtility.showToast(error_msg);
        }
    }

    /**
     * 加載frafment，先隱藏
     */
    private void loadFragments() {
        mFragmentManger = getSupportFragmentManager();

        // Fragments come from the layout rather than being added here, so their ids decide which
        // index each one takes.
        mFragments[0] = mFragmentManger.findFragmentById(R.id.main_fragment);
        mFragments[1] = mFragmentManger.findFragmentById(R.id.profit_fragment);
        mFragments[2] = mFragmentManger.findFragmentById(R.id.setting_fragment);
        mFragments[3] = mFragmentManger.findFragmentById(R.id.account_fragment);
        mFragments[4] = mFragmentManger.findFragmentById(R.id.more_fragment);

        mFragmentTransaction = mFragmentManger.beginTransaction();
        mFragmentTransaction.show(mFragments[0]);
        mFragmentTransaction.hide(mFragments[1]);
        mFragmentTransaction.hide(mFragments[2]);
        mFragmentTransaction.hide(mFragments[3]);
        mFragmentTransaction.hide(mFragments[4]);


        // A single transaction makes the main fragment the only visible one when the screen opens.
        mFragmentTransaction.commit();
    }

    //切换底部标签对应的fragment
    @Override
    public void onClick(View v) {
        // Only index 0 is checked before all five are hidden.
        if (mFragments[0] != null) {
            mFragmentTransaction = mFragmentManger.beginTransaction();
            mFragmentTransaction.hide(mFragments[0]);
            mFragmentTransaction.hide(mFragments[1]);
            mFragmentTransaction.hide(mFragments[2]);
            mFragmentTransaction.hide(mFragments[3]);
            mFragmentTransaction.hide(mFragments[4]);


            // Every tab icon is reset to its unselected image first, so exactly one icon is marked
            // selected after the switch.
            mIV_Main.setImageResource(R.mipmap.shouye1);
            mIV_Account.setImageResource(R.mipmap.shouyi2);
            mIV_Income.setImageResource(R.mipmap.bar1);
            mIV_Setting.setImageResource(R.mipmap.wxiaoxi1);
            mIV_More.setImageResource(R.mipmap.my_);


            // The buttons do not map to slots in order: account_btn shows index 1 (profit), Income
            // shows index 2 (setting), setting_btn shows index 3 (account) and more_btn shows
            // index 4. An id not listed commits nothing, so the hides never take effect and only
            // the icons are reset.
            switch (v.getId()) {
                case R.id.main_pager_btn:
                    mIV_Main.setImageResource(R.mipmap.shouye2);
                    mFragmentTransaction.show(mFragments[0]).commit();
                    break;
                case R.id.account_btn:
                    mIV_Account.setImageResource(R.mipmap.shouyi1);
                    mFragmentTransaction.show(mFragments[1]).commit();
                    break;
                case R.id.Income:
                case R.id.Income_image:
                    mIV_Income.setImageResource(R.mipmap.bar2);
                    mFragmentTransaction.show(mFragments[2]).commit();
                    break;
                case R.id.setting_btn:
                    mIV_Setting.setImageResource(R.mipmap.xiaoxi2);
                    mFragmentTransaction.show(mFragments[3]).commit();// 消息
                    break;
                case R.id.more_btn:
                    mIV_More.setImageResource(R.mipmap.my);
                    mFragmentTransaction.show(mFragments[4]).commit();//我的

            }
        }
    }

    /**
     * 按两次退出程序
     *
     * @param keyCode
     * @param ev
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent ev) {

        // Only the back key is acted on, and false is returned for every key without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 退出程序
            exitDoubleClick();
        }
        return false;

    }

    /**
     * 再按一次退出
     */
    private void exitDoubleClick() {
        // A first press sets the flag, shows a toast and starts a new Timer that clears the flag
        // after 3000 ms on its own thread; a second press inside that window calls exit().
        if (isExit == false) {

            isExit = true; // 准备退出
            T.show(this, "再按一次退出你真逗");
            Timer exitTime = new Timer();
            exitTime.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;

                }
            }, 3000);// 3秒后重置退出标记

        } else {
            exit();
        }
    }


    @Override
    public void user_token(int errorcode, String message) {
        // A dialog is shown for every errorcode, but only HttpResponseCallback.USER_TOKEN opens
        // LoginActivity when OK is tapped; other codes just close the dialog.
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (errorcode == HttpResponseCallback.USER_TOKEN) {//token失效，重新登录
                            LoginActivity.newIntent(MainActivity.this);
                        }
                    }
                }).create();
        mAlertDialog.show();
    }

}
