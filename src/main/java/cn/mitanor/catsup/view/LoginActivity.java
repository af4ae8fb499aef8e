/*
 * Runs a three-step sign-in. The phone and password go to SignLoginPresenter. Its SysUser reply
 * supplies the fields sent to AuthorizeLoginPersenter, and that reply's code is exchanged through
 * TokenLoginPersenter for an access token. client_id, client_secret and userIds are kept in fields
 * between the steps, so each step relies on the one before it having succeeded. On the final
 * success the token and user id are written to the "user_info" preferences and to static fields
 * read elsewhere, MainActivity is opened and this screen finishes.
 */
package cn.mitanor.catsup.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.AuthorizeLoginBean;
import cn.mitanor.catsup.bean.db.SysUser;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.presenter.sign.AuthorizeLoginPersenter;
import cn.mitanor.catsup.presenter.sign.SignLoginPresenter;
import cn.mitanor.catsup.presenter.sign.TokenLoginPersenter;
import cn.mitanor.catsup.presenter.sign.V_AuthorizeLoginPersenter;
import cn.mitanor.catsup.presenter.sign.V_SignLogin;
import cn.mitanor.catsup.presenter.sign.V_TokenLoginPersenter;
import cn.mitanor.utils.UUID;
import cn.mitanor.utils.permission.PermissionHelper;

import com.my.fakerti.util.ToastUtility;

import java.util.Set;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, V_SignLogin,V_AuthorizeLoginPersenter,V_TokenLoginPersenter {

    private TextView register;
    private TextView forget_the_password;
    private Button login_button;
    private EditText account_edit, password_edit;
    private String m_phone;
    private String m_pass;
    private SharedPreferences sharedPreferences;
    private String token;
    private String userId;
    private SignLoginPresenter presenter;
    /**
     * Matched in onActivityResult so that only a result coming back from RegisterActivity refills
     * the login fields.
     */
    private final int REQUEST_REGISTER_CODE = 1; //注册请求码
    private AuthorizeLoginPersenter loginPersenter;
    /**
     * Filled from the SysUser in login_success; client_id and client_secret are reused in
     * authorizeLogin_success, and userIds is persisted by writeUserInfo.
     */
    private String response_type, scope, client_id, client_secret, redirect_uri, state,tokens,userIds;
    private TokenLoginPersenter tokenLoginPersenter;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initViews() {
        //清空userId信息
        SharedPreferences userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Blanks the stored userId whenever the login views are built, so no earlier user id stays
        // in "user_info" while this screen is shown; commit writes synchronously.
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString("userId", "");
        editor.commit();

        //注册
        register = findViewById(R.id.register);
        register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        register.setOnClickListener(this);

        //手机号码
        account_edit = findViewById(R.id.account_edit);

        //密码
        password_edit = findViewById(R.id.password_edit);

        //忘记密码
        forget_the_password = findViewById(R.id.forget_the_password);
        forget_the_password.setOnClickListener(this);

        //登录
        login_button = findViewById(R.id.login_button);
        login_button.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //申请权限
        PermissionHelper permissionHelper = new PermissionHelper();
        // Each call checks one permission and passes the same list of all three permissions.
        permissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});
        permissionHelper.checkPermission(this, Manifest.permission.CAMERA, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});
        permissionHelper.checkPermission(this, Manifest.permission.CALL_PHONE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE});

        // Each presenter gets this activity as its view, so every step reports back through the
        // *_success and *_fail callbacks below.
        presenter = new SignLoginPresenter(this);
        loginPersenter=new AuthorizeLoginPersenter(this);//签到登录2
        tokenLoginPersenter=new TokenLoginPersenter(this);//获token登录3


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register://注册
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER_CODE);
                break;
            case R.id.forget_the_password://忘记密码
                ForgetThePasswordActivity.newIntent(LoginActivity.this);
                break;
            case R.id.login_button://登录
                // Spaces are removed anywhere in the input, so "138 1234 5678" is sent as
                // "13812345678"; input made only of spaces becomes empty, shows a toast and
                // returns before any request.
                String phone_num = account_edit.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone_num)) {
                    ToastUtility.showToast("手机号码不可为空！");
                    return;
                }

                String pass_word = password_edit.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(pass_word)) {
                    ToastUtility.showToast("密码不可为空！");
                    return;
                }

                // The dialog is shown before step 1 and dismissed at the start of every success or
                // fail callback.
                showProgressDialog(getString(R.string.sign_login_progress), false);
                presenter.login(phone_num, pass_word,"0","YOUR_APP_KEY");
                break;
        }
    }

    @Override
    public void tokenLogin_success(String access_token) {//检查token登录成功
        dismissProgressDialog();
        // A null token leaves the user on this screen with no message, because the dialog has
        // already been dismissed.
        if (null != access_token) {
            token=access_token;
            // MainActivity.initViews reads UUID.uuid_bin, which writeUserInfo sets on the next
            // line.
            MainActivity.newIntent(LoginActivity.this);
            writeUserInfo();
            ToastUtility.showToast("登录成功！");
            finish();
        }
    }

    @Override
    public void tokenLogin_fail(int return_code, String msg) {
        dismissProgressDialog();
        // return_code 1 suppresses the toast; any other code shows the server message.
        if (return_code != 1) {
            ToastUtility.showToast(msg);
        }
    }

    //读取已保存的用户信息
    @Override
    protected void onStart() {
        super.onStart();
        // Only the saved username is put back into the field, and writeUserInfo removes
        // "password", so the password has to be entered again.
        sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        m_phone = sharedPreferences.getString("username", "");
        m_pass = sharedPreferences.getString("password", "");
        userId = sharedPreferences.getString("userId", "");
        tokens = sharedPreferences.getString("token","");
        account_edit.setText(m_phone);
        //主动登录方式，不采用自动登录。
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //登录成功后调用
    private void writeUserInfo() {

        // Stores the username as typed, spaces included, unlike the stripped value sent at login,
        // then copies the token and userIds into the static fields used by HttpHelper,
        // AppStartActivity and UUID.
        SharedPreferences userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString("username", account_edit.getText().toString());
        editor.remove("password");
        editor.putString("token", token);
        editor.putString("userId", userIds);

        AppStartActivity.userId = userIds;
        UUID.uuid_bin = userIds;
        HttpHelper.token = token;

        HttpHelper.userId = userIds;

        // Committed only after the static fields are set; the in-memory values and the preferences
        // both come from the same token and userIds.
        editor.commit();
    }

    /**
     * 调用极光推送绑定别名
     *
     * @param alias 别名
     */
    private void setAlias(String alias) {
        // Binds the given alias with the push SDK; the callback ignores the result code.
        JPushInterface.setAlias(LoginActivity.this, alias, new TagAliasCallback() {

            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
            }
        });
    }

    /**
     * 接收返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on null data so that getStringExtra is never called on a missing intent.
        if(data == null)return;
        if(requestCode == REQUEST_REGISTER_CODE && resultCode == RESULT_OK){
            // Both fields are filled from RegisterActivity's extras only when the request code
            // matches and the result is RESULT_OK.
            account_edit.setText(data.getStringExtra("phone_num"));
            password_edit.setText(data.getStringExtra("password"));
        }
    }

    @Override
    public void downLoadApk(String apkPaht,boolean isd) {
    }


    /**
     * 第1次登录成功回调接口
     */
    @Override
    public void login_success(SysUser sysUser) {
        dismissProgressDialog();
        response_type=sysUser.getResponse_type();
        scope=sysUser.getScope();
        client_id=sysUser.getClient_id();
        client_secret=sysUser.getClient_secret();
        redirect_uri=sysUser.getRedirect_uri();
        state=sysUser.getState();
        userIds=sysUser.getUserId();
      // Step 2 of the chain. Its reply arrives in authorizeLogin_success or authorizeLogin_fail.
      loginPersenter.authorizeLogin(response_type,scope,client_id,client_secret,redirect_uri,state);

    }

    /**
     * 第1次登录失败回调接口
     */
    @Override
    public void login_fail(int return_code, String msg) {
        dismissProgressDialog();
        if (return_code != 1) {
            ToastUtility.showToast(msg);
        }

    }


    /**
     * 第2次登录成功回调接口
     * @param ls_bean
     */
    @Override
    public void authorizeLogin_success(AuthorizeLoginBean ls_bean) {
        dismissProgressDialog();
        // Step 3 exchanges the code from step 2 for a token, using the client_id and client_secret
        // saved in step 1 and the grant type "authorization_code".
        tokenLoginPersenter.tokenLogin(client_id,client_secret,"authorization_code",ls_bean.getCode(),"/token");

    }

    /**
     * 第2次登录失败回调接口
     * @param return_code
     * @param msg
     */
    @Override
    public void authorizeLogin_fail(int return_code, String msg) {
        dismissProgressDialog();
        if (return_code != 1) {
            ToastUtility.showToast(msg);
        }
    }


    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * isHaveUserData 是否有值
     *
     * @param isHave
     * @param userName
     * @param userPass
     */
    @Override
    public void isHaveUserData(boolean isHave, String userName, String userPass) {
        // The fields are filled only when isHave is true; otherwise they are left unchanged.
        if (isHave) {
            account_edit.setText(userName);
            password_edit.setText(userPass);

        }

    }

    //验证手机号码
    public static boolean isMobileNO(String mobiles) {
        // The pattern requires a 1, then a digit from 1 to 9, then nine more digits, for 11 digits
        // in all, and matches() must cover the whole string: "13812345678" passes, while
        // "10812345678" or a 12-digit string fails. The pattern text is never 11 characters long,
        // so the guard reduces to the emptiness test, and null or "" returns false.
        String telRegex = "[1][123456789]\\d{9}";
        if (TextUtils.isEmpty(mobiles) && telRegex.length() != 11) return false;
        else return mobiles.matches(telRegex);
    }


}
