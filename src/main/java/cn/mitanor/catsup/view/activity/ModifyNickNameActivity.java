/*
 * Lets the user change their nickname: the button handler strips spaces from the entered text,
 * rejects an empty result locally, and otherwise sends it with UUID.uuid_bin to NickNamePersenter.
 * The presenter reports back through nickName_success, nickName_fail or user_token. A success
 * shows the returned message and closes the screen.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.presenter.sign.NickNamePersenter;
import cn.mitanor.catsup.presenter.sign.V_NickNamePersenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.UUID;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

//修改昵称页面
public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener , V_NickNamePersenter{
    private ImageView w_return;
    private EditText nick_name;
    private Button name_button;
    private NickNamePersenter namePersenter;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, ModifyNickNameActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
    }

    @Override
    public void initViews() {
        w_return=findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        nick_name=findViewById(R.id.nick_name);
        nick_name.setOnClickListener(this);
        name_button=findViewById(R.id.name_button);
        name_button.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The button handler in onClick sends requests through this presenter.
        namePersenter = new NickNamePersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.w_return:
                finish();
                break;
            case R.id.name_button:
                // replace removes every space character, including inner ones, so " a b " becomes
                // "ab"; tabs and other whitespace are kept. Input made only of spaces becomes
                // empty and is rejected without a request.
                String name = nick_name.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(name)) {
                    ToastUtility.showToast("昵称不可为空！");
                    return;
                }
                // The dialog cannot be cancelled by the user and is dismissed by whichever
                // callback answers.
                showProgressDialog(getString(R.string.progress), false);
                namePersenter.nickName(UUID.uuid_bin,name);
                break;
        }
    }

    @Override
    public void nickName_success(String ls_bean) {
        dismissProgressDialog();
        ToastUtility.showToast(ls_bean );
        finish();
    }

    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        // Only the expired-token code reacts; a non-cancelable dialog built on a new Looper thread
        // leaves login as the only way forward.
        if (errorcode==HttpResponseCallback.USER_TOKEN){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(ModifyNickNameActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    LoginActivity.newIntent(ModifyNickNameActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();

                }
            }).start();
        }
    }

    @Override
    public void nickName_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 gets no toast; any other code shows the server message.
        if (errorcode!=1)
            ToastUtility.showToast(message);
    }
}
