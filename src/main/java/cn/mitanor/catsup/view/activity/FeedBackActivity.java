/*
 * Collects feedback text, checks its length and passes it with the stored user id to
 * FeedBackPresenter, which answers through the V_FeedBack callbacks. A progress dialog is shown
 * before the request and dismissed in each callback. Success shows the returned message and closes
 * the screen, while a token callback asks the user to log in again.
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
import android.widget.LinearLayout;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.presenter.sign.FeedBackPresenter;
import cn.mitanor.catsup.presenter.sign.V_FeedBack;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.UUID;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.ToastUtility;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, V_FeedBack {

    private ImageView w_return;
    private Button feed_butto;
    private EditText feedText;
    private String feed;
    private LinearLayout lin_feed;

    /**
     * Created in initData with this activity as its view, so initData must run before any submit
     * click reaches onClick.
     */
    private FeedBackPresenter feedBackPresenter;

    @Override
    public void initViews() {
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        feed_butto = findViewById(R.id.feed_butto);
        feed_butto.setOnClickListener(this);

        feedText = findViewById(R.id.feedText);
        feedText.setOnClickListener(this);

        lin_feed = findViewById(R.id.lin_feed);
        lin_feed.setOnClickListener(this);
    }

    @Override
    public void initData() {
        feedBackPresenter = new FeedBackPresenter(this);
    }

    /**
     * Starts this screen with no extras.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
            case R.id.feed_butto:
                // All spaces are removed before the check, so only non-space characters count; for
                // example "a b c d e" becomes "abcde", length 5, and is sent.
                String feed = feedText.getText().toString().replace(" ", "");
                // Text shorter than five characters only shows a toast and sends nothing.
                if (feed.length() < 5) {
                    ToastUtility.showToast("请输入10~150字反馈内容");
                } else {
                    showProgressDialog(getString(R.string.progress), false);
                    // The text is stripped of spaces in the same way again, so the sent string
                    // equals the one that passed the check.
                    feedBackPresenter.feedBack(UUID.uuid_bin,feedText.getText().toString().replace(" ", ""));
                }
                break;
        }
    }

    @Override
    public void feedBack_success(String msg) {
        dismissProgressDialog();
        ToastUtility.showToast(msg);
        finish();
    }

    @Override
    public void user_token(int type, final String message) {
        dismissProgressDialog();
        switch (type) {
            case HttpResponseCallback.USER_TOKEN:
                // The dialog is built on a new thread that prepares its own Looper and then loops,
                // so the builder has a looper on that thread; the loop blocks there while the
                // dialog is up.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        new AlertDialog.Builder(FeedBackActivity.this).setTitle("提示").setMessage(message).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The dialog cannot be cancelled, so confirming it, which opens
                                // login and closes this screen, is the only way past it.
                                LoginActivity.newIntent(FeedBackActivity.this);
                                finish();
                            }
                        }).show();
                        Looper.loop();
                    }
                }).start();
                break;
        }
    }
    @Override
    public void feedBack_fail(int type, String e) {
        dismissProgressDialog();
        switch (type) {
            // Failure kind 1 is silent; any other kind shows the error text.
            case 1:
                break;
            default:
                ToastUtility.showToast(e);
                break;
        }
    }
}
