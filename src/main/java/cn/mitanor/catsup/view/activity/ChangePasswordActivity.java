/*
 * Collects an old password and a new password typed twice, checks them on the device, and sends
 * them to ModifyPwdPersenter together with the user id and account read from the private
 * "user_info" preferences. The change button shows a progress dialog before the request, and each
 * presenter callback dismisses it. On success the login screen opens, a failure may show a toast,
 * and a token error shows a blocking dialog that leads back to login.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.presenter.sign.ModifyPwdPersenter;
import cn.mitanor.catsup.presenter.sign.V_ModifyPwdPersenter;
import cn.mitanor.catsup.view.LoginActivity;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

/**
 * 修改密码界面
 */

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener,V_ModifyPwdPersenter {
    private ImageView w_return;
    private TextView account_edit;
    private EditText original_cipher;
    private EditText password_edit;
    private EditText confirm_password;
    private Button change_button;
    private ModifyPwdPersenter pwdPersenter;
    private SharedPreferences sharedPreferences;
    private String phone,m_phone,userId,originalPwd,password,confirmPassword;

    /**
     * Starts this screen from any Context without extras, since the account comes from preferences
     * rather than the Intent.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        account_edit = findViewById(R.id.account_edit);
        original_cipher = findViewById(R.id.original_cipher);
        password_edit = findViewById(R.id.password_edit);
        confirm_password = findViewById(R.id.confirm_password);
        change_button = findViewById(R.id.change_button);
        change_button.setOnClickListener(this);

        // Both keys default to an empty string, so a device with no saved login shows a blank
        // account and sends empty values to the presenter.
        sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        m_phone = sharedPreferences.getString("username", "");
        userId = sharedPreferences.getString("userId","");
        account_edit.setText(m_phone);
    }

    @Override
    public void initData() {
        pwdPersenter = new ModifyPwdPersenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.w_return:
                finish();
                break;
            case R.id.change_button:

                // Every space anywhere in the text is stripped before checking, so "ab c" is read
                // as "abc" and an old password made only of spaces counts as empty.
                originalPwd = original_cipher.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(originalPwd)) {
                    ToastUtility.showToast("原有密码不可为空！");
                    break;
                }

                password = password_edit.getText().toString().replace(" ", "");
                boolean flag = true;
                // Accepts 6 to 13 characters of lowercase letters and digits that are neither all
                // digits nor all letters: "abc123" passes, while "123456", "abcdef" and "Abc123"
                // (uppercase) fail.
                if (!password.matches("^(?![0-9]+$)(?![a-z]+$)[0-9a-z]{6,13}$")) {
                    flag = false;
                }
                if (!flag || password.length() < 6 || password.length() > 13) {
                    ToastUtility.showToast("请输入6`13位的字母加数字的密码！");
                    break;
                }

                // Emptiness is checked before equality so a blank confirmation gets its own
                // message instead of the mismatch one.
                confirmPassword = confirm_password.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtility.showToast("密码不可为空！");
                    break;
                }
                if (!password.equals(confirmPassword)) {
                    ToastUtility.showToast("两次密码输入不一致,请重新输入！");
                    break;
                }

                showProgressDialog(getString(R.string.progress), false);
                // Reached only when all four checks pass; the dialog shown just before is
                // dismissed by whichever callback the presenter makes.
                pwdPersenter.modifyPwd(userId,m_phone,originalPwd,password,confirmPassword);
                break;
        }
    }

    @Override
    public void modifyPwd_success(String ls_bean) {
        dismissProgressDialog();
        LoginActivity.newIntent(this);
    }

    @Override
    public void modifyPwd_fail(int errorcode,String message) {
        dismissProgressDialog();
        // Error code 1 is passed over silently; any other code shows the message received.
        if (errorcode!=1){
            ToastUtility.showToast(message);
        }
    }

    // 验证手机号是否合法
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][123456789]\\d{9}";
        // Null or empty input returns false, since the regex string is never empty; otherwise the
        // whole string must be 11 digits, a 1 then a digit from 1 to 9, so "13912345678" passes
        // and "10912345678" fails.
        if (TextUtils.isEmpty(mobiles)&&!telRegex.equals("")) return false;
        else return mobiles.matches(telRegex);
    }

    @Override
    public void user_token(int errorcode,final String message) {
        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN){
            // The dialog is built on a new thread that first prepares its own Looper, which
            // AlertDialog needs for its handlers; Looper.loop then runs that thread's queue so the
            // dialog can react to taps.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(ChangePasswordActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog is not cancelable, so this button is the only way
                                    // out: it opens login and closes this screen.
                                    LoginActivity.newIntent(ChangePasswordActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }
}
