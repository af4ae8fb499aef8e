/*
 * Runs the receiving-address screens against the local server as a freshly signed-in user: adding,
 * listing with the default ticked, editing, deleting down to an empty list, and picking an address
 * for a prize order. The list screen is held through an ActivityController so that
 * pause().resume() can make it reload after each child screen finishes. Rows are read by measuring
 * and laying out the RecyclerView by hand, because it creates child views only on layout.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.utils.UUID;
import localserver.Games;

public class AddressesTest extends ServerCase {

    /**
     * Counts adapter items, which can be ahead of the laid-out child views.
     */
    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static View row(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // A fixed 480 by 4000 pixel box, tall enough for the few rows these tests create, so
        // getChildAt reaches each one; the child index equals the item index only while the list
        // is not scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(row);
    }

    private static String text(Activity screen, int row, int id) {
        return ((TextView) row(screen, row).findViewById(id)).getText().toString();
    }

    /**
     * Presses OK on the latest dialog, which has to be a support AlertDialog, as the delete
     * confirmation is.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Adds an address from the list screen, in the region the picker offers first, and goes back. */
    private static void add(ActivityController<ReceivingAddressActivity> list, String name, String detail, boolean asDefault) {
        // Counted first, so the end can wait for exactly one more row after the reload.
        int before = rows(list.get());
        click(list.get(), R.id.non_btn);
        // The add screen is built from the intent the tap started, so it receives the same extras
        // it would on a phone.
        AddTheAddressActivity add = Robolectric.buildActivity(AddTheAddressActivity.class, nextScreen(list.get())).setup().get();
        assertEquals("添加收货地址", text(add, R.id.f));
        type(add, R.id.name_up, name);
        type(add, R.id.phone_up, "13800000000");
        type(add, R.id.zipCode_up, "100010");
        // The region picker is a framework AlertDialog rather than the support one that confirm()
        // handles; accepting it unchanged takes the first region, and the wait is for the label to
        // show it.
        click(add, R.id.address);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(add, R.id.address).equals("北京市北京市东城区"));
        type(add, R.id.address_up, detail);
        if (asDefault) {
            click(add, R.id.sheweimoren);
        }
        click(add, R.id.non_btn);
        waitFor(add::isFinishing);
        assertEquals("添加成功.", ShadowToast.getTextOfLatestToast());
        // The test relies on the resume to make the list fetch again and show the new address.
        list.pause().resume();
        waitFor(() -> rows(list.get()) == before + 1);
    }

    /**
     * A new user each time, so the list starts empty and no other test's addresses appear.
     */
    private ActivityController<ReceivingAddressActivity> addresses() {
        signedIn();
        return Robolectric.buildActivity(ReceivingAddressActivity.class).setup();
    }

    @Test
    public void addedAddressesAreListedWithTheDefaultTicked() {
        ActivityController<ReceivingAddressActivity> list = addresses();
        add(list, "张三", "建国路1号", false);
        add(list, "李四", "长安街2号", true);
        assertEquals("张三", text(list.get(), 0, R.id.address_name));
        assertEquals("13800000000", text(list.get(), 0, R.id.textView4));
        assertEquals("北京市北京市东城区建国路1号", text(list.get(), 0, R.id.addressText));
        assertEquals("北京市北京市东城区长安街2号", text(list.get(), 1, R.id.addressText));
        // Only the address added with the default box ticked shows as ticked.
        assertFalse(((CheckBox) row(list.get(), 0).findViewById(R.id.sheweimoren)).isChecked());
        assertTrue(((CheckBox) row(list.get(), 1).findViewById(R.id.sheweimoren)).isChecked());
    }

    @Test
    public void editedDetailIsListed() {
        ActivityController<ReceivingAddressActivity> list = addresses();
        add(list, "张三", "建国路1号", false);
        row(list.get(), 0).findViewById(R.id.address_re1).performClick();
        AddTheAddressActivity edit = Robolectric.buildActivity(AddTheAddressActivity.class, nextScreen(list.get())).setup().get();
        assertEquals("修改收货地址", text(edit, R.id.f));
        type(edit, R.id.address_up, "建国路9号");
        click(edit, R.id.non_btn);
        waitFor(edit::isFinishing);
        list.pause().resume();
        // The wait is on the text because the count stays at one; the count check then shows that
        // editing replaced the row rather than adding one.
        waitFor(() -> text(list.get(), 0, R.id.addressText).equals("北京市北京市东城区建国路9号"));
        assertEquals(1, rows(list.get()));
    }

    @Test
    public void deletedAddressesLeaveTheList() {
        ActivityController<ReceivingAddressActivity> list = addresses();
        add(list, "张三", "建国路1号", false);
        add(list, "李四", "长安街2号", false);
        // An empty name is accepted and listed as empty.
        add(list, "", "西单3号", false);
        row(list.get(), 0).findViewById(R.id.delete).performClick();
        confirm();
        waitFor(() -> rows(list.get()) == 2);
        assertEquals("删除成功.", ShadowToast.getTextOfLatestToast());
        // Deleting row 0 moves the remaining rows up in their order.
        assertEquals("李四", text(list.get(), 0, R.id.address_name));
        assertEquals("", text(list.get(), 1, R.id.address_name));

        row(list.get(), 0).findViewById(R.id.delete).performClick();
        confirm();
        waitFor(() -> rows(list.get()) == 1);
        row(list.get(), 0).findViewById(R.id.delete).performClick();
        confirm();
        waitFor(() -> rows(list.get()) == 0);
        RecyclerView empty = list.get().findViewById(R.id.recyclerview);
        // The now empty list is pulled and checked with MySessionsTest's helpers.
        MySessionsTest.pull(empty, false);
        assertFalse(MySessionsTest.spinsAfterAnswer(empty));
    }

    @Test
    public void prizeOrderTakesAnAddressPickedFromTheList() {
        ActivityController<ReceivingAddressActivity> list = addresses();
        add(list, "张三", "建国路1号", false);

        Games games = server.games;
        // Opens a session for the third product under UUID.chengyujingjiID and sets its end to
        // now.
        Games.Session session = games.endAt(games.open(games.products.get(2).id, UUID.chengyujingjiID), System.currentTimeMillis());
        // Called for the start it makes; the intent is read back with nextScreen, not taken from a
        // return value.
        CompetitiveGamesActivity.newIntent(list.get(), UUID.chengyujingjiID, session.product.id, session.id, "成语竞技");
        CompetitiveGamesActivity game = Robolectric.buildActivity(CompetitiveGamesActivity.class, nextScreen(list.get())).setup().get();
        // Accepts the dialog the game opens with, before ten answers are played.
        confirm();
        CompetitiveGamesTest.playTen(game);
        waitFor(() -> CompetitiveGamesTest.dialogText().contains("成绩"));
        games.endAt(session, System.currentTimeMillis());

        MyBaskOrderActivity orders = Robolectric.setupActivity(MyBaskOrderActivity.class);
        waitFor(() -> rows(orders) == 1);
        assertEquals("竞技场次：" + session.issue, text(orders, 0, R.id.issue_order));
        assertEquals("成语竞技", text(orders, 0, R.id.count_order));
        // The new order starts without a confirmed address.
        assertEquals("未确认收货地址", text(orders, 0, R.id.state_order_text));

        row(orders, 0).performClick();
        Intent pick = nextScreen(orders);
        // The picker is the same list screen opened for a result; tapping a row's item finishes it
        // at once with the choice.
        ReceivingAddressActivity picker = Robolectric.buildActivity(ReceivingAddressActivity.class, pick).setup().get();
        waitFor(() -> rows(picker) == 1);
        row(picker, 0).findViewById(R.id.item).performClick();
        assertTrue(picker.isFinishing());
        // The result is passed back by hand, and the order's state changes only once the server
        // answers, so the last step waits.
        shadowOf(orders).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> text(orders, 0, R.id.state_order_text).equals("奖品备货中"));
    }
}
