/*
 * Drives the bean screen against the local server. A signed-in user is refused a draw below 400
 * beans, then shares an invite link, then gains beans from thirteen referrals and draws 400 once.
 * The screen's summary line is the sync point, because each open reloads it from the server. The
 * user's bean total is read straight from the server's User.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import localserver.User;

public class EarnBeansTest extends ServerCase {

    /**
     * Returns only after the summary line equals beans, so every later check sees the server's
     * figures rather than an empty screen.
     */
    private static EarnBeansActivity open(String beans) {
        EarnBeansActivity earn = Robolectric.setupActivity(EarnBeansActivity.class);
        waitFor(() -> text(earn, R.id.get_beans).equals(beans));
        return earn;
    }

    @Test
    public void sharesAndReferralsEarnBeansThatAreDrawnWithinTheLimits() {
        User user = signedIn();
        EarnBeansActivity earn = open("今日已获取0豆，还可以获取660豆，已提0豆");
        click(earn, R.id.earm_put);
        // The refusal is checked at once, without waiting, so it is decided from the figures
        // already on screen and not by a server answer.
        assertEquals("豆数低于400,不能提豆", ShadowToast.getTextOfLatestToast());

        click(earn, R.id.see_all_wx);
        waitForToast("微信分享成功");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("/user/share/invite?code="));

        for (int i = 0; i < 13; i++) {
            server.users.create(newPhone(), "abc123", user);
        }
        // 420 earned plus 240 left equals the same 660 daily limit that the first screen showed.
        earn = open("今日已获取420豆，还可以获取240豆，已提0豆");
        assertEquals("13", text(earn, R.id.earn_tz));
        click(earn, R.id.earm_put);
        waitForToast("提豆成功.");
        // The user starts with 100 beans and the accepted draw adds 400; the second click right
        // after is refused by the server.
        assertEquals(100 + 400, user.beans());
        click(earn, R.id.earm_put);
        waitForToast("提豆失败!");

        earn = open("今日已获取420豆，还可以获取240豆，已提400豆");
        click(earn, R.id.earm_put);
        // With 400 already drawn today, the screen refuses the next draw at once because 420 is
        // below 660, and the total stays at 500.
        assertEquals("当天第二次提豆，豆数不能低于660", ShadowToast.getTextOfLatestToast());
        assertEquals(500, user.beans());
    }
}
