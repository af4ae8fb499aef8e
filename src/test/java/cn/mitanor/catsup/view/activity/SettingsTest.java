/*
 * Exercises the settings screens against the local server. Covered are the cache size and its
 * clearing, the version label, the about page, logout across open screens, nickname and feedback
 * submission, the paged common-questions list, and the customer-service link that depends on
 * whether QQ is installed. Each test drives a Robolectric activity through the ServerCase helpers
 * and then checks toasts, started intents, shared preferences or the server's stored data.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.view.AppStartActivity;
import cn.mitanor.catsup.view.LoginActivity;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import localserver.Help;
import localserver.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SettingsTest extends ServerCase {

    @Test
    public void settingsShowCacheAndVersionAndOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (RandomAccessFile cached = new RandomAccessFile(new File(app.getCacheDir(), "picture.jpg"), "rw")) {
            // 1536 × 1024 bytes is 1.5 × 1024 × 1024, which the screen shows as "1.5M".
            cached.setLength(1536 * 1024);
        }
        SetUpActivity setUp = Robolectric.setupActivity(SetUpActivity.class);
        assertEquals("1.5M", text(setUp, R.id.managerZise));
        assertEquals("1.0V", text(setUp, R.id.version_update));

        click(setUp, R.id.clear_caching);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clearing only happens after the confirm dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing runs in the background, so the test waits for the label to reach "0.0M" instead
        // of checking at once.
        waitFor(() -> text(setUp, R.id.managerZise).equals("0.0M"));
        // The whole cache folder must end up empty, not just the file made above.
        assertEquals(0, app.getCacheDir().list().length);

        click(setUp, R.id.changepass);
        assertOpened(ChangePasswordActivity.class, setUp);

        click(setUp, R.id.personal_aboutus);
        // The intent started by the about button is reused to build the web page activity, so its
        // title and URL come from that intent.
        Intent about = nextScreen(setUp);
        InvitationCodeActivity page = Robolectric.buildActivity(InvitationCodeActivity.class, about).setup().get();
        assertEquals("关于我们", text(page, R.id.title_text));
        String url = RequestUrl.myurl + "/game/aboutUs.html";
        // Robolectric's WebView only records the URL it was asked to load.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The page is fetched separately with OkHttp to prove that the server really serves that
        // URL with the expected title.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("<title>关于我们</title>"));
    }

    @Test
    public void logoutForgetsTheUserAndClosesTheScreens() {
        signedIn();
        // The password screen is opened first so the test can show that logout also finishes
        // screens other than the settings one.
        ChangePasswordActivity open = Robolectric.setupActivity(ChangePasswordActivity.class);
        SetUpActivity setUp = Robolectric.setupActivity(SetUpActivity.class);
        click(setUp, R.id.tuichu_button);
        assertTrue(open.isFinishing());
        assertTrue(setUp.isFinishing());
        assertOpened(LoginActivity.class, setUp);
        // getString defaults to "" here, so this passes whether the userId key was removed or set
        // to empty.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("userId", ""));

        // With no user stored, tapping the start page leads to login.
        AppStartActivity start = Robolectric.setupActivity(AppStartActivity.class);
        click(start, R.id.StarterPage);
        assertOpened(LoginActivity.class, start);
    }

    @Test
    public void nicknameIsStored() {
        User user = signedIn();
        ModifyNickNameActivity nickName = Robolectric.setupActivity(ModifyNickNameActivity.class);
        // A nickname made only of spaces is rejected with the toast "昵称不可为空！" and nothing is sent.
        type(nickName, R.id.nick_name, "  ");
        click(nickName, R.id.name_button);
        assertEquals("昵称不可为空！", ShadowToast.getTextOfLatestToast());

        type(nickName, R.id.nick_name, "小 明");
        click(nickName, R.id.name_button);
        waitFor(nickName::isFinishing);
        assertEquals("昵称修改成功.", ShadowToast.getTextOfLatestToast());
        // The spaces typed in "小 明" are removed before the nickname is stored on the server.
        assertEquals("小明", user.nickName());
    }

    @Test
    public void feedbackIsStored() {
        User user = signedIn();
        FeedBackActivity feedBack = Robolectric.setupActivity(FeedBackActivity.class);
        // The toast asks for 10 to 150 characters, and this short text is turned away with it.
        type(feedBack, R.id.feedText, "太 好了");
        click(feedBack, R.id.feed_butto);
        assertEquals("请输入10~150字反馈内容", ShadowToast.getTextOfLatestToast());

        // This text is accepted and stored with its space removed, as the content check below
        // shows.
        type(feedBack, R.id.feedText, "题目 可以再多一些");
        click(feedBack, R.id.feed_butto);
        waitFor(feedBack::isFinishing);
        assertEquals("你的问题提交成功.", ShadowToast.getTextOfLatestToast());
        // The newest stored feedback is the one this test sent.
        Help.Feedback last = server.help.feedbacks().get(server.help.feedbacks().size() - 1);
        assertEquals(user, last.user);
        assertEquals("题目可以再多一些", last.content);
    }

    private static String title(RecyclerView list, int row) {
        // The exact 480 × 4000 measure is tall enough that every loaded row gets a child view, so
        // rows 0, 9 and 10 can be read by index.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.getChildAt(row).findViewById(R.id.title_joke)).getText().toString();
    }

    @Test
    public void commonQuestionsListOpenAndPage() {
        CommoProblemActivity questions = Robolectric.setupActivity(CommoProblemActivity.class);
        RecyclerView list = questions.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("如何注册账号？", title(list, 0));
        assertEquals("如何晒单？", title(list, 9));

        // Clicking row 1 starts the details screen, which is then built from that intent.
        list.getChildAt(1).performClick();
        JokeDetailsActivity details = Robolectric.buildActivity(JokeDetailsActivity.class, nextScreen(questions)).setup().get();
        assertEquals("忘记密码怎么办？", text(details, R.id.f));
        assertEquals("在登录页点击“忘记密码”，通过手机验证码重置密码。", text(details, R.id.joke_details));

        View layout = questions.findViewById(R.id.swipe_load_griod);
        // The list is scrolled to its last row so the drag counts as pulling past the end.
        list.scrollToPosition(9);
        long now = SystemClock.uptimeMillis();
        // The drag runs from y=300 through y=150 to y=50 over 200 ms, a 250-pixel upward pull that
        // asks for the next page.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 50, 0));
        // The second page adds two questions to the first ten.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 0 is unchanged, so the new page was appended and did not replace the first one.
        assertEquals("如何注册账号？", title(list, 0));
        assertEquals("邀请好友有什么奖励？", title(list, 10));
    }

    @Test
    public void customerServiceOpensQqChatOnlyWhenQqIsInstalled() {
        MyCustomerServiceActivity service = Robolectric.setupActivity(MyCustomerServiceActivity.class);
        click(service, R.id.l_qq);
        // With no QQ package known to the package manager, the tap only shows a toast.
        assertEquals("本机未安装QQ应用!~", ShadowToast.getTextOfLatestToast());

        // Registering a package with QQ's name in Robolectric's package manager makes the same tap
        // start a chat intent.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(service, R.id.l_qq);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());
    }
}
