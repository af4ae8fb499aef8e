/*
 * Opens a server page in a WebView under a title, both passed as intent extras under URL and
 * TITLE, keys that PayWebActivity reuses. BaseActivity calls initViews and then initData from
 * setContentView, so the WebView and its InputCodeClient are in place before the URL is loaded.
 * The client reports page progress back through the WebViewCallBack methods, which show or close
 * the progress dialog and toast a load error's description.
 */
package cn.mitanor.catsup.view.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;

import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.net.web.InputCodeClient;
import com.my.fakerti.util.ToastUtility;

/**
 * 网页: shows one page of the server (agreement, rules, about us) under a title.
 */
public class InvitationCodeActivity extends BaseActivity implements InputCodeClient.WebViewCallBack {
    static final String URL = "url";
    static final String TITLE = "title";
    private WebView webView;

    public static void newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra(TITLE));
        ImageView w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new InputCodeClient(this, this));
    }

    @Override
    public void initData() {
        // This runs after initViews, so webView is already set with its client when the page
        // begins to load.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void loadStart() {
        // BaseActivity closes any dialog already showing before it opens this one, so repeated
        // starts leave a single cancelable dialog.
        showProgressDialog(getString(R.string.progress), true);
    }

    @Override
    public void loadError(int errorCode, String description) {
        dismissProgressDialog();
        ToastUtility.showToast(description);
    }

    @Override
    public void loadFinish(int count) {
        dismissProgressDialog();
    }
}
