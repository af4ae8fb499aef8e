/*
 * Lets the user request a withdrawal of a money amount. The amount arrives as a string extra set
 * by newIntent and is prefilled in the input. initData shows a progress dialog and asks
 * QueryPresenter for the bank card tied to UUID.uuid_bin, and query_success writes the card into
 * the label. The submit button sends the amount through PresentationPresenter, and each presenter
 * answers through the V_ callbacks, which dismiss the progress dialog first. A token error from
 * either presenter arrives in user_token, which sends the user to the login screen.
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
import cn.mitanor.catsup.presenter.sign.PresentationPresenter;
import cn.mitanor.catsup.presenter.sign.QueryPresenter;
import cn.mitanor.catsup.presenter.sign.V_Presentation;
import cn.mitanor.catsup.presenter.sign.V_QueryPresenter;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.UUID;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

public class PutForwardActivity extends BaseActivity implements View.OnClickListener,
        V_QueryPresenter,V_Presentation {

    private PresentationPresenter presentationPresenter;

    private TextView ptu_text;

    private Button put_button;

    private QueryPresenter queryPresenter;

    private EditText put_money;

    private String bankName;

    private String bankCard;

    private ImageView w_return;

    /**
     * Intent extra key written by newIntent and read back in initViews, so both sides must use
     * this constant.
     */
    private static final String MONEY = "money";

    public static void newIntent(Context c, String money) {
        Intent intent = new Intent(c, PutForwardActivity.class);
        intent.putExtra(MONEY, money);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_forward);
    }

    @Override
    public void initViews() {

        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        ptu_text = findViewById(R.id.ptu_text);


        put_button = findViewById(R.id.put_button);
        put_button.setOnClickListener(this);

        put_money = findViewById(R.id.put_money);
        // Without the extra, getStringExtra returns null and the input simply starts empty.
        put_money.setText(getIntent().getStringExtra(MONEY));

    }

    @Override
    public void initData() {
        queryPresenter = new QueryPresenter(this);
        presentationPresenter = new PresentationPresenter(this);

        // The dialog stays up until query_success, query_fail or user_token dismisses it.
        showProgressDialog(getString(R.string.sign_login_progress), false);
        queryPresenter.query(UUID.uuid_bin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;

            case R.id.put_button:

                String m = put_money.getText().toString();
                // isEmpty is tested first, so parseFloat only runs on non-empty text. For example,
                // "9.5" gets the warning toast and nothing is sent, while "10" or more goes to the
                // presenter.
                if (m.isEmpty() || Float.parseFloat(m)<10) {

                    ToastUtility.showToast("\u5c0f\u4e8e10\u5143\u4e0d\u53ef\u63d0\u73b0");
                }else {
                    presentationPresenter.presentation(UUID.uuid_bin,m);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void query_success(QueryBean bean) {
        dismissProgressDialog();

        bankCard = bean.getBankCard();
        // An empty card string turns the label into a link to MyBankCardActivity. Otherwise the
        // card number is shown and this method gives the label no click listener.
        if (bankCard.equals("")) {
            ptu_text.setText("\u5c1a\u672a\u6dfb\u52a0\u94f6\u884c\u5361");
            ptu_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyBankCardActivity.newIntent(PutForwardActivity.this);
                }
            });


        }else {
            ptu_text.setText(bankCard);
        }

        bankName = bean.getBankName();
    }

    @Override
    public void query_fail(int errorcode, String message) {
        dismissProgressDialog();
        // Error code 1 passes silently; any other code shows the server message.
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void presentation_success(String m) {
        dismissProgressDialog();
        ToastUtility.showToast(m);
        // A successful request shows the server message and then closes this screen.
        finish();

    }

    @Override
    public void presentation_fail(int errorcode, String message) {
        dismissProgressDialog();
        if (errorcode != 1) {
            ToastUtility.showToast(message);
        }
    }

    @Override
    public void user_token(int errorcode, final String message) {
        dismissProgressDialog();
        if (errorcode == HttpResponseCallback.USER_TOKEN) {
            // the dialog is shown from a worker thread that runs its own looper
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare lets this worker thread build and show the dialog.
                    // Looper.loop then blocks the thread until the positive button calls
                    // quitSafely, so the thread ends once the user has been sent to login.
                    Looper.prepare();
                    new AlertDialog.Builder(PutForwardActivity.this)
                            .setTitle("\u63d0\u793a")
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    LoginActivity.newIntent(PutForwardActivity.this);
                                    finish();
                                    Looper.myLooper().quitSafely();
                                }
                            }).show();


                    Looper.loop();

                }
            }).start();
        }
    }
}
