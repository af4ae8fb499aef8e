/*
 * Hub screen for the competition modes. On load it asks UserInfoPresenter for the user's info and
 * shows the beans count in userInfo_success. Four tiles each open JokeCompetitionActivity with
 * their own id constant and a title string, the recharge link opens RechargeActivity, and the
 * underlined rule text opens the game rules page in InvitationCodeActivity. A token error shows a
 * blocking dialog that leads back to login.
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

public class ArenaActivity extends BaseActivity implements View.OnClickListener, V_UserInfo {

    private ImageView w_return;
    private RecyclerView recyclerView;
    /**
     * Holds the title of the last tile tapped; it starts at "0" until a tile is chosen, and each
     * tap overwrites it before the launch.
     */
    private String text = "0";
    private LinearLayout idiom_competition;
    private LinearLayout joke_competition;
    private TextView arena_recharge;
    private UserInfoPresenter userInfoPresenter;
    private TextView beans;
    private LinearLayout okelimitedtime;
    private LinearLayout TimelimitIdioms;
    private TextView textrule;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, ArenaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        textrule = findViewById(R.id.textrule);
        textrule.setOnClickListener(this);
        // setFlags replaces all of the paint's flags with the underline flag, rather than adding
        // it to the existing ones.
        textrule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        arena_recharge = findViewById(R.id.arena_recharge);
        arena_recharge.setOnClickListener(this);
        beans = findViewById(R.id.beans);

        joke_competition = findViewById(R.id.joke_competition);
        joke_competition.setOnClickListener(this);
        idiom_competition = findViewById(R.id.idiom_competition);
        idiom_competition.setOnClickListener(this);
        okelimitedtime = findViewById(R.id.okelimitedtime);
        okelimitedtime.setOnClickListener(this);
        TimelimitIdioms = findViewById(R.id.TimelimitIdioms);
        TimelimitIdioms.setOnClickListener(this);
    }

    @Override
    public void initData() {
        userInfoPresenter = new UserInfoPresenter(this);
        // The balance is fetched once, when initData runs, so a recharge made in RechargeActivity
        // shows only when this screen is created again.
        userInfoPresenter.UserInfo(UUID.uuid_bin);
    }

    @Override
    public void onClick(View view) {
        // Every competition tile follows the same pattern: store a title in text, then pass it
        // with the tile's UUID id constant, so adding a mode means a new view id, a new case and a
        // new id constant.
        switch (view.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.arena_recharge:
                RechargeActivity.newIntent(ArenaActivity.this);
                break;
            case R.id.joke_competition:
                text = "笑话竞技";
                JokeCompetitionActivity.newIntent(ArenaActivity.this, UUID.xiaohuajingjiID, text);
                break;
            case R.id.idiom_competition:
                text = "成语竞技";
                JokeCompetitionActivity.newIntent(ArenaActivity.this, UUID.chengyujingjiID, text);
                break;
            case R.id.okelimitedtime:
                text = "笑话限时";
                JokeCompetitionActivity.newIntent(ArenaActivity.this, UUID.xiaohuaxianshiID, text);
                break;
            case R.id.TimelimitIdioms:
                text = "成语限时";
                JokeCompetitionActivity.newIntent(ArenaActivity.this, UUID.chengyuxianshiID, text);
                break;
            case R.id.textrule:
                // The rules page URL is built by appending a fixed path to the configured base
                // URL.
                String url = RequestUrl.myurl + "/game/gameRules.html";
                InvitationCodeActivity.newIntent(ArenaActivity.this, url, "游戏规则");
                break;
        }
    }

    @Override
    public void userInfo_success(UserInfoBean ls_bean) {
        // getBeans is converted with String.valueOf, because setText with an int would be read as
        // a resource id.
        beans.setText(String.valueOf(ls_bean.getBeans()));
    }

    @Override
    public void userInfo_fail(int errorcode, String message) {
        // Unlike the other screens, this failure handler toasts every error code and leaves any
        // progress dialog open.
        ToastUtility.showToast(message);
    }

    @Override
    public void user_token(final int errorcode, final String message) {
        dismissProgressDialog();
        // Only the USER_TOKEN code reacts. The dialog runs on a new thread that prepares its own
        // Looper and then loops, so the button click is dispatched on that thread.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(ArenaActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens login and closes this screen; the dialog cannot be
                                    // cancelled, so this button is the only way out.
                                    LoginActivity.newIntent(ArenaActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }
}
