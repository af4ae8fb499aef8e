package cn.mitanor.catsup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.MainActivity;

/**
 * The start, not a test (surefire leaves it out; the README runs it by name): plays the phone.
 * Starts the local server, launches the manifest's launcher activity, lets the app go where it goes, prints each screen
 * that opens and writes a PNG of it to target/screens, and one of each of MainActivity's tabs. With the system property
 * catsup.signedIn=true it first makes an account on the local server and signs in with it on the login screen, which
 * saves it, so that the launcher goes on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int[] TABS = {R.id.main_pager_btn, R.id.account_btn, R.id.Income, R.id.setting_btn, R.id.more_btn};

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("catsup.signedIn")) {
            signIn(server, app);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen " + n + ": " + screen.getName());
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File(screens, n + "-" + screen.getSimpleName() + ".png");
            writePng(activity.getWindow().getDecorView(), png);
            System.out.println("  picture: " + png.getPath());
            if (activity instanceof MainActivity) {
                for (int tab = 1; tab <= TABS.length; tab++) {
                    activity.findViewById(TABS[tab - 1]).performClick();
                    settle(1500);
                    png = new File(screens, n + "-" + screen.getSimpleName() + "-tab" + tab + ".png");
                    writePng(activity.getWindow().getDecorView(), png);
                    System.out.println("  tab " + tab + ": " + png.getPath());
                }
            }
            intent = null;
            for (int wait = 0; wait < 100 && intent == null; wait++) {
                settle(100);
                intent = shadowOf(app).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    intent = null; // a system screen, such as the permission request
                }
            }
        }
    }

    /** Runs the main thread for millis while the network answers. */
    private static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void signIn(LocalServer server, Application app) throws InterruptedException {
        String phone = "13800138000";
        server.users.create(phone, "abc123", null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.account_edit)).setText(phone);
        ((TextView) login.findViewById(R.id.password_edit)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        for (int wait = 0; wait < 100 && !login.isFinishing(); wait++) {
            settle(100);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the screens the login opened; the launcher starts again below
        }
        System.out.println("signed in as " + phone + " (password abc123)");
    }

    private static void writePng(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
