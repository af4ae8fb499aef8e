/*
 * Plays the joke game of EntertainmentGamesActivity under Robolectric against the ServerCase local
 * server, reaching it the way a player would, from the casino. The tile, layout and recycling
 * helpers come from CompetitiveGamesTest. The first test gets past one-character answers, then
 * checks several things in turn: an empty refill, a wrong answer, clearing the slots, a paid hint,
 * and finally the correct answer. The second test checks that the share button writes the
 * screenshot file and that the share board's WeChat button hands off to a chooser.
 */
package cn.mitanor.catsup.view.activity;

import static cn.mitanor.catsup.view.activity.CompetitiveGamesTest.assertRecycledTilesKeepToTheirTile;
import static cn.mitanor.catsup.view.activity.CompetitiveGamesTest.layout;
import static cn.mitanor.catsup.view.activity.CompetitiveGamesTest.tapTiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.bean.CasualBean;
import cn.mitanor.catsup.view.activity.screenshot.Constant;
import cn.mitanor.catsup.view.activity.screenshot.CustomShareBoard;
import com.my.fakerti.util.json.JsonUtility;

import localserver.User;

public class CasualGameTest extends ServerCase {

    /** The joke game, opened from the casino, with its first question shown. */
    private static EntertainmentGamesActivity jokeGame() {
        CasinoActivity casino = Robolectric.setupActivity(CasinoActivity.class);
        // The click starts the game from the casino, and nextScreen(casino) returns that intent.
        // The game is built from it so it gets whatever extras the casino set.
        click(casino, R.id.e_g_j);
        EntertainmentGamesActivity game = Robolectric.buildActivity(EntertainmentGamesActivity.class, nextScreen(casino)).setup().get();
        // Only once the tips view carries its prefix has a question arrived, and answer() depends
        // on that.
        waitFor(() -> text(game, R.id.tips).startsWith("提示："));
        return game;
    }

    /**
     * Drops the three-character prefix "提示：", so "提示：苹果" gives "苹果".
     */
    private static String answer(EntertainmentGamesActivity game) {
        return text(game, R.id.tips).substring(3);
    }

    private static TextView slot(RecyclerView slots, int i) {
        // A RecyclerView has children only after a layout, and i is a child index among the
        // laid-out slots.
        layout(slots);
        return slots.getChildAt(i).findViewById(R.id.answer_tv);
    }

    /**
     * Joins the tile texts in child order, each followed by a comma: tiles a, b and a taken
     * (blank) one give "a,b,,".
     */
    private static String board(RecyclerView tiles) {
        layout(tiles);
        StringBuilder board = new StringBuilder();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            board.append(((TextView) tiles.getChildAt(i).findViewById(R.id.games_tv)).getText()).append(',');
        }
        return board.toString();
    }

    @Test
    public void wrongAnswerHintAndRightAnswer() {
        User user = signedIn();
        EntertainmentGamesActivity game = jokeGame();
        RecyclerView slots = game.findViewById(R.id.recyclerview1);
        RecyclerView tiles = game.findViewById(R.id.recyclerview2);
        // The test needs an answer of two or more characters, so that the hint fills slot 0 and a
        // second character is still left to tap. Shorter ones are answered and skipped.
        while (answer(game).length() < 2) {
            // The wait key joins the answer and the question text, so a new question is seen even
            // if one of the two repeats.
            String question = answer(game) + text(game, R.id.gams_text);
            tapTiles(tiles, answer(game));
            waitFor(() -> !question.equals(answer(game) + text(game, R.id.gams_text)));
        }
        String answer = answer(game);
        String correct = text(game, R.id.correct_count);

        String board = board(tiles);
        // a refill that brings no questions leaves the board as it is
        game.casual_success(JsonUtility.fromBean("{\"data\":[]}", CasualBean.class));
        assertEquals(board, board(tiles));
        StringBuilder wrong = new StringBuilder();
        // split drops the trailing empty string. A blank tile's "" is contained in every answer,
        // so it is never picked as a wrong tile.
        for (String tile : board.split(",")) {
            if (!answer.contains(tile) && wrong.length() < answer.length()) {
                wrong.append(tile);
            }
        }
        tapTiles(tiles, wrong.toString());
        waitForToast("回答失败");
        // Each slot is tapped once to empty it, which gives its tile back to the board before the
        // hint is bought.
        layout(slots);
        for (int i = 0; i < answer.length(); i++) {
            slots.getChildAt(i).findViewById(R.id.answer_fl).performClick();
        }

        click(game, R.id.tips_image);
        waitFor(() -> slot(slots, 0).getText().toString().equals(answer.substring(0, 1)));
        // The assertion expects the hint to take 5 of the user's 100 beans.
        assertEquals(100 - 5, user.beans());
        slots.getChildAt(0).findViewById(R.id.answer_fl).performClick();
        assertEquals("", slot(slots, 0).getText().toString());
        // Unchanged board after clearing the hinted slot means the hinted character went back to
        // its own tile.
        assertEquals(board, board(tiles));

        tapTiles(tiles, answer.substring(0, 1));
        // Runs while exactly one character is placed, so the board holds both a blank tile and a
        // filled one.
        assertRecycledTilesKeepToTheirTile(tiles);
        tapTiles(tiles, answer.substring(1));
        waitFor(() -> !text(game, R.id.correct_count).equals(correct));
        assertEquals(String.valueOf(Integer.parseInt(correct) + 1), text(game, R.id.correct_count));
    }

    @Test
    public void shareHelpMakesTheScreenshotAndOpensTheShareBoard() {
        signedIn();
        EntertainmentGamesActivity game = jokeGame();
        File screenshot = new File(Constant.IMAGE_DIR, Constant.SCREEN_SHOT);
        // Deleting the file first is what lets exists() show that this click wrote it.
        screenshot.delete();
        click(game, R.id.rela_share_help);
        assertTrue(screenshot.exists());
        // The share board may appear after the click returns, so the test waits for it to be the
        // latest popup.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CustomShareBoard);
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());

        board.getContentView().findViewById(R.id.share_wechat).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share text is read from the send intent wrapped inside the chooser's EXTRA_INTENT.
        // The board must be dismissed once it has handed off.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("玩益智游戏 得万元大奖", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(!board.isShowing());
    }
}
