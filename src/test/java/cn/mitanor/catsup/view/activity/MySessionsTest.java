/*
 * Exercises, against the local test server, the screen listing the signed-in user's own arena
 * sessions and the screen of recent sessions. The tests play or end sessions on the server, open a
 * screen with Robolectric, and read rows laid out on demand through the helpers here. The pull
 * helper drags over the list's parent to load a further page or to refresh. The spinsAfterAnswer
 * helper then waits for the request's dialog to close before it checks whether a header or footer
 * is left showing. The first test follows one session from pending to announced, and the second
 * pages through a chain of ended sessions.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.utils.UUID;
import localserver.Games;
import localserver.User;

public class MySessionsTest extends ServerCase {

    /** The list's only or first row once it holds count rows. */
    private static View row(RecyclerView list, int count) {
        // Blocks until the adapter holds exactly count items, then forces a layout so that child 0
        // exists as a view. Without that layout, getChildAt would return null right after the data
        // arrives.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        CompetitiveGamesTest.layout(list);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Drags over the list's refresh layout: up past its last row loads more, down from its top refreshes. */
    static void pull(RecyclerView list, boolean up) {
        // Scrolling to the last row (or to row 0) first puts the list at the edge that the drag
        // acts on.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        CompetitiveGamesTest.layout(list);
        View layout = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        // A single down/up pair with no move events: for up the finger goes from y=600 to y=100,
        // which is a 500-pixel upward drag over 200 ms; for down it goes the other way.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, up ? 600 : 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, up ? 100 : 600, 0));
    }

    /** Waits for the answer to a pull; true if the refresh layout still shows its header or footer. */
    static boolean spinsAfterAnswer(RecyclerView list) {
        // The pull shows a dialog while its request runs, so once the latest dialog stops showing,
        // the answer has been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ViewGroup layout = (ViewGroup) list.getParent();
        // Child 0 is skipped; any later child of the refresh layout that is still visible counts
        // as a header or footer left spinning.
        for (int i = 1; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the view with the given id inside the row, then checks that the given activity was
     * started from the given screen.
     */
    private static void tap(View row, int id, Class<? extends Activity> opens, Activity from) {
        row.findViewById(id).performClick();
        assertOpened(opens, from);
    }

    @Test
    public void sessionTakenPartMovesToAnnouncedWithItsWinner() {
        User user = signedIn();
        Games games = server.games;
        // The session returned by endAt is the one that is played here, so this test uses endAt's
        // result as the session that is now open.
        Games.Session session = games.endAt(games.open(games.products.get(2).id, UUID.chengyujingjiID), System.currentTimeMillis());
        TheTransactionActivity mine = Robolectric.setupActivity(TheTransactionActivity.class);
        RecyclerView list = mine.findViewById(R.id.integra_recyclerview);
        // Plays ten rounds of the started game, then waits for the result dialog (its text
        // contains "成绩") so that the entry exists on the server.
        CompetitiveGamesTest.playTen(CompetitiveGamesTest.start(mine, session, UUID.chengyujingjiID, "成语竞技"));
        waitFor(() -> CompetitiveGamesTest.dialogText().contains("成绩"));

        // The same single pending row must appear under both of these tabs, each with its details
        // button opening the prize details.
        for (int tab : new int[] {R.id.count, R.id.have_in_hand}) {
            click(mine, tab);
            View row = row(list, 1);
            assertEquals("保温杯 500毫升", text(row, R.id.item_titile));
            assertEquals("竞技场次：" + session.issue, text(row, R.id.item_text2));
            assertEquals("等待开奖", text(row, R.id.re_te));
            tap(row, R.id.details, DetailsPrizeActivity1.class, mine);
        }

        // Ending the played session announces it, which moves the row to the announced tab.
        games.endAt(session, System.currentTimeMillis());
        click(mine, R.id.been_unveiled);
        View row = row(list, 1);
        // The signed-in user is the only player, so the user's nickname is shown as the winner.
        assertEquals("冠军：" + user.nickName(), text(row, R.id.name_re));
        assertEquals(View.VISIBLE, row.findViewById(R.id.my_sunburm).getVisibility());
        tap(row, R.id.my_sunburm, MySunburnActivity.class, mine);
        tap(row, R.id.details_, TransactionDetailsActivity.class, mine);

        // an empty next page keeps the row and stops the footer; a refresh empties the list at once
        pull(list, true);
        assertFalse(spinsAfterAnswer(list));
        assertEquals(1, list.getAdapter().getItemCount());
        pull(list, false);
        CompetitiveGamesTest.layout(list);
        assertEquals(0, list.getChildCount());
        // After the refresh the list refills with the same single row.
        row(list, 1);
    }

    /** The row at position, its product, game way and issue. */
    private static String session(RecyclerView list, int position) {
        // Scrolling and laying out first makes sure that a holder exists at that position;
        // otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        CompetitiveGamesTest.layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return text(row, R.id.item_titile) + text(row, R.id.item_text1) + text(row, R.id.item_text2);
    }

    @Test
    public void recentSessionsShowTheirStateAndOpenDetailsAndTheGame() {
        signedIn();
        Games games = server.games;
        Games.Session announced = null;
        Games.Session open = games.open(games.products.get(1).id, UUID.xiaohuaxianshiID);
        // After five rounds, announced is the last ended session and open is the session returned
        // by the final endAt.
        for (int i = 0; i < 5; i++) {
            announced = open;
            open = games.endAt(announced, System.currentTimeMillis());
        }
        RecentTransactionsActivity recent = Robolectric.setupActivity(RecentTransactionsActivity.class);
        RecyclerView list = recent.findViewById(R.id.recyclerview);
        // More than one item is needed, because the checks below read both the open row and the
        // announced row.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        CompetitiveGamesTest.layout(list);

        View first = list.getChildAt(0);
        assertEquals("竞技场次：" + open.issue, text(first, R.id.item_text2));
        assertEquals("等待开奖", text(first, R.id.re_ta));
        tap(first, R.id.details, DetailsPrizeActivity.class, recent);
        tap(first, R.id.button_re, CompetitiveGamesActivity.class, recent);
        View second = list.getChildAt(1);
        assertEquals("竞技场次：" + announced.issue, text(second, R.id.item_text2));
        assertEquals(View.VISIBLE, second.findViewById(R.id.staus).getVisibility());
        tap(second, R.id.re, TransactionDetailsActivity.class, recent);
        // one holder bound to the finished row and back shows only its row's state
        assertEquals(View.GONE, CompetitiveGamesTest.rebind(list, 0, 1).findViewById(R.id.re_ta).getVisibility());
        assertEquals(View.GONE, CompetitiveGamesTest.rebind(list, 0, 0).findViewById(R.id.staus).getVisibility());

        // each pull up asks for the next page, until an empty one, and the footer stops each time
        for (int before = 0; before < list.getAdapter().getItemCount(); ) {
            before = list.getAdapter().getItemCount();
            pull(list, true);
            assertFalse(spinsAfterAnswer(list));
        }
        // Positions 10 and 20 must both exist, and their differing text shows that the later pages
        // did not repeat earlier rows.
        assertNotEquals(session(list, 10), session(list, 20));
    }
}
