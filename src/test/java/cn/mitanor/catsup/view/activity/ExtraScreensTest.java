/*
 * Covers three side screens: Main3Activity with the timed joke screen, the address dialog with its
 * three wheels, and the push receiver. The dialog test shows the dialog in a live host, reads the
 * wheel rows and scrolls the province wheel. It checks that the callbacks arrive in order, then
 * recreates the host to see the dialog gone. The receiver test sends the push broadcast and reads
 * the alert back from the receiver's static field.
 */
package cn.mitanor.catsup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import cn.mitanor.catsup.R;
import cn.mitanor.catsup.ServerCase;
import cn.mitanor.catsup.view.activity.aa.Main3Activity;
import cn.mitanor.catsup.view.activity.address.AddressDialog;
import cn.mitanor.catsup.view.activity.address.WheelView;
import cn.mitanor.catsup.view.activity.jpush.MyReceiver;

public class ExtraScreensTest extends ServerCase {

    /**
     * Wraps each name in a one-entry map under "name", which is the key the callbacks below read
     * from each item.
     */
    private static List<Map<String, Object>> names(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            list.add(Collections.singletonMap("name", name));
        }
        return list;
    }

    /**
     * Reads the row-th TextView inside the wheel's first child, so index 0 is the top row as laid
     * out, padding rows included.
     */
    private static String row(WheelView wheel, int row) {
        return ((TextView) ((ViewGroup) wheel.getChildAt(0)).getChildAt(row)).getText().toString();
    }

    @Test
    public void main3ShowsItsDropdownTextsAndTheTimedScreenOpens() {
        Main3Activity main3 = Robolectric.setupActivity(Main3Activity.class);
        for (int id : new int[] {R.id.time1, R.id.time2, R.id.time3}) {
            // All three time views show the same fixed text.
            assertEquals("hfkjkfhsk", text(main3, id));
        }
        assertFalse(Robolectric.setupActivity(JokeLimitedTmeActivity.class).isFinishing());
    }

    @Test
    public void addressDialogTurnsItsWheelsAndPassesOnTheButtons() {
        List<String> seen = new ArrayList<>();
        AddressDialog.OnSelected onSelected = new AddressDialog.OnSelected() {
            public void onSelectedProvince(int position, Map<String, Object> item) {
                seen.add("province " + position + " " + item.get("name"));
            }

            public void onSelectedCity(int position, Map<String, Object> item) {
                seen.add("city " + position + " " + item.get("name"));
            }

            public void onSelectedDistrict(int position, Map<String, Object> item) {
            }
        };
        AddressDialog address = new AddressDialog(names("广东省", "湖南省", "四川省"), names("广州市", "深圳市"),
                names("天河区"), onSelected, v -> seen.add(v.getId() == R.id.dialog_wheel_ok ? "ok" : "cancel"));
        ActivityController<Main3Activity> controller = Robolectric.buildActivity(Main3Activity.class).setup();
        Main3Activity host = controller.get();
        address.show(host.getSupportFragmentManager(), "address");
        // Idling runs the pending fragment transaction; before that getDialog and its views do not
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = address.getDialog();
        WheelView province = dialog.findViewById(R.id.dialog_wheel_province);
        WheelView city = dialog.findViewById(R.id.dialog_wheel_city);
        WheelView district = dialog.findViewById(R.id.dialog_wheel_district);
        // The three names are padded with one empty row above and one below, so item i sits at row
        // i + 1. That is why the second city is row 2 and the only district is row 1.
        assertEquals(Arrays.asList("", "广东省", "湖南省", "四川省", ""),
                Arrays.asList(row(province, 0), row(province, 1), row(province, 2), row(province, 3), row(province, 4)));
        assertEquals("深圳市", row(city, 2));
        assertEquals("天河区", row(district, 1));

        // The wheel shows three rows, so a third of its height is one row.
        int rowHeight = province.getHeight() / 3;
        // Scrolling to 1.6 rows and letting 200 ms pass snaps the wheel to the nearest whole row,
        // 2 rows down. That selects item 2, 四川省, and reports it to onSelectedProvince.
        province.scrollTo(0, rowHeight * 16 / 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2 * rowHeight, province.getScrollY());
        // The new city list replaces the old one, and its item 0 is reported after the province.
        address.refreshCity(names("成都市"));
        dialog.findViewById(R.id.dialog_wheel_ok).performClick();
        dialog.findViewById(R.id.dialog_wheel_cancel).performClick();
        assertEquals(Arrays.asList("province 2 四川省", "city 0 成都市", "ok", "cancel"), seen);

        // recreated by the system without its lists and callbacks, the dialog closes
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("address"));
    }

    @Test
    public void notificationAlertIsKeptAsMessage() {
        Intent notification = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_ALERT, "新一期竞技开始了");
        RuntimeEnvironment.getApplication().sendBroadcast(notification);
        // Idling delivers the broadcast to the registered receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新一期竞技开始了", MyReceiver.MESSAGE);
    }
}
