/*
 * Tests the competitive games of CompetitiveGamesActivity, and also holds static helpers that
 * CasualGameTest and DetailsTest import. player() creates and signs in a user and keeps the
 * resulting screen. start() opens the game from that screen and accepts its start dialog.
 * playTen() then answers ten questions from the tips text, skipping once along the way. tapTiles()
 * and assertRecycledTilesKeepToTheirTile() first lay out the tile list at a fixed size, because
 * the children they read exist only after that. The tests cover a ranked arena game, recycled
 * tiles, a timed game closing itself, the multiplier after a passed timed game, and the recharge
 * offer when beans run short.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.utils.UUID;
import localserver.Games;
import localserver.User;

public class CompetitiveGamesTest extends ServerCase {

    /**
     * Set by player(). start() reads the next screen from it, so player() must run before start().
     */
    private Activity screen;

    private User player() {
        String phone = newPhone();
        // The same password is used again for signIn on the next line.
        User user = server.users.create(phone, "abc123", null);
        screen = signIn(phone, "abc123");
        return user;
    }

    /** A session of the product and game way that no one has played yet. */
    private Games.Session fresh(int product, String gameWayId) {
        Games games = server.games;
        // Opens a session for the product's id and game way, then passes it through endAt with the
        // current time. The session that endAt returns is used.
        return games.endAt(games.open(games.products.get(product).id, gameWayId), System.currentTimeMillis());
    }

    /** Opens the game screen on the session as the lists do, and taps 开始. */
    static CompetitiveGamesActivity start(Activity screen, Games.Session session, String gameWayId, String gameWayName) {
        // The returned intent is ignored. The game is built from nextScreen(screen), which reads
        // the activity this call started from screen.
        CompetitiveGamesActivity.newIntent(screen, gameWayId, session.product.id, session.id, gameWayName);
        CompetitiveGamesActivity game = Robolectric.buildActivity(CompetitiveGamesActivity.class, nextScreen(screen)).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return game;
    }

    /**
     * Returns "" when there is no dialog, or when it has no message view. This lets waitFor
     * conditions call contains() before any dialog is up.
     */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Measures and lays out at exactly 480×800. Only the items that fit become children, so every
     * helper sees only those.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Taps a tile showing each character of chars, each tile once. */
    static void tapTiles(RecyclerView tiles, String chars) {
        layout(tiles);
        Set<Integer> used = new HashSet<>();
        for (char c : chars.toCharArray()) {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                View tile = tiles.getChildAt(i);
                if (!used.contains(i) && ((TextView) tile.findViewById(R.id.games_tv)).getText().toString().equals(String.valueOf(c))) {
                    used.add(i);
                    long now = SystemClock.uptimeMillis();
                    tile.findViewById(R.id.games_fl).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
                    break;
                }
            }
        }
    }

    /** Binds the holder of the list's child again, to position, as the list does with a recycled holder. */
    @SuppressWarnings("unchecked")
    static View rebind(RecyclerView list, int child, int position) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(child));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Holders bound again across a taken (blank) tile and a filled one show and take only their own tile. */
    static void assertRecycledTilesKeepToTheirTile(RecyclerView tiles) {
        layout(tiles);
        int blank = -1, filled = -1;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (((TextView) tiles.getChildAt(i).findViewById(R.id.games_tv)).length() == 0) {
                blank = i;
            } else {
                filled = i;
            }
        }
        assertEquals(View.VISIBLE, rebind(tiles, blank, filled).findViewById(R.id.games_img).getVisibility());
        long now = SystemClock.uptimeMillis();
        rebind(tiles, filled, blank).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        tiles.getAdapter().notifyDataSetChanged();
        layout(tiles);
        assertTrue(((TextView) tiles.findViewHolderForAdapterPosition(filled).itemView.findViewById(R.id.games_tv)).length() > 0);
    }

    /** Taps the tiles of the answer shown in tips, skipping once after the first question. */
    static void playTen(CompetitiveGamesActivity game) {
        RecyclerView tiles = game.findViewById(R.id.recyclerview2);
        waitFor(() -> text(game, R.id.tips).startsWith("提示："));
        // Each round waits for correct_count to read the round number before going on. After round
        // 1, skip must move to question 3 and change the question text.
        for (int correct = 1; correct <= 10; correct++) {
            tapTiles(tiles, text(game, R.id.tips).substring(3));
            String count = String.valueOf(correct);
            waitFor(() -> text(game, R.id.correct_count).equals(count));
            if (correct == 1) {
                String question = text(game, R.id.gams_text);
                click(game, R.id.skip);
                assertEquals("第3题", text(game, R.id.few_questions));
                assertTrue(!question.equals(text(game, R.id.gams_text)));
            }
        }
    }

    @Test
    public void arenaGamePlayedToTheEndIsRanked() {
        User user = player();
        Games.Session session = fresh(0, UUID.chengyujingjiID);
        CompetitiveGamesActivity game = start(screen, session, UUID.chengyujingjiID, "成语竞技");
        assertEquals("成语竞技", text(game, R.id.com_games));
        playTen(game);
        waitFor(() -> dialogText().contains("成绩"));
        // the time used counts from the time service's clock
        assertTrue(dialogText(), dialogText().matches("本次游戏共答对10题，用时:00:\\d\\d:\\d{3},成绩:合格,暂时排名:1"));
        // The entry fee is the product's price, taken from a starting balance of 100.
        assertEquals(100 - session.product.price, user.beans());
    }

    /** The most frames of the game's socket reader on one thread. */
    private static int readerDepth() {
        int most = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            int depth = 0;
            for (StackTraceElement frame : stack) {
                depth += frame.getClassName().equals(CompetitiveGamesActivity.class.getName()) && frame.getMethodName().equals("receive") ? 1 : 0;
            }
            most = Math.max(most, depth);
        }
        return most;
    }

    @Test
    public void recycledTilesShowAndTakeOnlyTheirOwnTile() {
        player();
        CompetitiveGamesActivity game = start(screen, fresh(2, UUID.xiaohuajingjiID), UUID.xiaohuajingjiID, "笑话竞技");
        RecyclerView tiles = game.findViewById(R.id.recyclerview2);
        waitFor(() -> text(game, R.id.tips).startsWith("提示："));
        // Tips of under 5 characters hold a one-character answer (prefix 3 + 1 = 4).
        while (text(game, R.id.tips).length() < 5) { // a one-character answer ends with its first tap
            String question = text(game, R.id.gams_text);
            tapTiles(tiles, text(game, R.id.tips).substring(3));
            waitFor(() -> !question.equals(text(game, R.id.gams_text)));
        }
        // Taps only the first character, leaving the question open with one blank tile.
        tapTiles(tiles, text(game, R.id.tips).substring(3, 4));
        assertRecycledTilesKeepToTheirTile(tiles);
    }

    @Test
    public void timedGameEndsByItselfWhenTimeRunsOut() throws InterruptedException {
        player();
        Games.Session session = fresh(1, UUID.xiaohuaxianshiID);
        // The session ends 10 s from now, and start() then runs against that end.
        long end = System.currentTimeMillis() + 10000;
        server.games.endAt(session, end);
        CompetitiveGamesActivity game = start(screen, session, UUID.xiaohuaxianshiID, "笑话限时");
        waitFor(() -> text(game, R.id.tips).startsWith("提示："));
        // two seconds on: the time lines so far were read one after another, not one inside the other
        waitFor(() -> readerDepth() > 0);
        Thread.sleep(2000);
        assertEquals(1, readerDepth());
        // the screen runs again past the end: the ticks queued by then close the game once
        Thread.sleep(Math.max(0, end + 1500 - System.currentTimeMillis()));
        waitFor(() -> dialogText().contains("成绩"));
        // A further 500 ms plus idling the main looper lets any later queued tick run. If one did
        // close the game again, a second dialog would be showing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        assertTrue(dialogText(), dialogText().endsWith(",成绩:不合格"));
        assertTrue(session.announced());
        // Once announced, opening the same product and game way gives the next issue.
        assertEquals(session.issue + 1, server.games.open(session.product.id, UUID.xiaohuaxianshiID).issue);
    }

    @Test
    public void passedTimedGameTakesTheMultiplierAndFillsTheSession() {
        User user = player();
        Games.Session session = fresh(0, UUID.chengyuxianshiID);
        CompetitiveGamesActivity game = start(screen, session, UUID.chengyuxianshiID, "成语限时");
        playTen(game);
        // Accepting the multiplier offer is what leads to the stepper popup.
        waitFor(() -> dialogText().equals("本次游戏成绩合格,获得翻倍加注机会"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View stepper = popup.getContentView();
        assertEquals("您当前游戏豆最多可翻9倍\n当前奖品最多可翻9倍", ((TextView) stepper.findViewById(R.id.add_text)).getText().toString());
        // Confirming the multiplier must leave the user at 0 beans. It must also make them the
        // session's winner and put the session on their first prize order.
        stepper.findViewById(R.id.button_sure).performClick();
        waitFor(() -> dialogText().equals("游戏翻倍成功"));
        assertEquals(0, user.beans());
        assertEquals(user, session.winner());
        assertEquals(session, user.prizeOrders().get(0).session);
    }

    @Test
    public void tooFewBeansOffersRecharge() {
        User user = player();
        Games.Session session = fresh(3, UUID.chengyujingjiID);
        start(screen, session, UUID.chengyujingjiID, "成语竞技");
        // The test expects product 3's bet to fail the bean check. The user's 100 beans must stay
        // untouched.
        waitFor(() -> dialogText().contains("不够"));
        assertEquals("去充值", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(100, user.beans());
    }
}
