/*
 * Runs the main screen and its five tabs against the local server: switching tabs, the update
 * prompt, the jokes list, the home tab, the mall filters and the account tab with its picture
 * upload. open() signs a new user in through the launcher and keeps the phone, the user and the
 * controller in fields that the tests then read. Lists are laid out by hand before their rows are
 * read. Refresh and load more are driven by synthetic drags. The static RequestUrl addresses are
 * bent to fail one request and are always restored afterwards.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.bean.SunburnBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.view.AppStartActivity;
import cn.mitanor.catsup.view.MainActivity;
import cn.mitanor.catsup.view.fragment.base.FragmentMain;
import cn.mitanor.utils.MarqueeView;
import cn.mitanor.utils.UUID;
import com.my.fakerti.util.json.JsonUtility;
import localserver.Games;
import localserver.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainTabsTest extends ServerCase {
    /**
     * The five fragment containers of the main screen; assertShows expects exactly one of them to
     * be visible at a time.
     */
    private static final int[] TABS = {R.id.main_fragment, R.id.profit_fragment, R.id.setting_fragment, R.id.account_fragment, R.id.more_fragment};
    /**
     * Set by open, and compared with what the account tab shows.
     */
    private String phone;
    private User user;
    /**
     * Set by open so that tests can pause, resume or destroy the main screen; the home test uses a
     * local controller of its own instead.
     */
    private ActivityController<MainActivity> controller;

    /** A new user signs in; the launcher, finding the saved user, opens the main screen. */
    private MainActivity open() {
        phone = newPhone();
        user = server.users.create(phone, "abc123", null);
        signIn(phone, "abc123");
        AppStartActivity start = Robolectric.setupActivity(AppStartActivity.class);
        click(start, R.id.StarterPage);
        // nextScreen(start) is the intent the launcher started after the click, so MainActivity is
        // built with whatever extras the launcher put in it.
        controller = Robolectric.buildActivity(MainActivity.class, nextScreen(start)).setup();
        return controller.get();
    }

    private static Fragment fragment(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentById(id);
    }

    private static View tab(MainActivity main, int id) {
        return fragment(main, id).getView();
    }

    /** Taps a bottom button; answers the view of the tab it shows. */
    private static View show(MainActivity main, int button, int fragment) {
        click(main, button);
        return tab(main, fragment);
    }

    private static void assertShows(MainActivity main, int shown) {
        for (int id : TABS) {
            // For each container the visibility must match whether it is the one expected, so two
            // visible tabs fail as well as none.
            assertEquals(id == shown, fragment(main, id).isVisible());
        }
    }

    private static View row(RecyclerView list, int row) {
        // Measuring and laying the list out at 480 by 4000 pixels makes the RecyclerView bind
        // every row that fits; without this it has no child views. getChildAt returns null when
        // the list has fewer rows, which the home test relies on after clearing the bask list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(row);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Drags a finger dy pixels over the refresh layout: down pulls to refresh, up loads more. */
    private static void pull(View layout, int dy) {
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 300, moves half of dy and lifts at 300 + dy, so a positive dy
        // drags downwards and a negative one upwards.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /** Lets the answers to requests already sent come in, and what they post from other threads. */
    private static void settle() throws InterruptedException {
        // The first round lets answers to requests already sent arrive and runs what they posted.
        // The second round catches the work that those callbacks started in turn.
        for (int wait : new int[] {500, 100}) {
            Thread.sleep(wait);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Pulls up while the list's address has no page on the server, then puts the address back with restore. */
    private static void pullUpFailing(View layout, Runnable restore) {
        // Child 2 of the refresh layout is its load-more footer, which is hidden again once the
        // request ends, whether it succeeded or not.
        View footer = ((ViewGroup) layout).getChildAt(2);
        try {
            pull(layout, -250);
            // The failed request must both hide the footer and raise the error toast, so a spinner
            // left running fails the wait.
            waitFor(() -> footer.getVisibility() == View.GONE && ShadowToast.getTextOfLatestToast().startsWith("接口不存在"));
        } finally {
            // RequestUrl fields are static and shared by every test, so the address is restored
            // even when the wait throws.
            restore.run();
        }
    }

    private static void picture(File file) throws IOException {
        // mkdirs creates the parent folders first, because ImageIO.write cannot create them; the
        // result is a 64 by 48 black JPEG.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    @Test
    public void startWithASavedUserOpensHomeAndEachButtonShowsItsTab() {
        MainActivity main = open();
        assertShows(main, R.id.main_fragment);
        // Each pair is a bottom button and the container it shows. The names do not line up:
        // account_btn shows profit_fragment, and Income and Income_image both show
        // setting_fragment.
        int[][] buttons = {{R.id.account_btn, R.id.profit_fragment}, {R.id.Income, R.id.setting_fragment},
                {R.id.setting_btn, R.id.account_fragment}, {R.id.Income_image, R.id.setting_fragment},
                {R.id.more_btn, R.id.more_fragment}, {R.id.main_pager_btn, R.id.main_fragment}};
        for (int[] button : buttons) {
            click(main, button[0]);
            // The switch may finish later, so the test waits for the target to become visible
            // before checking that all the others are hidden.
            waitFor(() -> fragment(main, button[1]).isVisible());
            assertShows(main, button[1]);
        }
        // The first back press only warns and leaves the activity running; a second press soon
        // after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出你真逗", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionOffersItsDownload() {
        // The server's latest version is shared with other tests, so the finally block sets it
        // back to 1.0.
        server.latestVersion = "9.9";
        try {
            signedIn();
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("已有新版本，请下载更新！", text(dialog.getWindow().getDecorView(), R.id.tvContentShow));
            // The dialog's layout is four fifths of the screen height, for example 640 pixels on
            // an 800-pixel screen.
            assertEquals(main.getResources().getDisplayMetrics().heightPixels * 4 / 5,
                    dialog.findViewById(R.id.llAllLayout).getLayoutParams().height);
            dialog.findViewById(R.id.btKnowNotice).performClick();
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The download link is built from the server's version, 9.9 here.
            assertTrue(download.getDataString(), download.getDataString().endsWith("/download/MustPay-9.9.apk"));
        } finally {
            server.latestVersion = "1.0";
        }
    }

    @Test
    public void jokesAreListedPageByPageAndOpen() {
        MainActivity main = open();
        View jokes = show(main, R.id.setting_btn, R.id.account_fragment);
        RecyclerView list = jokes.findViewById(R.id.recyclerview);
        // The first page holds 10 jokes.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("迟到", text(row(list, 0), R.id.title_joke));
        // Scrolling to the last row makes the upward pull count as load more rather than as
        // refresh.
        list.scrollToPosition(9);
        String jokesUrl = RequestUrl.libraryList;
        // Appending "x" points the list at an address the server has no page for, so the first
        // pull-up fails with the error toast.
        RequestUrl.libraryList = jokesUrl + "x";
        pullUpFailing(jokes.findViewById(R.id.swipe_load_griod), () -> RequestUrl.libraryList = jokesUrl);
        pull(jokes.findViewById(R.id.swipe_load_griod), -250);
        // After the address is restored, the second pull appends the 2 remaining jokes, which
        // gives 12 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("体重秤", text(row(list, 11), R.id.title_joke));

        row(list, 1).performClick();
        // The row click started an intent carrying the joke, and building the details screen from
        // that intent shows the text of row 1.
        JokeDetailsActivity details = Robolectric.buildActivity(JokeDetailsActivity.class, nextScreen(main)).setup().get();
        assertEquals("笑话详情", text(details.getWindow().getDecorView(), R.id.f));
        assertEquals("朋友问我减肥成功了吗，我说成功了一半：决心已经下了。", text(details.getWindow().getDecorView(), R.id.joke_details));
    }

    /** Taps each entry of a tab and checks the screen it opens. */
    private static void assertOpens(MainActivity main, View tab, Object[][] entries) {
        for (Object[] entry : entries) {
            // Each entry is a view id followed by an activity class. Every click must start
            // exactly one intent, because nextScreen takes the next one in the order the intents
            // were started.
            tab.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), nextScreen(main).getComponent().getClassName());
        }
    }

    @Test
    public void homeShowsAdsNoticesPrizesAndTheLatestBaskOrder() throws Exception {
        // Builds the data the home tab reads. A new user plays ten answers of an idiom session for
        // product 1 until the score dialog appears, the session is ended, and a bask order is
        // posted for it through MySunburnActivity.
        phone = newPhone();
        server.users.create(phone, "abc123", null);
        Activity login = signIn(phone, "abc123");
        Games games = server.games;
        Games.Session won = games.endAt(games.open(games.products.get(1).id, UUID.chengyujingjiID), System.currentTimeMillis());
        CompetitiveGamesTest.playTen(CompetitiveGamesTest.start(login, won, UUID.chengyujingjiID, "成语竞技"));
        waitFor(() -> CompetitiveGamesTest.dialogText().contains("成绩"));
        games.endAt(won, System.currentTimeMillis());
        MySunburnActivity.newIntent(login, "充电宝", String.valueOf(won.issue), won.id, UUID.chengyujingjiID, won.product.id);
        MySunburnActivity post = Robolectric.buildActivity(MySunburnActivity.class, nextScreen(login)).setup().get();
        type(post, R.id.feedText, "充电宝收到了");
        click(post, R.id.feed_butto);
        waitForToast("晒单提交成功！");

        // A fresh main screen reads the home data after the order exists; this controller is local
        // and does not replace the field.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = tab(main, R.id.main_fragment);
        RecyclerView bask = home.findViewById(R.id.recyclerview);
        waitFor(() -> bask.getAdapter().getItemCount() == 1);
        assertEquals("充电宝收到了", text(row(bask, 0), R.id.text_su));
        row(bask, 0).findViewById(R.id.sun_tiao).performClick();
        Intent game = nextScreen(main);
        assertEquals(CompetitiveGamesActivity.class.getName(), game.getComponent().getClassName());
        // The row leads to the session that games.open now returns for the same product and game,
        // not to the ended session.
        assertEquals(games.open(won.product.id, UUID.chengyujingjiID).id, game.getStringExtra("gamesessionid"));
        // An answer with no bask order leaves no row behind.
        ((FragmentMain) fragment(main, R.id.main_fragment)).sunburn_success(JsonUtility.fromBean("{\"list\":[]}", SunburnBean.class));
        assertNull(row(bask, 0));

        RecyclerView prizes = home.findViewById(R.id.main_griod);
        // The grid has one cell per server product, in server order, so cell 3 belongs to
        // products.get(3).
        waitFor(() -> prizes.getAdapter().getItemCount() == games.products.size());
        View prize = row(prizes, 3);
        assertEquals("智能手机 128G", text(prize, R.id.text_dou));
        assertEquals("500", text(prize, R.id.textView2));
        waitFor(() -> ((ImageView) prize.findViewById(R.id.dou_image)).getDrawable() != null);
        prize.performClick();
        Intent details = nextScreen(main);
        assertEquals(MainDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(games.products.get(3).id, details.getStringExtra("productid"));

        ViewPager banner = home.findViewById(R.id.mian_viewpager);
        waitFor(() -> banner.getAdapter() != null);
        // main_ll holds one dot per ad, three here.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.main_ll)).getChildCount());
        // The pager creates its page views only after measure and layout, so without this
        // getChildAt(0) would be empty.
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 240);
        ImageView ad = (ImageView) banner.getChildAt(0);
        waitFor(() -> ad.getDrawable() != null);
        ad.performClick();
        String page = nextScreen(main).getStringExtra("url");
        // The page address from the intent is fetched over HTTP, and its title must match one of
        // the three ad pages.
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(html, html.matches("(?s).*<title>(新人福利|邀请好友|答题赢奖品)</title>.*"));

        MarqueeView notices = home.findViewById(R.id.main_marqueeView);
        waitFor(() -> notices.getChildCount() == 3);
        assertEquals("欢迎来到答题赢奖品", ((TextView) notices.getCurrentView()).getText().toString());
        // Advances the looper 100 ms at a time, for up to 3 s, until the marquee moves off its
        // first notice. The click then goes to the notice that is shown now.
        for (int waited = 0; notices.getDisplayedChild() == 0 && waited < 3000; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        notices.getCurrentView().performClick();
        assertEquals("获奖后在“我的-晒单晒图”上传奖品照片，和大家分享喜悦。",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvContentShow));

        assertOpens(main, home, new Object[][] {{R.id.recharge, RechargeActivity.class}, {R.id.my_earnbeans, EarnBeansActivity.class},
                {R.id.recentTransactions, RecentTransactionsActivity.class}, {R.id.my_theTransaction, TheTransactionActivity.class},
                {R.id.casino, CasinoActivity.class}, {R.id.arena, ArenaActivity.class}, {R.id.see_all, SunburnActivity.class}});

        // Pulling down loads the ads again: the same dots, and the banner still moves one page in 5 s.
        Object ads = banner.getAdapter();
        pull(home.findViewById(R.id.swipe_load), 250);
        // A new adapter object shows that the reload has finished.
        waitFor(() -> banner.getAdapter() != ads);
        // There are still three dots after the reload, not six, so the reload replaces the dots
        // instead of adding to them.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.main_ll)).getChildCount());
        int item = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Autoplay advances one page for every 5 s of looper time.
        assertEquals(item + 1, banner.getCurrentItem());
        ViewGroup swipe = home.findViewById(R.id.swipe_load);
        // Scrolling the content far down puts it at its end, so the upward pull is taken as load
        // more.
        swipe.getChildAt(0).scrollTo(0, 100000);
        View footer = swipe.getChildAt(2);
        pull(swipe, -250);
        // The footer appears as soon as the finger lifts and hides when the load ends.
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE);
        settle();
        item = banner.getCurrentItem();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // No page change during 6 s after destroy, which shows that autoplay stopped with the
        // activity.
        assertEquals(item, banner.getCurrentItem());
    }

    private static String firstRow(RecyclerView list, int rows) {
        // Waits for the exact row count and then reads the session name in the first row.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return text(row(list, 0), R.id.textview);
    }

    /** Waits until the first row shows text in the view id. */
    private static void waitForFirstRow(RecyclerView list, int id, String text) {
        // The text is checked inside the wait, and only once rows exist, because row 0 can still
        // hold the previous list while the new answer is loading.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && text(row(list, 0), id).equals(text));
    }

    @Test
    public void mallFiltersTheSessionsAndOpensThem() throws InterruptedException {
        Locale.setDefault(Locale.GERMANY); // a comma before the decimals
        MainActivity main = open();
        View mall = show(main, R.id.account_btn, R.id.profit_fragment);
        RecyclerView categories = mall.findViewById(R.id.list_item_1);
        RecyclerView sessions = mall.findViewById(R.id.list_item_2);
        // Two categories exist, and there are four sessions before any filter is applied.
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        assertEquals("家居", text(row(categories, 1), R.id.textview_));
        assertEquals("蓝牙耳机 无线降噪", firstRow(sessions, 4));
        assertEquals("笑话竞技", text(row(sessions, 0), R.id.item_text1));
        Thread.sleep(500); // the tab asks twice on opening (onActivityCreated and onResume): both answers come in
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing category 1 leaves its single session.
        row(categories, 1).findViewById(R.id.textview_).performClick();
        assertEquals("保温杯 500毫升", firstRow(sessions, 1));
        // the chosen category's view, bound to the other one, shows it unchosen
        int chosen = ((ColorDrawable) row(categories, 1).findViewById(R.id.textview_).getBackground()).getColor();
        View other = CompetitiveGamesTest.rebind(categories, 1, 0).findViewById(R.id.textview_);
        assertNotEquals(chosen, ((ColorDrawable) other.getBackground()).getColor());
        // Rebinding every row and doing a pause and resume, which reloads the data, both keep the
        // chosen category's one session.
        categories.getAdapter().notifyDataSetChanged();
        controller.pause().resume();
        settle();
        assertEquals("保温杯 500毫升", firstRow(sessions, 1));
        // box_mall3 keeps the category filter, and box_mall1 brings all four sessions back.
        // box_mall3 then puts a different session first, so box_mall1 has dropped the category
        // choice.
        mall.findViewById(R.id.box_mall3).performClick();
        assertEquals("保温杯 500毫升", firstRow(sessions, 1));
        mall.findViewById(R.id.box_mall1).performClick();
        assertEquals("蓝牙耳机 无线降噪", firstRow(sessions, 4));
        mall.findViewById(R.id.box_mall3).performClick();
        waitForFirstRow(sessions, R.id.textview, "智能手机 128G");

        ImageView idioms = mall.findViewById(R.id.sports2);
        idioms.performClick();
        waitForFirstRow(sessions, R.id.item_text1, "成语竞技");
        // Choosing the idioms icon swaps its own image resource and the image of sports1.
        assertEquals(R.mipmap.ldiom_hong, shadowOf(idioms.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.jokes_hui, shadowOf(((ImageView) mall.findViewById(R.id.sports1)).getDrawable()).getCreatedFromResId());
        row(sessions, 0).findViewById(R.id.item1).performClick();
        assertEquals(DetailsPrizeActivity1.class.getName(), nextScreen(main).getComponent().getClassName());
        row(sessions, 0).findViewById(R.id.eee).performClick();
        Intent game = nextScreen(main);
        assertEquals(CompetitiveGamesActivity.class.getName(), game.getComponent().getClassName());
        // The first idiom row leads to the open idiom session of product 3.
        assertEquals(server.games.open(server.games.products.get(3).id, UUID.chengyujingjiID).id, game.getStringExtra("gamesessionid"));

        mall.findViewById(R.id.sports3).performClick();
        waitForFirstRow(sessions, R.id.item_text1, "笑话限时");
        row(sessions, 0).findViewById(R.id.item1).performClick();
        // A timed joke row opens DetailsPrizeActivity, whereas the idiom row above opened
        // DetailsPrizeActivity1.
        assertEquals(DetailsPrizeActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        View footer = ((ViewGroup) mall.findViewById(R.id.swipe_load_right)).getChildAt(2);
        sessions.scrollToPosition(3);
        pull(mall.findViewById(R.id.swipe_load_right), -250);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE);
        // The server has no rows beyond the four, so a successful load more leaves the count
        // unchanged.
        assertEquals(4, sessions.getAdapter().getItemCount());
        String sessionsUrl = RequestUrl.conductproduct;
        RequestUrl.conductproduct = sessionsUrl + "x";
        pullUpFailing(mall.findViewById(R.id.swipe_load_right), () -> RequestUrl.conductproduct = sessionsUrl);

        mall.findViewById(R.id.sports4).performClick();
        waitForFirstRow(sessions, R.id.item_text1, "成语限时");
        // Every row of the sports4 list is of the timed idiom kind.
        for (int i = 0; i < sessions.getAdapter().getItemCount(); i++) {
            assertEquals("成语限时", text(row(sessions, i), R.id.item_text1));
        }
    }

    @Test
    public void meShowsTheAccountOpensItsScreensAndUploadsAPicture() throws Exception {
        MainActivity main = open();
        View me = show(main, R.id.more_btn, R.id.more_fragment);
        // The nickname appearing shows that the profile request has been answered.
        waitFor(() -> text(me, R.id.my_name).equals(user.nickName()));
        assertEquals("ID:" + phone, text(me, R.id.acount));
        // A user created without an inviter shows 100 beans and 20.0 in the agent field.
        assertEquals("100", text(me, R.id.text_income));
        assertEquals("20.0", text(me, R.id.text_income_agent));
        ImageView picture = me.findViewById(R.id.circleImageView);
        waitFor(() -> picture.getDrawable() != null);

        assertOpens(main, me, new Object[][] {{R.id.theTransaction, MyBaskOrderActivity.class}, {R.id.sunburn, SunburnActivity.class},
                {R.id.account, AccountManagementActivity.class}, {R.id.my_card, MyBankCardActivity.class},
                {R.id.receiving_address, ReceivingAddressActivity.class}, {R.id.my_customer_service, MyCustomerServiceActivity.class},
                {R.id.feedback, FeedBackActivity.class}, {R.id.set_up, SetUpActivity.class},
                {R.id.my_recharge, RechargeActivity.class}, {R.id.re_register, Main2Activity.class}});

        picture.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.confirm_take_image).performClick();
        // The confirm entry starts a picker for result with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        File gallery = new File(main.getCacheDir(), "gallery.jpg");
        picture(gallery);
        Fragment fragment = fragment(main, R.id.more_fragment);
        // When the fragment is answered with code 4 and a picked file, it starts a crop for result
        // whose EXTRA_OUTPUT names the file it will read next.
        fragment.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        Uri cropped = shadowOf(main).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(cropped.getPath());
        // Writes the 64 by 48 picture where the crop saves. Code 5 with null data then makes the
        // fragment read that file and upload it.
        picture(file);
        fragment.onActivityResult(5, Activity.RESULT_OK, null);
        waitForToast("上传头像成功！");
        // The file and its folder are removed once the upload toast has appeared.
        file.delete();
        file.getParentFile().delete();
        // The width of 64 shows that the image on screen is the uploaded picture.
        assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertFalse(popup.isShowing());
        // The server stores real image bytes, which ImageIO can decode.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(user.image()).build()).execute().body().bytes();
        assertNotNull(ImageIO.read(new ByteArrayInputStream(stored)));

        // HttpHelper.token is static. With it set to "expired", resume and destroy send requests
        // the server refuses, and settle lets those answers arrive after the screen is gone.
        HttpHelper.token = "expired";
        controller.pause().resume();
        controller.pause().stop().destroy();
        settle();
    }
}
