/*
 * Exercises the bask-order screen, where the winner of an arena session posts text with two
 * photos, and the list screens that show such posts. Picking a photo is faked by calling the
 * screen's onActivityResult by hand for the gallery or camera step and then for the crop step,
 * with a JPEG written wherever each step was asked to put it. The post helper signs in a fresh
 * user, wins a session and submits the post. It leaves that user's home screen and the session in
 * fields, which the list test reads afterwards.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.utils.UUID;
import com.my.fakerti.widget.view.dialog.MProgressDiolog;
import localserver.Games;

public class SunburnTest extends ServerCase {
    /**
     * Set by post(): the signed-in home screen, from which list screens are later started.
     */
    private Activity home;
    private Games.Session session;

    /** Plays the gallery or camera app and the crop app: each writes a picture where it is asked to. */
    private static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        // The picture is a black 64 × 48 JPEG; its parent folders are made first so the write
        // cannot fail on a missing path.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Fills a photo slot from the gallery's result, or from the camera when there is none. */
    private static void pick(MySunburnActivity screen, int slot, Intent gallery) throws IOException {
        click(screen, slot);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's button chooses the camera when no gallery result is given, and the gallery
        // otherwise.
        popup.getContentView().findViewById(gallery == null ? R.id.confirm_take_photo_ : R.id.confirm_take_image).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        if (gallery == null) {
            // The camera branch writes the photo to image.jpg in the external cache and answers
            // with request code 3 and no data; the gallery branch answers with code 4 and the
            // picked intent.
            picture(new File(screen.getExternalCacheDir(), "image.jpg"));
            screen.onActivityResult(3, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            screen.onActivityResult(4, Activity.RESULT_OK, gallery);
        }
        // The crop request that follows names its output file in EXTRA_OUTPUT; the test writes a
        // picture there and answers with code 5.
        Uri cropped = shadowOf(screen).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(cropped.getPath());
        picture(file);
        screen.onActivityResult(5, Activity.RESULT_OK, null);
        // Loading the cropped picture into the slot happens in the background, so the test waits
        // for a drawable to appear.
        waitFor(() -> ((ImageView) screen.findViewById(slot)).getDrawable() != null);
        // The cropped file and its folder are removed once the slot shows the picture.
        file.delete();
        file.getParentFile().delete();
    }

    /**
     * Wins a session in the arena and posts text about it with two photos from the gallery, or one
     * from the gallery and one from the camera (once a run: FileProvider keeps the first test's paths).
     */
    private MySunburnActivity post(String text, boolean camera) throws IOException {
        // Each call uses a new phone number, so each test signs in as a different user with no
        // earlier posts.
        String phone = newPhone();
        server.users.create(phone, "abc123", null);
        home = signIn(phone, "abc123");
        Games games = server.games;
        session = games.endAt(games.open(games.products.get(0).id, UUID.chengyujingjiID), System.currentTimeMillis());
        CompetitiveGamesTest.playTen(CompetitiveGamesTest.start(home, session, UUID.chengyujingjiID, "成语竞技"));
        waitFor(() -> CompetitiveGamesTest.dialogText().contains("成绩"));
        games.endAt(session, System.currentTimeMillis());

        // newIntent starts the screen from home, and nextScreen returns the intent it started.
        MySunburnActivity.newIntent(home, "蓝牙耳机", String.valueOf(session.issue), session.id, UUID.chengyujingjiID, session.product.id);
        MySunburnActivity screen = Robolectric.buildActivity(MySunburnActivity.class, nextScreen(home)).setup().get();
        // Submitting before any text is typed must be refused with a toast.
        click(screen, R.id.feed_butto);
        waitForToast("请输入晒单内容");
        File gallery = new File(screen.getCacheDir(), "gallery.jpg");
        picture(gallery);
        Intent picked = new Intent().setData(Uri.fromFile(gallery));
        pick(screen, R.id.sun_image1, picked);
        // Camera permission is granted before the second pick, which may go through the camera
        // branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(screen, R.id.sun_image3, camera ? null : picked);
        type(screen, R.id.feedText, text);
        click(screen, R.id.feed_butto);
        waitForToast("晒单提交成功！");
        return screen;
    }

    @Test
    public void expiredLoginClosesTheUploadProgress() {
        // No user is signed in here, so the upload is answered as an expired login, which raises
        // an AlertDialog.
        MySunburnActivity screen = Robolectric.setupActivity(MySunburnActivity.class);
        type(screen, R.id.feedText, "耳机音质很好");
        click(screen, R.id.feed_butto);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Once that alert shows, no upload progress dialog may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof MProgressDiolog && dialog.isShowing()));
    }

    @Test
    public void winnerPostsABaskOrderWithPhotos() throws IOException {
        assertTrue(post("耳机音质很好", true).isFinishing());
    }

    @Test
    public void listsShowThePostAndItsPhotosAndOpenTheGame() throws IOException {
        post("包装完好，物流很快", false);
        // A new open session of the same product; each list's game button must lead to this
        // session.
        String open = server.games.open(session.product.id, UUID.chengyujingjiID).id;
        // Each pair gives newIntent a list kind and, for "main", the product id.
        for (String[] list : new String[][] {{"quanbu", ""}, {"m", ""}, {"main", session.product.id}}) {
            SunburnActivity.newIntent(home, list[0], list[1]);
            SunburnActivity screen = Robolectric.buildActivity(SunburnActivity.class, nextScreen(home)).setup().get();
            RecyclerView rows = screen.findViewById(R.id.recyclerview);
            waitFor(() -> rows.getAdapter().getItemCount() > 0);
            CompetitiveGamesTest.layout(rows);
            View row = rows.getChildAt(0);
            assertEquals("包装完好，物流很快", ((TextView) row.findViewById(R.id.text_su)).getText().toString());
            assertEquals("竞技场次：" + session.issue, ((TextView) row.findViewById(R.id.issue)).getText().toString());
            GridView photos = row.findViewById(R.id.g_photo);
            // Both photos posted in post() appear in the row's grid.
            assertEquals(2, photos.getChildCount());
            waitFor(() -> ((ImageView) photos.getChildAt(1).findViewById(R.id.i_image)).getDrawable() != null);
            row.findViewById(R.id.sun).performClick();
            Intent game = nextScreen(screen);
            assertEquals(CompetitiveGamesActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(open, game.getStringExtra("gamesessionid"));
        }
    }
}
