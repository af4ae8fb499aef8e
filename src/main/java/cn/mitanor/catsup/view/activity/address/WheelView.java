/*
 * Lays out one fixed-height TextView per item, plus offset blank rows before and after, and
 * measures itself exactly 2×offset+1 rows tall, so scrolling to selected×rowHeight puts item
 * selected in the middle row. Every scroll change restarts a short timer. When the timer fires,
 * settle aligns the wheel to the nearest row and, once it is aligned, colours and reports the new
 * choice.
 */
package cn.mitanor.catsup.view.activity.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.mitanor.catsup.view.activity.wheel.WheelAddressView;

/**
 * A vertical wheel of the items' "name" values with offset blank rows above and below them. The
 * middle row is the selection; when the wheel comes to rest it snaps to a row and reports it.
 */
public class WheelView extends ScrollView implements WheelAddressView {
    private static final int SETTLE_DELAY = 50;
    private final LinearLayout rows;
    /**
     * 40 dp in pixels; at density 3 a row is 120 px.
     */
    private final int rowHeight;
    private List<Map<String, Object>> items = Collections.emptyList();
    private int offset;
    private int selected;
    /**
     * Makes the scroll wait for the next layout, because ScrollView caps scrollTo at the laid-out
     * content height, so an earlier scroll could fall short.
     */
    private boolean jump;
    private OnWheelViewListener listener;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            settle();
        }
    };

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, Map<String, Object> item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        fill();
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items == null ? Collections.<Map<String, Object>>emptyList() : items;
        fill();
    }

    /**
     * Selects without calling the listener, since settle reports only a row that differs from
     * selected.
     */
    public void setSeletion(int position) {
        select(position);
        jump = true;
        requestLayout();
    }

    private void fill() {
        rows.removeAllViews();
        // With 5 items and offset 2, this makes 9 rows, and item i sits in row i + 2.
        for (int i = 0; i < items.size() + 2 * offset; i++) {
            int item = i - offset;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(16);
            row.setText(item >= 0 && item < items.size() ? String.valueOf(items.get(item).get("name")) : "");
            rows.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        }
        // The new rows start uncoloured, so the current selection is re-clamped to the new list,
        // recoloured and scrolled back into place.
        setSeletion(selected);
    }

    private void select(int position) {
        // An empty list gives min(-1, position), so selected falls back to 0 and the loop colours
        // nothing.
        selected = Math.max(0, Math.min(items.size() - 1, position));
        for (int i = 0; i < items.size(); i++) {
            ((TextView) rows.getChildAt(offset + i)).setTextColor(i == selected ? 0xFF212121 : 0xFFBDBDBD);
        }
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // With 120 px rows, scrollY 300 rounds 2.5 up to 3, so the wheel moves to 360; that scroll
        // runs settle again, which now finds it aligned and reports.
        int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) getScrollY() / rowHeight)));
        if (getScrollY() != index * rowHeight) {
            scrollTo(0, index * rowHeight);
        } else if (index != selected) {
            select(index);
            if (listener != null) {
                listener.onSelected(index, items.get(index));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((2 * offset + 1) * rowHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (jump) {
            jump = false;
            scrollTo(0, selected * rowHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Removing first means only the last change of a drag or fling leaves a settle pending.
        removeCallbacks(settle);
        postDelayed(settle, SETTLE_DELAY);
    }
}
