/*
 * Application class that sets up the app once per process and holds state shared across screens.
 * attachBaseContext installs MultiDex first; onCreate then records the static instance, starts the
 * toast helper, push, analytics and share SDKs, the HTTP helper, preferences, image utility and
 * crash handler, and registers callbacks that track the resumed activity. The current user is
 * cached in memory and backed by a single database row: getSysUser reads it lazily and setSysUser
 * replaces it. Other code reaches this state through getMuApplication, which returns null until
 * onCreate has run.
 */
package cn.mitanor.catsup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.mitanor.catsup.bean.db.SysUser;
import cn.mitanor.catsup.bean.result.InitDataAll;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.utils.CrashHandler;

import com.my.fakerti.MyActivityManager;
import com.my.fakerti.util.LocImageUtility;
import com.my.fakerti.util.PreferencesUtility;
import com.my.fakerti.util.ToastUtility;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

public class MuApplication extends LitePalApplication {

    public  static  final String APP_NAME ="MustPay" ;

    /**
     * Set once in onCreate and never cleared. It is static so any code can reach the shared state
     * without a Context.
     */
    private static MuApplication application ;
    //用户
    private SysUser sysUser ;

    private String appid = "YOUR_APP_ID" ;
    private String appkey = "YOUR_APP_KEY" ;
    private String appSecret = "YOUR_APP_SECRET" ;

    /**
     * Held in memory only, so it resets to 0 on every process start.
     */
    private int messageM ;

    // 此对象只是存在于内存的一些数据，可以在app的任意时候都可以取的到
    private InitDataAll initDataAll ;

    private RefWatcher refWatcher ;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs an attached base context, so it runs after super here. It also
        // runs before onCreate, so classes in secondary dex files can be loaded by the SDK setup
        // there.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 提示信息
        ToastUtility.setToast(this);
        application = this ;

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        HttpHelper.init();
        // Preferences are opened under APP_NAME, so changing that constant points the app at a
        // different store.
        PreferencesUtility.setPreferencesUtility(this, APP_NAME);
        LocImageUtility.setImageUtility(getApplicationContext());

       CrashHandler.getInstance().init(getApplicationContext());
       // Makes CrashHandler the default handler for uncaught exceptions on any thread that has no
       // handler of its own.
       Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        /**
         * 监听activity生命周期
         */
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume is tracked and the other callbacks are empty, so the recorded
                // activity stays the last one resumed, even after it pauses or is destroyed.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
     }

     //登陆请求
     public void openLogin(){
         LoginActivity.newIntent(this);
     }

    public static MuApplication getMuApplication(){

        return application ;
    }

    public InitDataAll getInitDataAll() {
        return initDataAll;
    }

    public void setInitDataAll(InitDataAll initDataAll) {
        this.initDataAll = initDataAll;
    }

    /**
     * Loads the cached user lazily from the last SysUser row. If the query throws or yields null,
     * null is returned and the next call queries again.
     */
    public SysUser getSysUser() {
        if (sysUser == null) {
            sysUser = new SysUser();
            try {
                sysUser = DataSupport.findLast(SysUser.class);
            }catch (Exception e){
                sysUser = null;
            }

        }
        return sysUser;
    }

    public int getMessageM() {
        return messageM;
    }

    public void setMessageM(int messageM) {
        this.messageM = messageM;
    }

    /**
     * Keeps at most one stored user: existing rows are deleted, then the given one is saved and
     * cached, and isinit re-runs the push setup. If any step throws, the catch still saves and
     * caches it, so older rows may remain.
     */
    public void setSysUser(SysUser sysUser,boolean isinit) {

        try {

            List<SysUser> ls = DataSupport.findAll(SysUser.class) ;

            if(ls != null && ls.size()>0){
                DataSupport.deleteAll(SysUser.class);
            }
            sysUser.save();
            this.sysUser = sysUser;
            if(isinit){
                JPushInterface.setDebugMode(true);
                JPushInterface.init(this);
            }
        }catch (Exception e){
            sysUser.save();
            this.sysUser = sysUser;
        }
    }
}
