/*
 * Runs the money screens against the local server: recharge and its pay pages, account records by
 * tab and by page, the login prompt, bank cards, withdrawals and the earnings list. Records are
 * created by fetching the server's pay endpoint directly. Each test then opens the screen that
 * lists them. Rows are read after a manual layout, and pay pages are checked by the URL that the
 * WebView was asked to load.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.view.web.InvitationCodeActivity;
import cn.mitanor.catsup.view.web.PayWebActivity;
import localserver.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MoneyTest extends ServerCase {

    private static View row(RecyclerView list, int row) {
        // Lays the list out at 480 by 4000 pixels so the RecyclerView binds every row that fits;
        // without this it has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(row);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private static String loadedUrl(InvitationCodeActivity page) {
        // The shadow WebView records the last URL it was asked to load, so the address can be
        // checked without rendering the page.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String fetch(String url) throws Exception {
        // Used both to read pages and to create records: fetching wxPayH5 for a user leaves one
        // recharge record for that user on the server.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Waits for one record on the account screen and checks what its row shows. */
    private static void assertRecord(AccountManagementActivity records, String kind, String mode, String status, String money) {
        // Waits for exactly one row, so a second, unexpected record fails the wait.
        waitFor(() -> rows(records, R.id.integra_recyclerview) == 1);
        RecyclerView list = records.findViewById(R.id.integra_recyclerview);
        assertEquals(kind, text(list, 0, R.id.account_t));
        assertEquals(mode, text(list, 0, R.id.zhifiType));
        assertEquals(status, text(list, 0, R.id.tongguo));
        assertEquals(money, text(list, 0, R.id.reccord_tiem2));
    }

    @Test
    public void rechargeOpensThePayPageOfTheChosenAmount() throws Exception {
        User user = signedIn();
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        RecyclerView tiles = recharge.findViewById(R.id.recyclerview);
        // Six tiles are shown, and the balance text 100 shows that the account has loaded.
        waitFor(() -> rows(recharge, R.id.recyclerview) == 6 && text(recharge, R.id.text_bean).equals("100"));
        assertEquals("¥ 100.0", text(tiles, 1, R.id.money2));
        assertEquals("送50", text(tiles, 1, R.id.money1));

        for (String amount : new String[] {"30", "50.5"}) {
            // Resetting the toast means the refusal read below comes from this click and not from
            // the previous amount.
            ShadowToast.reset();
            type(recharge, R.id.etNumberInput, amount);
            click(recharge, R.id.chongzhi_button);
            assertEquals("请正确的金额！50起充哦", ShadowToast.getTextOfLatestToast());
        }

        // The chosen tile's 100.0 goes into the URL even though the field still holds 50.5.
        row(tiles, 1).findViewById(R.id.recharge_background).performClick();
        click(recharge, R.id.chongzhi_button);
        InvitationCodeActivity alipay = Robolectric.buildActivity(InvitationCodeActivity.class, nextScreen(recharge)).setup().get();
        // type=1 belongs to the default pay mode opened in InvitationCodeActivity.
        String url = RequestUrl.myurl + "/account/alipay/wap/gotoPayPage?userId=" + user.userId() + "&money=100.0&type=1";
        assertEquals(url, loadedUrl(alipay));
        String page = fetch(url);
        // The pay page fetched directly shows the same amount and an unpaid status.
        assertTrue(page, page.contains("充值金额：¥ 100.0") && page.contains("支付状态：未支付"));

        click(recharge, R.id.re_weixin);
        type(recharge, R.id.etNumberInput, "50.5");
        click(recharge, R.id.chongzhi_button);
        // After re_weixin the path changes and type becomes 2, but the chosen tile's 100.0 still
        // wins over the typed 50.5.
        assertEquals(RequestUrl.myurl + "/account/wexinpay/wap/wxPayH5?userId=" + user.userId() + "&money=100.0&type=2",
                loadedUrl(Robolectric.buildActivity(PayWebActivity.class, nextScreen(recharge)).setup().get()));
        type(recharge, R.id.etNumberInput, "60");
        click(recharge, R.id.chongzhi_button);
        PayWebActivity wechat = Robolectric.buildActivity(PayWebActivity.class, nextScreen(recharge)).setup().get();
        assertEquals("充值", text(wechat, R.id.title_text));
        // The typed 60 is passed exactly as typed, with no decimals, and the page opens in
        // PayWebActivity.
        assertEquals(RequestUrl.myurl + "/account/wexinpay/wap/payPage?userId=" + user.userId() + "&money=60&type=2", loadedUrl(wechat));
    }

    @Test
    public void accountRecordsListByTab() throws Exception {
        User user = signedIn();
        AccountManagementActivity records = Robolectric.setupActivity(AccountManagementActivity.class);
        // With no records the screen shows only the empty toast.
        waitForToast("您还没有记录！~");

        fetch(RequestUrl.myurl + "/account/wexinpay/wap/wxPayH5?userId=" + user.userId() + "&money=50.0&type=2");
        click(records, R.id.have_in_hand);
        // One record was created by the fetch above; its row shows the kind, the pay mode, the
        // status and the signed amount.
        assertRecord(records, "充值", "[微信]", "充值失败", "+50.0");

        // Resetting the toast lets the wait see the empty toast from the second tab instead of the
        // first one.
        ShadowToast.reset();
        click(records, R.id.been_unveiled);
        waitForToast("您还没有记录！~");
        assertEquals(0, rows(records, R.id.integra_recyclerview));
    }

    @Test
    public void accountRecordsPullUpAppendsTheNextPage() throws Exception {
        User user = signedIn();
        // Eleven records, one more than the first page of 10.
        for (int i = 0; i < 11; i++) {
            fetch(RequestUrl.myurl + "/account/wexinpay/wap/wxPayH5?userId=" + user.userId() + "&money=50.0&type=2");
        }
        AccountManagementActivity records = Robolectric.setupActivity(AccountManagementActivity.class);
        waitFor(() -> rows(records, R.id.integra_recyclerview) == 10);
        MySessionsTest.pull(records.findViewById(R.id.integra_recyclerview), true);
        // The spinner must stop once the answer arrives, and the eleventh row is then appended.
        assertFalse(MySessionsTest.spinsAfterAnswer(records.findViewById(R.id.integra_recyclerview)));
        assertEquals(11, rows(records, R.id.integra_recyclerview));
    }

    @Test
    public void expiredLoginPromptEndsItsThread() {
        // No user is signed in, so the screen raises the login prompt.
        Robolectric.setupActivity(AccountManagementActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls every live thread and passes once none has a frame from AccountManagementActivity,
        // meaning its loading thread ended after the button was pressed.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> Arrays.toString(thread.getStackTrace()).contains(AccountManagementActivity.class.getName())));
    }

    @Test
    public void bankCardIsAddedAndShown() {
        signedIn();
        ActivityController<MyBankCardActivity> controller = Robolectric.buildActivity(MyBankCardActivity.class).setup();
        MyBankCardActivity myCard = controller.get();
        // The button label is the sign that the card request has been answered; with no card it
        // offers adding one.
        waitFor(() -> text(myCard, R.id.card_button).equals("添加银行卡"));
        assertEquals("尚未添加银行卡", text(myCard, R.id.card_text));

        click(myCard, R.id.card_button);
        BankCardActivity add = Robolectric.buildActivity(BankCardActivity.class, nextScreen(myCard)).setup().get();
        assertEquals("添加银行卡", text(add, R.id.f));
        type(add, R.id.card_name, "招商银行");
        type(add, R.id.card_text, "6225880012345678");
        click(add, R.id.card_button);
        // The add screen finishes once the server accepts the card.
        waitFor(add::isFinishing);
        assertEquals("成功.", ShadowToast.getTextOfLatestToast());

        // Pause and resume make the screen reload and show the stored card, and the button then
        // offers to change it.
        controller.pause().resume();
        waitFor(() -> text(myCard, R.id.card_text).equals("6225880012345678"));
        assertEquals("招商银行", text(myCard, R.id.card_name));
        assertEquals("修改银行卡", text(myCard, R.id.card_button));
        click(myCard, R.id.card_button);
        BankCardActivity change = Robolectric.buildActivity(BankCardActivity.class, nextScreen(myCard)).setup().get();
        assertEquals("修改银行卡", text(change, R.id.f));
    }

    private static PutForwardActivity putForward(Main2Activity wealth, String balance) {
        // Waits for the balance, opens the withdraw screen from the intent the button started, and
        // waits until the card line is filled, so that later clicks see loaded data.
        waitFor(() -> text(wealth, R.id.count).equals(balance));
        click(wealth, R.id.putforward);
        PutForwardActivity put = Robolectric.buildActivity(PutForwardActivity.class, nextScreen(wealth)).setup().get();
        waitFor(() -> !text(put, R.id.ptu_text).isEmpty());
        return put;
    }

    @Test
    public void withdrawNeedsACardAndTenYuanAndIsRecorded() {
        signedIn();
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        PutForwardActivity put = putForward(controller.get(), "20.0");
        assertEquals("尚未添加银行卡", text(put, R.id.ptu_text));
        click(put, R.id.put_button);
        waitForToast("请先添加银行卡");

        click(put, R.id.ptu_text);
        // Tapping the card line opens the card screen.
        assertOpened(MyBankCardActivity.class, put);
        // Starts the add-card screen directly with "tianjia" rather than going through the card
        // screen.
        BankCardActivity.newIntent(put, "tianjia", "", "");
        BankCardActivity add = Robolectric.buildActivity(BankCardActivity.class, nextScreen(put)).setup().get();
        type(add, R.id.card_name, "工商银行");
        type(add, R.id.card_text, "6222020012345678");
        click(add, R.id.card_button);
        waitFor(add::isFinishing);

        put = putForward(controller.get(), "20.0");
        assertEquals("6222020012345678", text(put, R.id.ptu_text));
        type(put, R.id.put_money, "6.5");
        click(put, R.id.put_button);
        // Amounts below 10 are refused on the spot without a server call.
        assertEquals("小于10元不可提现", ShadowToast.getTextOfLatestToast());
        type(put, R.id.put_money, "12.5");
        click(put, R.id.put_button);
        waitFor(put::isFinishing);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        // The accepted withdrawal appears as a record under review.
        assertRecord(Robolectric.setupActivity(AccountManagementActivity.class), "提现", "[银行卡]", "审核中", "+12.5");

        controller.pause().resume();
        // After the reload, the balance shows 20.0 minus 12.5, which is 7.5.
        put = putForward(controller.get(), "7.5");
        type(put, R.id.put_money, "15");
        click(put, R.id.put_button);
        // The server refuses 15 because it exceeds the 7.5 balance, so the toast is awaited.
        waitForToast("余额不足");
        type(put, R.id.put_money, "");
        // An empty field is refused in the same way as an amount below 10.
        click(put, R.id.put_button);
        assertEquals("小于10元不可提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void earningsAndTeamShowTheInvitedUser() {
        String phone = newPhone();
        User inviter = server.users.create(phone, "abc123", null);
        // The second user is created with the first as its inviter.
        User invited = server.users.create(newPhone(), "abc123", inviter);
        signIn(phone, "abc123");

        Main2Activity wealth = Robolectric.setupActivity(Main2Activity.class);
        // 25.0 is 5.0 above the 20.0 shown for users without an invitee, matching the invitee's
        // +5.0 row.
        waitFor(() -> text(wealth, R.id.count).equals("25.0"));
        assertEquals("5.0", text(wealth, R.id.text_income_));
        assertEquals("1", text(wealth, R.id.text_income_agent_));
        RecyclerView list = wealth.findViewById(R.id.recyclerview_profit);
        assertEquals(invited.nickName(), text(list, 0, R.id.p_name));
        assertEquals("+5.0", text(list, 0, R.id.give_money));

        click(wealth, R.id.re_register);
        // re_register switches the list to the team view, which hides the amount but keeps the
        // same single invited user.
        waitFor(() -> row(list, 0).findViewById(R.id.give_money).getVisibility() == View.GONE);
        assertEquals(1, rows(wealth, R.id.recyclerview_profit));
        assertEquals(invited.nickName(), text(list, 0, R.id.p_name));
    }
}
