/*
 * Runs the sign-up screen: onClick checks the phone number, SMS code, password pair and optional
 * invitation code, then hands them to RegisterPersentrer, while GetCodePersenter requests the SMS
 * code for the same phone field. Both presenters answer through the V_ callback methods below, and
 * each of those callbacks dismisses the progress dialog that onClick shows before sending. A
 * successful code request starts the sixty-second TimeCount that locks the code button. A
 * successful registration returns phone and password as the activity result and closes the screen,
 * while a token error opens a dialog that leads to login.
 */
package cn.mitanor.catsup.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.presenter.sign.GetCodePersenter;
import cn.mitanor.catsup.presenter.sign.RegisterPersentrer;
import cn.mitanor.catsup.presenter.sign.V_GetCodePersenter;
import cn.mitanor.catsup.presenter.sign.V_RegisterPersentrer;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,V_GetCodePersenter,V_RegisterPersentrer{

    private ImageView w_return;
    private TextView login;
    private Button login_button;
    private TextView register_;
    private TextView register_ver;
    private EditText account_edit;//手机号
    private EditText register_verification_code;//验证码
    private EditText password_edit;//密码
    private EditText confirm_password;//确认密码
    private EditText register_yaoqingma;//邀请码

    GetCodePersenter getCodePersenter;
    RegisterPersentrer registerPersentrer;
    /**
     * Written by both the registration and the code-request branches of onClick, so it holds
     * whichever phone was read last.
     */
    private String phone;
    private String code;
    private String password;
    private String confirmPassword;
    private  String invitationCode;

    /**
     * Built in initData and started only from getCode_success, so the code button stays usable
     * until a send has succeeded.
     */
    private  TimeCount time;

    public static void newIntent(Context context){
        Intent intent = new Intent(context,RegisterActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        login = findViewById(R.id.login);
        login.setOnClickListener(this);
        login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        login_button = findViewById(R.id.login_button);
        login_button.setOnClickListener(this);
        register_ = findViewById(R.id.register_);
        register_.setOnClickListener(this);
        register_ver = findViewById(R.id.register_ver);
        register_ver.setOnClickListener(this);
        account_edit = findViewById(R.id.account_edit);
        account_edit.setOnClickListener(this);
        register_verification_code = findViewById(R.id.register_verification_code);
        password_edit = findViewById(R.id.password_edit);
        confirm_password = findViewById(R.id.confirm_password);
        register_yaoqingma = findViewById(R.id.register_yaoqingma);
    }
    @Override
    public void initData() {
        getCodePersenter=new GetCodePersenter(this);
        registerPersentrer=new RegisterPersentrer(this);

        // A 60000 ms total with a tick every 1000 ms gives the sixty-second lockout on
        // register_ver.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.w_return:
                finish();
                break;
            case R.id.login:
                LoginActivity.newIntent(this);
                break;
            case R.id.login_button://注册
                // Every field drops plain spaces before it is checked, so "138 0013 8000" becomes
                // "13800138000"; tabs and other whitespace are kept.
                phone = account_edit.getText().toString().replace(" ","");//手机号

                // The checks run in form order, and the first failure shows a toast and returns
                // without sending anything.
                if (!isMobileNO(phone)){
                    ToastUtility.showToast("手机号码格式不正确！");
                    return;
                }
                code = register_verification_code.getText().toString().replace(" ","");//验证码
                if (TextUtils.isEmpty(code)){
                    ToastUtility.showToast("验证码不可为空！");
                    return;
                }

                password = password_edit.getText().toString().replace(" ","");//密码
                // Only lowercase letters and digits, 6 to 13 long, and the two lookaheads reject
                // all-digit or all-letter strings: "abc123" passes, "123456" and "abcdef" fail,
                // and "Abc123" fails on the capital.
                boolean matcher = password.matches("^(?![0-9]+$)(?![a-z]+$)[0-9a-z]{6,13}$"); //数字与字母 (6,13)位
                if (!(matcher && password.length() >= 6 && password.length() <=13)) {
                    ToastUtility.showToast("请输入6`13位的字母加数字的密码！");
                    return;
                }
                confirmPassword = confirm_password.getText().toString().replace(" ","");//确认密码
                if (TextUtils.isEmpty(confirmPassword)){
                    ToastUtility.showToast("密码不可为空！");
                    return;
                }
                // A mismatch clears both password boxes so the user types the pair again.
                if (!password.equals(confirmPassword)){
                    ToastUtility.showToast("两次密码输入不一致,请重新输入！");
                    password_edit.setText("");
                    confirm_password.setText("");
                    return;
                }
                invitationCode = register_yaoqingma.getText().toString().replace(" ","");//邀请码
                // The invitation code is optional; an empty box is sent as an empty string.
                if (TextUtils.isEmpty(invitationCode)){
                    invitationCode = "";
                }

                showProgressDialog(getString(R.string.progress),false);
                registerPersentrer.register(phone,password,invitationCode,code,confirmPassword);
                break;

            case R.id.register_ver:
                phone = account_edit.getText().toString().replace(" ","");//手机号

                if (!isMobileNO(phone)){
                    ToastUtility.showToast("手机号码格式不正确！");
                    return;
                }
                showProgressDialog(getString(R.string.progress),false);
                // Only the phone is checked before asking for a code; the countdown starts in
                // getCode_success.
                getCodePersenter.getCode(phone);
                break;
            case R.id.register_://注册协议
                // The agreement page lives under the RequestUrl.myurl base and opens in
                // InvitationCodeActivity titled 注册协议.
                String url = RequestUrl.myurl+"/game/registrationAgreement.html";
                InvitationCodeActivity.newIntent(this,url,"注册协议");
                break;
        }
    }
    @Override
    public void getCode_success(String ls_bean) {
        dismissProgressDialog();
        ToastUtility.showToast("验证码发送成功，请注意查收。");
        // Starts the lockout: each tick keeps register_ver unclickable until onFinish frees it.
        time.start();
    }

    @Override
    public void getCode_fail(int errorcode, String message) {
        dismissProgressDialog();
        ToastUtility.showToast(message);
    }
    /**
     * Accepts exactly eleven digits that start with 1 and have 1 to 9 as the second digit, such as
     * 13800138000; twelve digits or a leading 2 fail, and an empty string returns false before any
     * matching.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][123456789]\\d{9}";
        if (TextUtils.isEmpty(mobiles) && telRegex.length() != 11)
            return false;
        else
            return mobiles.matches(telRegex);
    }
    @Override
    public void register_success(String ls_bean) {
        dismissProgressDialog();
        ToastUtility.showToast("注册成功！");
        // LoginActivity fills its form with these.
        Intent data = new Intent();
        data.putExtra("phone_num", phone);
        data.putExtra("password", password);
        setResult(RESULT_OK, data);
        finish();
    }
    @Override
    public void register_fail(int errorcode, String message) {
        dismissProgressDialog();
        ToastUtility.showToast(message);
    }
    @Override
    public void user_token(final int errorcode, final String message) {
        dismissProgressDialog();
        // Only the token error code opens the dialog; any other code here just closes the progress
        // dialog.
        if (errorcode==HttpResponseCallback.USER_TOKEN){
            new Thread(new Runnable() {
                public void run() {
                    // The dialog is built on a fresh thread, so Looper.prepare gives that thread a
                    // message queue and Looper.loop then runs it to deliver the button click.
                    Looper.prepare();
                    new AlertDialog.Builder(RegisterActivity.this).setTitle("提示").setMessage(message).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming opens the login screen and closes this one;
                                    // setCancelable(false) leaves the button as the only way out
                                    // of the dialog.
                                    LoginActivity.newIntent(RegisterActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * 一分钟计时器
     *
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the minute runs out the button reads 重新验证 and takes taps again.
            register_ver.setText("重新验证");
            register_ver.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 59400 ms left shows 59秒后重新获取.
            register_ver.setClickable(false);
            register_ver.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
