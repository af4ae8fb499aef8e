/*
 * Tests the screens that show products, sessions, past periods and challenge records, each opened
 * from the intent that its newIntent leaves on home. played() and playedByANewPlayer() use
 * CompetitiveGamesTest's start and playTen to create a passing arena play. They rely on player()
 * to replace user and home, so those fields always describe the latest player. cell() waits for a
 * list to reach a given size before reading a row. comeBack() checks the banner after a pause and
 * resume, and leave() checks it after the screen is destroyed. Paging is driven through
 * MySessionsTest.pull and spinsAfterAnswer.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.utils.UUID;
import localserver.Games;
import localserver.User;

public class DetailsTest extends ServerCase {
    /**
     * Matches a score such as "答对10题,用时00:12:345".
     */
    private static final String SCORE = "答对10题,用时\\d\\d:\\d\\d:\\d{3}";
    /**
     * Both fields are reassigned by each player() call, so after a second play they refer to the
     * second player.
     */
    private User user;
    private Activity home;

    private void player() {
        String phone = newPhone();
        user = server.users.create(phone, "abc123", null);
        home = signIn(phone, "abc123");
    }

    /** A new player who has played a fresh arena session of the first product, passing. */
    private Games.Session played() {
        Games games = server.games;
        return playedByANewPlayer(games.endAt(games.open(games.products.get(0).id, UUID.chengyujingjiID), System.currentTimeMillis()));
    }

    /** A new player plays the arena session through, passing. */
    private Games.Session playedByANewPlayer(Games.Session session) {
        player();
        // Waits for the result dialog so that the play has been recorded before the session is
        // returned.
        CompetitiveGamesTest.playTen(CompetitiveGamesTest.start(home, session, UUID.chengyujingjiID, "成语竞技"));
        waitFor(() -> CompetitiveGamesTest.dialogText().contains("成绩"));
        return session;
    }

    private <T extends Activity> ActivityController<T> shown(Class<T> screen) {
        // newIntent must have been called on home just before, because the screen is built from
        // the intent it left there.
        return Robolectric.buildActivity(screen, nextScreen(home)).setup();
    }

    private <T extends Activity> T opened(Class<T> screen) {
        return shown(screen).get();
    }

    /** Back on the screen: still one dot a picture, and the banner moves one page in five seconds. */
    private static void comeBack(ActivityController<?> shown) {
        // Pausing and resuming reloads the screen, and getLatestDialog must return a dialog, or
        // the wait fails.
        shown.pause().resume();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((LinearLayout) shown.get().findViewById(R.id.main_ll)).getChildCount());
        ViewPager banner = shown.get().findViewById(R.id.mian_viewpager);
        int page = banner.getCurrentItem();
        // Advancing the main looper by 5 s must move the banner exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, banner.getCurrentItem());
    }

    /** Taps the banner's picture and leaves the screen: no banner step is left waiting. */
    private static void leave(ActivityController<?> shown) throws ReflectiveOperationException {
        Activity screen = shown.get();
        ViewPager banner = screen.findViewById(R.id.mian_viewpager);
        // The banner is laid out at 480×200 so that page 0 exists as a child to tap.
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 200);
        banner.getChildAt(0).performClick();
        shown.pause().stop().destroy();
        // Reads the private Handler field "handlers" and the public Runnable field "run" by
        // reflection. After destroy, no "run" may be left queued on that handler.
        Field handler = screen.getClass().getDeclaredField("handlers");
        handler.setAccessible(true);
        assertFalse(((Handler) handler.get(screen)).hasCallbacks((Runnable) screen.getClass().getField("run").get(screen)));
    }

    /** The row's view, once the list holds count rows. */
    private static String cell(Activity screen, int list, int count, int row, int id) {
        RecyclerView rows = screen.findViewById(list);
        // Waits for the row count because rows load asynchronously. Only rows that fit the 480×800
        // layout can be read.
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        CompetitiveGamesTest.layout(rows);
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void assertOpenedWith(Class<? extends Activity> screen, String extra, String value, Activity from) {
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
    }

    @Test
    public void productDetailsListTheGameWaysAndOpenPastPeriodsThePageAndTheGame() throws Exception {
        player();
        Games games = server.games;
        Games.Product product = games.products.get(0);
        Games.Session session = games.endAt(games.open(product.id, UUID.chengyujingjiID), System.currentTimeMillis());
        CompetitiveGamesTest.start(home, session, UUID.chengyujingjiID, "成语竞技");
        // The bean deduction is the sign that start() has recorded the play.
        waitFor(() -> user.beans() == 100 - product.price);

        Locale.setDefault(Locale.GERMANY); // a comma before the decimals
        MainDetailsActivity.newIntent(home, "蓝牙耳机 无线降噪", "", product.id);
        ActivityController<MainDetailsActivity> shown = shown(MainDetailsActivity.class);
        MainDetailsActivity screen = shown.get();
        assertEquals("成语竞技", cell(screen, R.id.recyclerview, 4, 1, R.id.jokeName));
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        View row = rows.getChildAt(1);
        // The default locale writes a decimal comma, so the expected "10.0%" shows the rate is
        // written with a dot regardless of locale.
        assertEquals("  10.0%", ((TextView) row.findViewById(R.id.rate)).getText().toString());
        // One play has been started, leaving 9 of the challenges.
        assertEquals("剩余挑战次数：9", ((TextView) row.findViewById(R.id.main_count_num2)).getText().toString());
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.main_ll)).getChildCount());
        row.findViewById(R.id.all_results).performClick();
        // The row's all_results button must open the game on this session's id.
        assertOpenedWith(CompetitiveGamesActivity.class, "gamesessionid", session.id, screen);

        click(screen, R.id.lin_past_period);
        assertOpened(PastPeriodActivity.class, screen);
        click(screen, R.id.details_text);
        Intent page = nextScreen(screen);
        assertEquals(InvitationCodeActivity.class.getName(), page.getComponent().getClassName());
        // Loads the page URL from the local server and expects the product name in its UTF-8 body.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("蓝牙耳机 无线降噪"));
        }
        leave(shown);
    }

    @Test
    public void sessionDetailsShowProgressPlacesAndScoresInBothVariants() throws Exception {
        Games.Session session = played();
        String product = session.product.id;
        String issue = String.valueOf(session.issue);
        Locale.setDefault(Locale.GERMANY); // a comma before the decimals
        DetailsPrizeActivity1.newIntent(home, "蓝牙耳机", "10", "10", "9", "成语竞技", issue, product, UUID.chengyujingjiID, session.id);
        ActivityController<DetailsPrizeActivity1> shown = shown(DetailsPrizeActivity1.class);
        DetailsPrizeActivity1 arena = shown.get();
        waitFor(() -> text(arena, R.id.textView3).equals("10.0%"));
        assertEquals("9", text(arena, R.id.remainder));
        // A count of 1 matches the single player in played().
        assertEquals("1", text(arena, R.id.count_num));
        assertTrue(cell(arena, R.id.recyclerview, 1, 0, R.id.text_details).matches(SCORE));
        // The second list ranks players, and its first row carries the player's nickname.
        assertEquals(user.nickName(), cell(arena, R.id.recyclerview1, 1, 0, R.id.ten_text));
        click(arena, R.id.non_btn);
        assertOpenedWith(CompetitiveGamesActivity.class, "gamesessionid", session.id, arena);
        comeBack(shown);
        leave(shown);

        DetailsPrizeActivity.newIntent(home, "蓝牙耳机", "10", "10", "9", "成语竞技", issue, product, UUID.chengyujingjiID, session.id);
        ActivityController<DetailsPrizeActivity> otherShown = shown(DetailsPrizeActivity.class);
        DetailsPrizeActivity other = otherShown.get();
        assertTrue(cell(other, R.id.recyclerview_details, 1, 0, R.id.text_details11).matches(SCORE));
        assertEquals("您的成绩:", text(other, R.id.details_text13));
        assertEquals("10.0%", text(other, R.id.textView3));
        comeBack(otherShown);
        leave(otherShown);
    }

    @Test
    public void announcedSessionShowsItsWinnerAndOpensTheMatchingChallengeRecords() throws Exception {
        Games.Session session = played();
        // Ending the session at the current time must make the only passing player its winner.
        server.games.endAt(session, System.currentTimeMillis());
        assertEquals(user, session.winner());
        Locale.setDefault(Locale.GERMANY); // a comma before the decimals
        // A way containing "竞技" must open ChallengeRecordActivity with type "1". Any other way
        // must open ChallengeRecordActivity1 with the user's id.
        for (String way : new String[] {"成语竞技", "成语限时"}) {
            TransactionDetailsActivity.newIntent(home, "蓝牙耳机", way, String.valueOf(session.issue), "1", "1", user.nickName(),
                    "2026-12-17 18:00", "1", "答对10题", session.product.id, "", user.userId(), UUID.chengyujingjiID);
            ActivityController<TransactionDetailsActivity> shown = shown(TransactionDetailsActivity.class);
            TransactionDetailsActivity screen = shown.get();
            assertEquals("幸运之星：" + user.nickName(), text(screen, R.id.details_name));
            assertEquals("1人次", text(screen, R.id.details_text5));
            assertEquals("揭晓时间：2026-12-17 18:00", text(screen, R.id.details_text6));
            waitFor(() -> text(screen, R.id.textView3).equals("10.0%"));
            assertTrue(cell(screen, R.id.recyclerview, 1, 0, R.id.text_details).matches(SCORE));
            assertEquals("您的成绩:", text(screen, R.id.details_text12));
            click(screen, R.id.all_results);
            if (way.contains("竞技")) {
                assertOpenedWith(ChallengeRecordActivity.class, "type", "1", screen);
            } else {
                assertOpenedWith(ChallengeRecordActivity1.class, "userId", user.userId(), screen);
            }
            leave(shown);
        }
    }

    @Test
    public void pastPeriodsListTheAnnouncedSessionsAndPullUpLoadsTheNextPage() {
        Games games = server.games;
        Games.Product product = games.products.get(2);
        Games.Session last = null;
        // Eleven sessions are opened and ended with no players. The first page shows 10 of them,
        // newest issue first, each at "0人次".
        for (int i = 0; i < 11; i++) {
            last = games.open(product.id, UUID.xiaohuajingjiID);
            games.endAt(last, System.currentTimeMillis());
        }
        player();
        PastPeriodActivity.newIntent(home, product.id);
        PastPeriodActivity screen = opened(PastPeriodActivity.class);
        assertEquals("竞技场次：" + last.issue, cell(screen, R.id.recyclerview, 10, 0, R.id.past_text1));
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        assertEquals("笑话竞技", ((TextView) rows.getChildAt(0).findViewById(R.id.item_text1)).getText().toString());
        assertEquals("0人次", ((TextView) rows.getChildAt(0).findViewById(R.id.details_text5)).getText().toString());

        // each pull up appends the next page, until an empty one, and the footer stops each time
        for (int before = 0; before < rows.getAdapter().getItemCount(); ) {
            before = rows.getAdapter().getItemCount();
            MySessionsTest.pull(rows, true);
            assertFalse(MySessionsTest.spinsAfterAnswer(rows));
        }
        assertTrue(rows.getAdapter().getItemCount() > 10);
    }

    @Test
    public void challengeRecordsShowTheSessionsPlaysInBothVariantsAndAllOfThemOnRequest() {
        Games.Session session = played();
        User first = user;
        String issue = String.valueOf(session.issue);
        ChallengeRecordActivity.newIntent(home, "1", null, UUID.chengyujingjiID, session.product.id, issue, "成语竞技");
        ChallengeRecordActivity all = opened(ChallengeRecordActivity.class);
        assertEquals(first.nickName(), cell(all, R.id.recyclerview, 1, 0, R.id.reccord_name));
        RecyclerView rows = all.findViewById(R.id.recyclerview);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.reccord_tiem)).getText().toString().matches(SCORE));
        // With one record there is no more to load, but the progress must still stop.
        MySessionsTest.pull(rows, true);
        assertFalse(MySessionsTest.spinsAfterAnswer(rows));

        // A second player plays the same session, and all_challenge_record must reload to show
        // them as row 2.
        playedByANewPlayer(session);
        click(all, R.id.all_challenge_record);
        assertEquals(user.nickName(), cell(all, R.id.recyclerview, 2, 1, R.id.reccord_name));

        ChallengeRecordActivity1.newIntent(home, "1", first.userId(), UUID.chengyujingjiID, session.product.id, issue, "成语限时");
        ChallengeRecordActivity1 winner = opened(ChallengeRecordActivity1.class);
        assertEquals(first.nickName(), cell(winner, R.id.recyclerview, 1, 0, R.id.reccord_name));
        // The row holds a nested list with the same id. Its first cell has the correct count and
        // its second the time used.
        RecyclerView cells = ((RecyclerView) winner.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.recyclerview);
        CompetitiveGamesTest.layout(cells);
        assertEquals("答对10题", ((TextView) cells.getChildAt(0)).getText().toString());
        assertTrue(((TextView) cells.getChildAt(1)).getText().toString().startsWith("用时"));
        MySessionsTest.pull(winner.findViewById(R.id.recyclerview), true);
        assertFalse(MySessionsTest.spinsAfterAnswer(winner.findViewById(R.id.recyclerview)));
        click(winner, R.id.all_challenge_record);
        assertEquals(user.nickName(), cell(winner, R.id.recyclerview, 2, 1, R.id.reccord_name));

        // a screen opened for another type loads nothing, so a pull closes its progress at once
        ChallengeRecordActivity.newIntent(home, "2", null, UUID.chengyujingjiID, session.product.id, issue, "成语竞技");
        RecyclerView none = opened(ChallengeRecordActivity.class).findViewById(R.id.recyclerview);
        MySessionsTest.pull(none, false);
        assertFalse(MySessionsTest.spinsAfterAnswer(none));
    }
}
