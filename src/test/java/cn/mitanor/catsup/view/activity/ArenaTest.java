/*
 * Walks the bean-game menus and the session list they open, as a signed-in user whose balance the
 * server shows as 100. tap clicks an entry, consumes the next started app screen, checks its class
 * and returns the intent so callers can test its extras. The session test pulls for more, filters
 * by category, switches the sort buttons and opens a detail screen and a game, reading rows after
 * CompetitiveGamesTest.layout.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.utils.UUID;

public class ArenaTest extends ServerCase {

    /** Taps id and checks the screen it opens; answers the intent. */
    private static Intent tap(Activity menu, int id, Class<? extends Activity> screen) {
        // If the tap started no screen, next is null and the check below throws, failing the test.
        click(menu, id);
        Intent next = nextScreen(menu);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void balanceRulesAndRecharge(Activity menu) {
        // The balance arrives from the server, so it is waited for before the rules and recharge
        // links are checked.
        waitFor(() -> text(menu, R.id.beans).equals("100"));
        tap(menu, R.id.textrule, InvitationCodeActivity.class);
        tap(menu, R.id.arena_recharge, RechargeActivity.class);
    }

    @Test
    public void menusShowTheBeansAndOpenTheirGames() {
        signedIn();
        CasinoActivity casino = Robolectric.setupActivity(CasinoActivity.class);
        balanceRulesAndRecharge(casino);
        // Both casino entries open the same screen and differ only in the type extra.
        assertEquals("1", tap(casino, R.id.e_g_j, EntertainmentGamesActivity.class).getStringExtra("type"));
        assertEquals("2", tap(casino, R.id.kantu, EntertainmentGamesActivity.class).getStringExtra("type"));

        ArenaActivity arena = Robolectric.setupActivity(ArenaActivity.class);
        balanceRulesAndRecharge(arena);
        // Entries and ways are paired by index; all four open JokeCompetitionActivity with a
        // different gameWayId.
        int[] entries = {R.id.joke_competition, R.id.idiom_competition, R.id.okelimitedtime, R.id.TimelimitIdioms};
        String[] ways = {UUID.xiaohuajingjiID, UUID.chengyujingjiID, UUID.xiaohuaxianshiID, UUID.chengyuxianshiID};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(ways[i], tap(arena, entries[i], JokeCompetitionActivity.class).getStringExtra("gameWayId"));
        }
    }

    private static View row(RecyclerView list, int row) {
        CompetitiveGamesTest.layout(list);
        return list.getChildAt(row);
    }

    /**
     * Waits for the expected count first, since the list refills asynchronously and a stale list
     * would give the old first row.
     */
    private static String firstRow(JokeCompetitionActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.list_item_2);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return ((TextView) row(list, 0).findViewById(R.id.textview)).getText().toString();
    }

    /** Lets the answers to the requests sent so far come in. */
    private static void settle() {
        // A fixed one-second wait that keeps the looper turning, for places where there is no
        // visible change to wait on.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void sessionsAreFilteredByCategoryAndSortAndOpenDetailsAndTheGame() {
        signedIn();
        Locale.setDefault(Locale.GERMANY); // a comma before the decimals
        ArenaActivity arena = Robolectric.setupActivity(ArenaActivity.class);
        ActivityController<JokeCompetitionActivity> shown = Robolectric.buildActivity(JokeCompetitionActivity.class,
                tap(arena, R.id.joke_competition, JokeCompetitionActivity.class)).setup();
        JokeCompetitionActivity jokes = shown.get();
        assertEquals("笑话竞技", text(jokes, R.id.f));
        waitFor(() -> text(jokes, R.id.text_bean).equals("100"));
        assertEquals("蓝牙耳机 无线降噪", firstRow(jokes, 4));
        // pulling up past the last page keeps the rows
        settle();
        RecyclerView sessions = jokes.findViewById(R.id.list_item_2);
        // Lays the list out so that the views have sizes before the touch events.
        row(sessions, 0);
        View pull = jokes.findViewById(R.id.swipe_load_right);
        long now = SystemClock.uptimeMillis();
        // A drag from y 600 up to 100 within 200ms; the loading dialog is then waited out, and the
        // count has to stay at 4.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, sessions.getAdapter().getItemCount());

        RecyclerView categories = jokes.findViewById(R.id.list_item_1);
        // Two categories; tapping the second leaves its single session.
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        row(categories, 1).findViewById(R.id.textview_).performClick();
        assertEquals("保温杯 500毫升", firstRow(jokes, 1));
        // back from a detail screen the list stays in its category
        shown.pause().resume();
        // Lets any reload that the resume sent come back before checking.
        settle();
        assertEquals("保温杯 500毫升", firstRow(jokes, 1));
        // The sort buttons keep the count at 4 but change which session comes first.
        click(jokes, R.id.box_mall1);
        assertEquals("蓝牙耳机 无线降噪", firstRow(jokes, 4));
        click(jokes, R.id.box_mall3);
        assertEquals("智能手机 128G", firstRow(jokes, 4));

        // item1 opens the prize details and eee opens the game, whose intent carries the way under
        // the key GameWayId.
        row(sessions, 0).findViewById(R.id.item1).performClick();
        assertEquals(DetailsPrizeActivity1.class.getName(), nextScreen(jokes).getComponent().getClassName());
        row(sessions, 0).findViewById(R.id.eee).performClick();
        Intent game = nextScreen(jokes);
        assertEquals(CompetitiveGamesActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(UUID.xiaohuajingjiID, game.getStringExtra("GameWayId"));
    }
}
