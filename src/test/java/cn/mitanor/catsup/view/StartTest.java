/*
 * Checks how the two entry screens hand over to LoginActivity. AppStartActivity does so after a
 * timed delay or at once on a tap. AdActivity counts down from 3 seconds in its label before doing
 * the same, or skips on a tap. Time is advanced with the paused main looper's idleFor instead of
 * real waiting.
 */
package cn.mitanor.catsup.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.mitanor.catsup.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Throws if nothing was started, which fails the test.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshStartOpensLoginAfterTheFade() {
        Activity start = Robolectric.setupActivity(AppStartActivity.class);
        // Runs every task posted to be due within 1200ms, which has to cover the delay before
        // login opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(LoginActivity.class.getName(), next(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void tapOnTheStartPictureOpensLoginAtOnce() {
        Activity start = Robolectric.setupActivity(AppStartActivity.class);
        start.findViewById(R.id.StarterPage).performClick();
        assertEquals(LoginActivity.class.getName(), next(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void adCountsDownThenOpensLogin() {
        Activity ad = Robolectric.setupActivity(AdActivity.class);
        TextView second = ad.findViewById(R.id.adSecond);
        assertEquals("跳过广告3s", second.getText().toString());
        // 3300ms lets three one-second ticks run with some slack, so the label reaches 0s and
        // login opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertEquals("跳过广告0s", second.getText().toString());
        assertEquals(LoginActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void tapOnTheAdCountSkips() {
        Activity ad = Robolectric.setupActivity(AdActivity.class);
        ad.findViewById(R.id.adSecond).performClick();
        assertEquals(LoginActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());
    }
}
