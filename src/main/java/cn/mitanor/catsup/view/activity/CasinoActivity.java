/*
 * Hub screen for the entertainment games. initData loads the user's info through UserInfoPresenter
 * and shows the beans balance. Two tiles open EntertainmentGamesActivity with type "1" or "2", the
 * recharge link opens RechargeActivity, and the underlined rule text opens the shared game rules
 * page. Failures are toasted unless the code is 1, and a token error shows a blocking dialog that
 * leads back to login.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.UserInfoBean;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.presenter.sign.UserInfoPresenter;
import cn.mitanor.catsup.presenter.sign.V_UserInfo;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.utils.UUID;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

public class CasinoActivity extends BaseActivity implements View.OnClickListener, V_UserInfo {

    private ImageView w_return;
    /**
     * Game type last passed to EntertainmentGamesActivity; each tile tap overwrites it before the
     * launch, so its starting value of "1" is never used.
     */
    private String type = "1";
    private RecyclerView recyclerView;
    private LinearLayout e_g_j;
    private LinearLayout kantu;
    private TextView arena_recharge;
    private TextView beans;
    private UserInfoPresenter userInfoPresenter;
    private TextView textrule;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, CasinoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casino);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        textrule = findViewById(R.id.textrule);
        textrule.setOnClickListener(this);
        // setFlags replaces the paint's flags with the underline flag alone, which underlines the
        // text.
        textrule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        arena_recharge = findViewById(R.id.arena_recharge);
        arena_recharge.setOnClickListener(this);

        e_g_j = findViewById(R.id.e_g_j);
        e_g_j.setOnClickListener(this);
        kantu = findViewById(R.id.kantu);
        kantu.setOnClickListener(this);
        beans = findViewById(R.id.beans);
    }

    @Override
    public void initData() {
        userInfoPresenter = new UserInfoPresenter(this);
        // The balance is fetched once, when initData runs; it does not update on its own after
        // returning from recharge.
        userInfoPresenter.UserInfo(UUID.uuid_bin);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.arena_recharge:
                RechargeActivity.newIntent(CasinoActivity.this);
                break;
            case R.id.textrule:
                // Uses the same rules page as ArenaActivity, built from the configured base URL
                // and a fixed path.
                String url = RequestUrl.myurl + "/game/gameRules.html";
                InvitationCodeActivity.newIntent(CasinoActivity.this, url, "游戏规则");
                break;
            // e_g_j launches type "1" and kantu launches type "2"; the games screen receives only
            // this string.
            case R.id.e_g_j:
                type = "1";
                EntertainmentGamesActivity.newIntent(CasinoActivity.this, type);
                break;
            case R.id.kantu:
                type = "2";
                EntertainmentGamesActivity.newIntent(CasinoActivity.this, type);
                break;
        }
    }

    @Override
    public void userInfo_success(UserInfoBean ls_bean) {
        // String.valueOf turns the count into text, so setText does not read the number as a
        // resource id.
        beans.setText(String.valueOf(ls_bean.getBeans()));
    }

    @Override
    public void userInfo_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 is silent; any other code shows the message after the progress dialog is
        // dismissed.
        if (errorcode == 1) {
        } else {
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void user_token(final int errorcode, final String message) {
        dismissProgressDialog();
        // For USER_TOKEN, a new thread prepares a Looper, shows the non-cancellable dialog and
        // loops so the button click can be handled there.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(CasinoActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the user to login and closes this screen, because the
                                    // expired token blocks further use.
                                    LoginActivity.newIntent(CasinoActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }
}
