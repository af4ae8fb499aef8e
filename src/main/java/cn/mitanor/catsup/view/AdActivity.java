/*
 * Shows a full-screen ad with a countdown, then opens LoginActivity and closes itself. onCreate
 * inflates the layout and starts a 3.2-second timer whose ticks rewrite the skip label. Either
 * tapping that label or the timer running out leads to LoginActivity. Pausing finishes the
 * activity, and destroying it cancels the timer.
 */
package cn.mitanor.catsup.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;

public class AdActivity extends AppCompatActivity {
    private Context context = this;
    private TextView madSecond;
    private ImageView madImage;
    private LinearLayout skipColock;
    public static void newIntent(Context context){
        Intent intent=new Intent(context,AdActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=View.inflate(this, R.layout.activity_ad,null);
        setContentView(view);
        madSecond = findViewById(R.id.adSecond);
        madImage=findViewById(R.id.ivStarterPage);
        // startClock must run after madSecond is found, because onTick writes to that view.
        startClock();
        skipColock = findViewById(R.id.skipColock);
        madSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    private void startClock()
    {
        madSecond.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }
    /**
     * The timer runs 3200 ms with a tick every 1000 ms. Integer division makes the first tick show
     * 3200/1000 = 3, and later ticks show lower values.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3200, 1000) {
        public void onTick(long millisUntilFinished)
        {
            madSecond.setText("跳过广告" + (millisUntilFinished / 1000) + "s");
        }
        public void onFinish()
        {
            madSecond.setText("跳过广告" + 0 + "s");
            Intent intent=new Intent(context,LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from firing onFinish and starting LoginActivity after the
        // activity is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
    /**
     * Any pause finishes the ad screen, whether it comes from opening LoginActivity or from
     * leaving the app, so the screen is not left on the back stack.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
