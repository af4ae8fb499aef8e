package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for TwinklingRefreshLayout's header: an arrow and a line of text, shown while the list
 * refreshes.
 */
public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        addView(arrow);
        text = new TextView(context);
        // The text stays the same for the whole pull here, unlike the library's header, which
        // changes its text as the pull goes on.
        text.setText("正在刷新...");
        addView(text);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }
}
