/*
 * Form that adds or edits the user's bank card. The type extra chooses the mode: "tianjia" means
 * add, and anything else means edit, which prefills the bank name and card number from the extras.
 * Submit shows a progress dialog and sends the trimmed card number and bank name to
 * PerfectPresenter, whose success, failure and token callbacks close that dialog.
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
import cn.mitanor.catsup.presenter.sign.PerfectPresenter;
import cn.mitanor.catsup.presenter.sign.V_PerfectPresenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.UUID;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

public class BankCardActivity extends BaseActivity implements View.OnClickListener, V_PerfectPresenter {

    private static final String TYPE = "type";
    private static final String BANKCARD = "bankCard";
    private static final String BANKNAME = "bankName";
    private ImageView w_return;
    private TextView f;
    private EditText card_name;
    private EditText card_text;
    private Button card_button;
    private PerfectPresenter perfectPresenter;

    /**
     * Starts the form with its mode and the current card details; bankCard and bankName are only
     * read in edit mode, so they may be null for "tianjia".
     */
    public static void newIntent(Context context, String type, String bankCard, String bankName) {
        Intent intent = new Intent(context, BankCardActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(BANKCARD, bankCard);
        intent.putExtra(BANKNAME, bankName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);
        card_button = findViewById(R.id.card_button);
        card_button.setOnClickListener(this);
        f = findViewById(R.id.f);
        card_name = findViewById(R.id.card_name);
        card_name.setOnClickListener(this);
        card_text = findViewById(R.id.card_text);
        card_text.setOnClickListener(this);
        // The type extra is compared with equals, so callers must always pass a non-null type.
        if (getIntent().getStringExtra(TYPE).equals("tianjia")) {
            f.setText("添加银行卡");
            card_button.setText("添加银行卡");
        } else {
            f.setText("修改银行卡");
            card_button.setText("修改银行卡");
            // In edit mode the fields stay editable, so the prefilled values can be changed before
            // submitting.
            card_name.setText(getIntent().getStringExtra(BANKNAME));
            card_text.setText(getIntent().getStringExtra(BANKCARD));
        }
    }

    @Override
    public void initData() {
        perfectPresenter = new PerfectPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.card_button:
                // The progress dialog shown here is closed by whichever callback the presenter
                // calls back.
                showProgressDialog(getString(R.string.progress), false);
                // The card number is the second argument and the bank name the third; both are
                // only trimmed, so inner spaces are sent as typed.
                perfectPresenter.perfect(UUID.uuid_bin, card_text.getText().toString().trim(), card_name.getText().toString().trim());
                break;
        }
    }

    @Override
    public void perfect_success(String m) {
        // On success the message is shown and the form closes, returning to the screen that opened
        // it.
        dismissProgressDialog();
        ToastUtility.showToast(m);
        finish();
    }

    @Override
    public void perfect_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 produces no toast; any other code shows the server message.
        if (errorcode == 1) {
        } else {
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void user_token(final int errorcode, final String message) {
        dismissProgressDialog();
        // Any other code only closes the progress dialog. For USER_TOKEN a worker thread with its
        // own prepared Looper shows a non-cancellable dialog that opens login and closes the form.
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    new AlertDialog.Builder(BankCardActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginActivity.newIntent(BankCardActivity.this);
                                    finish();
                                }
                            }).show();
                    Looper.loop();
                }
            }).start();
        }
    }
}
