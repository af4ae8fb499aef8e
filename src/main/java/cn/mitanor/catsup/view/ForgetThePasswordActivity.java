/*
 * Resets a forgotten password in two steps, using a phone number. Tapping register_ver checks the
 * number and asks ForgetPwdPresenter to send a code; on success a 60-second TimeCount locks that
 * button. Tapping login_button checks the number, code, password rule and confirmation in order,
 * then calls ResetPwdPersenter, and success returns to LoginActivity. Both presenters report back
 * through the V_ callbacks, which dismiss the progress dialog shown before each request. A token
 * error opens a dialog that leads to login.
 */
package cn.mitanor.catsup.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.presenter.sign.ForgetPwdPresenter;
import cn.mitanor.catsup.presenter.sign.ResetPwdPersenter;
import cn.mitanor.catsup.presenter.sign.V_ForgetPwdPresenter;
import cn.mitanor.catsup.presenter.sign.V_ResetPwdPersenter;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

/**
 * 忘记密码、重置密码
 */
public class ForgetThePasswordActivity extends BaseActivity implements View.OnClickListener,V_ForgetPwdPresenter,V_ResetPwdPersenter{

    /**
     * Created in initData with this activity as their callback target.
     */
    ForgetPwdPresenter pwdPresenter;
    ResetPwdPersenter resetPwdPersenter;

    private EditText account_edit;//登陆手机号
    private EditText register_verification_code;//验证码
    private TextView register_ver;//获取验证码
    /**
     * A 60-second lock on register_ver, started only after a code has been sent.
     */
    private TimeCount time;
    private EditText register_pad;//新密码
    private EditText registerPwds;//重复新密码
    private Button login_button;//立即登陆
    private ImageView w_return;//返回
    /**
     * phone, code, newPassword and confirmPassword hold the last values read in onClick, with
     * spaces removed.
     */
    private String phone;
    private String code;
    private String newPassword;
    private String confirmPassword;
    public static void newIntent(Context context){
        Intent intent=new Intent(context,ForgetThePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only sets the layout; finding views and creating presenters happen in the
        // initViews and initData overrides.
        setContentView(R.layout.activity_forget_the_password);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        account_edit = findViewById(R.id.account_edit);
        register_verification_code = findViewById(R.id.register_verification_code);
        register_pad = findViewById(R.id.register_pad);
        registerPwds = findViewById(R.id.registerPwds);
        register_ver = findViewById(R.id.register_ver);
        register_ver.setOnClickListener(this);
        login_button = findViewById(R.id.login_button);
        login_button.setOnClickListener(this);
    }

    @Override
    public void initData() {
        pwdPresenter=new ForgetPwdPresenter(this);
        resetPwdPersenter=new ResetPwdPersenter(this);
        //总时间长,倒计时间,以毫秒为准
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.w_return://返回
                finish();
                break;
            case R.id.register_ver://获取验证码

                // Spaces are stripped, so "138 1234 5678" checks as 13812345678.
                phone = account_edit.getText().toString().replace(" ", "");
                if (!isMobileNO(phone)) {
                    //说明手机号码格式不正确，申请失败
                    ToastUtility.showToast("手机号码格式不正确！");
                    return;
                } else {
                    showProgressDialog(getString(R.string.progress), false);
                    // The progress dialog stays up until forgetPwd_success or forgetPwd_fail
                    // dismisses it.
                    pwdPresenter.forgetPwd(phone);
                }
                break;
            case R.id.login_button://立即登陆
                // The checks run in order and only the first failure shows a toast; the request is
                // sent only when every check passes.
                phone=account_edit.getText().toString().replace(" ","");
                if (!isMobileNO(phone)) {
                    ToastUtility.showToast("手机号码格式不正确！");
                } else {
                    code=register_verification_code.getText().toString().replace(" ","");
                    if(TextUtils.isEmpty(code)){
                        ToastUtility.showToast("验证码不可为空！");
                    }else{
                        newPassword=register_pad.getText().toString().replace(" ","");
                        boolean flag;
                        // Allows 6 to 13 lowercase letters or digits and rejects strings that are
                        // all digits or all letters. "abc123" passes, while "123456", "abcdef" and
                        // "Abc123" fail. The explicit length test repeats the same bound.
                        String regex = "^(?![0-9]+$)(?![a-z]+$)[0-9a-z]{6,13}$";
                        flag= newPassword.matches(regex);
                        if(!flag||(!(newPassword.length()>=6&&newPassword.length()<=13))){
                            ToastUtility.showToast("请输入6`13位的字母加数字的密码！");
                        }else{
                            confirmPassword=registerPwds.getText().toString().replace(" ","");
                            if(TextUtils.isEmpty(confirmPassword)){
                                ToastUtility.showToast("密码不可为空！");
                            }else{
                                if (!newPassword.equals(confirmPassword)) {
                                    ToastUtility.showToast("两次密码输入不一致,请重新输入！");
                                } else {
                                    showProgressDialog(getString(R.string.progress),false);
                                    // At this point confirmPassword equals newPassword, so both arguments
                                    // carry the same value.
                                    resetPwdPersenter.resetPwd(phone,code,confirmPassword,newPassword);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void forgetPwd_success(String ls_bean) {
        dismissProgressDialog();
        ToastUtility.showToast("验证码发送成功，请注意查收。");
        // Starting the countdown here, not on click, keeps register_ver usable when sending fails.
        time.start();
    }

    @Override
    public void forgetPwd_fail(int errorCode, String message) {
        dismissProgressDialog();
        // Error code 1 shows nothing; any other code shows the message as a toast.
        if (errorCode==1){}else {
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void resetPwd_success(String ls_bean) {
        dismissProgressDialog();
        ToastUtility.showToast("重置密码成功！");
        LoginActivity.newIntent(this);
        finish();
    }

    @Override
    public void resetPwd_fail(int errorCode, String message) {
        dismissProgressDialog();
        // Same rule as forgetPwd_fail: code 1 shows nothing.
        if (errorCode==1){}else {
            ToastUtility.showToast(message);
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // String.matches needs the whole input to match: 11 digits, a 1, then 1 to 9, then nine
        // more digits. So "13812345678" passes, while "10812345678" or a 12-digit number fails.
        // Empty or null input returns false before the match.
        String telRegex = "[1][123456789]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }


    @Override
    public void user_token(final int errorCode, final String message) {
        dismissProgressDialog();//刷新界面
        // Only the USER_TOKEN code shows the dialog; other codes just dismiss the progress dialog.
        if (errorCode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Posting to the main looper builds and shows the dialog on the UI thread,
                    // whatever thread user_token was called on.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            new AlertDialog.Builder(ForgetThePasswordActivity.this).setTitle("提示")
                                    .setMessage(message)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        // Confirming goes to LoginActivity and closes this screen.
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            LoginActivity.newIntent(ForgetThePasswordActivity.this);
                                            finish();
                                        }
                                    }).show();

                        }
                    });
                }
            }).start();
        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Counts down on register_ver: each tick disables the button and shows whole seconds left,
         * and onFinish re-enables it with a retry label.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores clicking once the 60 seconds run out.
         */
        public void onFinish() {
            register_ver.setText("重新验证");
            register_ver.setClickable(true);
        }

        /**
         * The first tick shows 60000/1000 = 60. Integer division drops the remainder, so 59500 ms
         * shows 59.
         */
        public void onTick(long millisUntilFinished) {
            register_ver.setClickable(false);
            register_ver.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
