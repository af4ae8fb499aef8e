package cn.mitanor.catsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import localserver.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bumptech.glide.Glide;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.MainActivity;

/**
 * Base of the tests that run the app's screens against the local server of this process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    private static final AtomicInteger phones = new AtomicInteger();
    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.shared();
        HttpHelper.token = null;
        HttpHelper.userId = null;
        // Glide outlives the test's main looper: a picture still loading when a test ends would keep
        // every later load of it waiting, so each test starts a new Glide.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** A phone number no test has used yet. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones.incrementAndGet()) % 100000000);
    }

    /** Runs the main thread until condition holds, while the network answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next app screen the activity opened, skipping system screens such as permission requests. */
    protected static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    protected static void assertOpened(Class<? extends Activity> screen, Activity from) {
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** A new user, signed in. */
    protected User signedIn() {
        String phone = newPhone();
        User user = server.users.create(phone, "abc123", null);
        signIn(phone, "abc123");
        return user;
    }

    /** Signs in on the login screen; MainActivity opens. */
    protected static LoginActivity signIn(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.account_edit, phone);
        type(login, R.id.password_edit, password);
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        assertOpened(MainActivity.class, login);
        return login;
    }
}
