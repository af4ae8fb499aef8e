/*
 * Displays one text passed in the launching intent under a title, with a back button that closes
 * the screen.
 */
package cn.mitanor.catsup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.catsup.R;

/**
 * 笑话详情
 */
public class JokeDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView w_return;
    private TextView f;
    private TextView joke_details;

    /**
     * Intent extra keys for the body text and the title, written by newIntent and read in
     * onCreate.
     */
    private final static String CONTEXT = "context";
    private final static String TITLE = "title";

    public static void newIntent(Context context, String str, String title_str) {
        Intent intent = new Intent(context, JokeDetailsActivity.class);
        intent.putExtra(CONTEXT, str);
        intent.putExtra(TITLE, title_str);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke_details);

        //返回
        w_return = findViewById(R.id.w_return);
        w_return.setOnClickListener(this);

        //笑话标题
        f = findViewById(R.id.f);
        // The title "joke" is replaced by the fixed heading 笑话详情 and any other title is shown as
        // given; the title extra must be present, since equals is called on it.
        if (getIntent().getStringExtra(TITLE).equals("joke")) {
            f.setText("笑话详情");
        } else {
            f.setText(getIntent().getStringExtra(TITLE));
        }

        //笑话详情
        joke_details = findViewById(R.id.joke_details);
        joke_details.setText(getIntent().getStringExtra(CONTEXT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.w_return:
                finish();
                break;
        }
    }
}
