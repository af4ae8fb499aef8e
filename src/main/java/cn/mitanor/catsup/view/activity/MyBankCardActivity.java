/*
 * Shows the signed-in user's bank card and turns card_button into the way into BankCardActivity,
 * in either add or change mode. A query through QueryPresenter, keyed by UUID.uuid_bin, runs from
 * initData under a progress dialog and again on every onResume, so the screen is refreshed after
 * coming back from BankCardActivity. The presenter answers through the V_QueryPresenter callbacks.
 * query_success and query_fail fill the texts and replace the button's click listener, and
 * user_token sends the user to login when the server reports a token error.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.bean.QueryBean;
import cn.mitanor.catsup.presenter.sign.QueryPresenter;
import cn.mitanor.catsup.presenter.sign.V_QueryPresenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.UUID;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener,V_QueryPresenter {

    private TextView card_text;
    private EditText card_name;
    private QueryPresenter queryPresenter;
    private Button card_button;
    private ImageView w_return;
    /**
     * Set only when a bound card is found, then handed to BankCardActivity so the change mode
     * starts from the current values.
     */
    private String  bankCard;
    private String  bankName;
    /**
     * Passed to BankCardActivity as its mode. The add handlers set it to "tianjia", and the change
     * handler sets it back to "xiugai".
     */
    private String type = "xiugai";
    /**
     * Starts this screen with no extras.
     */
    public static void newIntent(Context context){
        Intent intent=new Intent(context,MyBankCardActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        card_name = findViewById(R.id.card_name);
        card_name.setOnClickListener(this);
        card_text = findViewById(R.id.card_text);
        card_text.setOnClickListener(this);
        card_button = findViewById(R.id.card_button);
        // This listener lasts only until a query answer arrives, because query_success and
        // query_fail with code 1 replace it. onClick handles only w_return, so taps on card_name,
        // card_text or the button before then do nothing.
        card_button.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is made and queried on each resume, with no progress dialog for this
        // query, so the card shown stays current after an edit.
        queryPresenter = new QueryPresenter(this);
        queryPresenter.query(UUID.uuid_bin);
    }

    @Override
    public void initData() {
        //第一步 查询用户信息
        queryPresenter = new QueryPresenter(this);
        showProgressDialog(getString(R.string.progress),false);
        queryPresenter.query(UUID.uuid_bin);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.w_return:
                finish();
                break;
        }
    }

    @Override
    public void query_success(QueryBean bean) {
        dismissProgressDialog();
        // A null bean or an empty card number means no card is bound. It gets the same add-card
        // setup as error code 1 in query_fail.
        if (bean != null && !bean.getBankCard().equals("")) {

            // Kept in fields because the change listener below reads them when tapped, not when it
            // is set.
            bankCard =  bean.getBankCard();
            bankName =  bean.getBankName();

            card_text.setText(bankCard);
            card_name.setText(bankName);
            card_button.setText("修改银行卡");
            card_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "xiugai";
                    BankCardActivity.newIntent(MyBankCardActivity.this, type,bankCard,bankName);
                }
            });
        }else {
            card_button.setText("添加银行卡");

            card_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "tianjia";
                    BankCardActivity.newIntent(MyBankCardActivity.this, type,"","");
                }
            });
            card_text.setText("尚未添加银行卡");

        }

    }

    @Override
    public void query_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Code 1 is treated as no card bound and gets the same add-card setup as an empty result,
        // with no toast.
        if (errorcode == 1) {
            card_button.setText("添加银行卡");

            card_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "tianjia";
                    BankCardActivity.newIntent(MyBankCardActivity.this, type,"","");
                }
            });
            card_text.setText("尚未添加银行卡");

        }


        // Any other code only shows the server message, and the button keeps whatever listener it
        // already had.
        if (errorcode != 1) {

            ToastUtility.showToast(message);
        }
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        // Only the token error code shows the login prompt; other codes are dropped here.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {//多线程加弹出框
                @Override
                public void run() {
                    // A dialog needs a Looper on the thread that creates it, so prepare sets one
                    // up for this worker thread before the builder runs.
                    Looper.prepare();
                    //创建对话框
                    new AlertDialog.Builder(MyBankCardActivity.this).setTitle("提示").setMessage(message).setCancelable(false).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(MyBankCardActivity.this);
                                    finish();
                                    // Quitting makes Looper.loop below return, so the worker
                                    // thread can end.
                                    Looper.myLooper().quitSafely();
                                }
                            }).show();

                    // Blocks this thread to dispatch the dialog's events. The dialog is not
                    // cancelable, so the only exit is the button that opens login, finishes and
                    // quits this loop.
                    Looper.loop();
                }
            }).start();
        }
    }
}
