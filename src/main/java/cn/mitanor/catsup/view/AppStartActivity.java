/*
 * Splash screen that loads the saved session and routes to login or the main screen. initView
 * reads userId and token from the user_info preferences. It copies them into the static fields,
 * UUID.uuid_bin and HttpHelper, registers userId as the push alias, and fades the layout in over
 * one second. requestInitData runs when the fade ends or when the image is tapped. It picks
 * LoginActivity when userId is empty and MainActivity otherwise, then finishes.
 */
package cn.mitanor.catsup.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.mitanor.catsup.R;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.utils.UUID;

import com.my.fakerti.util.PreferencesUtility;

import java.util.Set;

public class AppStartActivity extends AppCompatActivity{
    private Context mContext;
    private ImageView ivStarterPage;
    private View view;
    /**
     * Filled by initView from preferences; an empty string sends requestInitData to LoginActivity.
     */
    public static String userId;
    public static String token;
    private SharedPreferences sharedPreferences;
    public static void newIntent(Context context){
        Intent intent=new Intent(context,AppStartActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view=View.inflate(this, R.layout.activity_app_start,null);
        setContentView(view);
        mContext = this;

        initView();
    }

    private void initView() {

        sharedPreferences = getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        // Missing keys default to empty strings, which requestInitData treats as having no saved
        // user.
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        UUID.uuid_bin=userId;
        HttpHelper.token=token;
        HttpHelper.userId=userId;

        setAlias(userId);

        ivStarterPage = findViewById(R.id.StarterPage);
        ivStarterPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInitData();
            }
        });

        // Fades from 60% to full opacity in 1000 ms, after which onAnimationEnd moves on.
        AlphaAnimation animation = new AlphaAnimation(0.6f, 1.0f);
        animation.setDuration(1000);// 设置动画显示时间
        view.startAnimation(animation);
        animation.setAnimationListener(new AlphaAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                requestInitData();
            }
        });

    }
    public void requestInitData() {
        int times = PreferencesUtility.getPreferencesAsInt("times");
        // A stored count of 0 marks the first launch. The route is the same, but the count is
        // raised to 1 and saved, so later launches take the else branch.
        if(times==0) {
            if(userId.equals("")){
                LoginActivity.newIntent(this);
            }else{
                MainActivity.newIntent(this);
            }
            times++;
            PreferencesUtility.setPreferencesField("times",times);
        }else{
            if(userId.equals("")){
                LoginActivity.newIntent(this);
            }else{
                MainActivity.newIntent(this);
            }
        }
        // Finishing removes the splash from the back stack once the next screen has been started.
        finish();
    }
    private void setAlias(String alias) {
        JPushInterface.setAlias(this, alias, new TagAliasCallback(){
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
    }
}
