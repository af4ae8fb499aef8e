/*
 * Settings screen that sends each tapped row to another screen or action: password and nickname
 * changes, common problems, an about-us web page, cache clearing and logout. initViews binds every
 * clickable view to the single onClick switch and fills the cache-size and version labels once.
 * Clearing the cache asks for confirmation first. Logout clears shared preferences, closes the
 * tracked activities through ActivityManager and then starts the login screen.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.utils.DataCleanManagers;
import cn.mitanor.utils.manager.DataCleanManager;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.base.activity.manager.ActivityManager;
import com.my.fakerti.util.CustomUtility;

/**
 * 设置
 */

public class SetUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Setting rows, all handled by the one onClick switch.
     */
    private LinearLayout changepass, commo_problem, personal_aboutus, clear_caching, modifynickname;

    private ImageView w_return;

    private TextView managerZise;//缓存

    private TextView version_update;//版本

    private Button tuichu_button;//退出登录

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, SetUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        changepass = findViewById(R.id.changepass);
        changepass.setOnClickListener(this);
        commo_problem = findViewById(R.id.commo_problem);
        commo_problem.setOnClickListener(this);
        personal_aboutus = findViewById(R.id.personal_aboutus);
        personal_aboutus.setOnClickListener(this);
        clear_caching = findViewById(R.id.clear_caching);
        clear_caching.setOnClickListener(this);
        modifynickname = findViewById(R.id.modifynickname);
        modifynickname.setOnClickListener(this);
        managerZise = findViewById(R.id.managerZise);
        // Wrapped because getTotalCacheSize can throw. On failure the label keeps its layout text
        // and the error is only printed.
        try {
            managerZise.setText(DataCleanManager.getTotalCacheSize(this));
        }catch (Exception e){
            e.printStackTrace();
        }

        version_update = findViewById(R.id.version_update);
        // The label shows the package version with a "V" suffix after it.
        version_update.setText(CustomUtility.getPackageVersion(SetUpActivity.this) + "V");
        tuichu_button = findViewById(R.id.tuichu_button);
        tuichu_button.setOnClickListener(this);
    }

    /**
     * Nothing is loaded here; all content is set in initViews.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.changepass://修改密码
                ChangePasswordActivity.newIntent(SetUpActivity.this);
                break;
            case R.id.modifynickname://修改昵称

                ModifyNickNameActivity.newIntent(SetUpActivity.this);
                break;
            case R.id.commo_problem://常见问题

                CommoProblemActivity.newIntent(this);

                break;
            case R.id.personal_aboutus://关于我们
                // About us is a page on the same server base as the other web screens, opened in
                // InvitationCodeActivity with its title.
                String url = RequestUrl.myurl + "/game/aboutUs.html";
                InvitationCodeActivity.newIntent(this, url, "关于我们");
                break;
            case R.id.clear_caching://清除缓存
                AlertDialog alertDialog2 = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定是否清除？")
                        .setPositiveButton("清除", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DataCleanManager.clearAllCache(SetUpActivity.this);
                                // The label is set to a fixed zero text rather than measured again
                                // with getTotalCacheSize.
                                managerZise.setText("0.0M");
                            }
                        })

                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancel only closes the dialog.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                alertDialog2.show();
                break;
            case R.id.tuichu_button://退出登录
                // Preferences are cleared first, so their data is gone before any activity is
                // closed or the login screen opens.
                DataCleanManagers.cleanSharedPreference(SetUpActivity.this);
                //退出
                exit();
                // Login is started after exit() has asked ActivityManager to close every activity
                // it tracks.
                LoginActivity.newIntent(SetUpActivity.this);

                break;

        }
    }

    /**
     * Hands the work to the app-wide ActivityManager, so logout closes every activity it tracks.
     */
    @Override
    public void exit() {
        //退出所有的activity
        ActivityManager.getActivityManager().exit();
    }
}
