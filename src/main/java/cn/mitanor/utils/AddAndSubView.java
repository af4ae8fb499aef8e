/*
 * A horizontal counter made of a minus button, the number and a plus button, starting at 1. Both
 * buttons get their click handler from button() and differ only by step. A tap applies the step
 * only when the result stays at 1 or more, then reports the new value to the listener. setNum
 * changes the number without that check and without a report.
 */
package cn.mitanor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加减法控件: "-  n  +"; each tap changes n by one (not below 1) and tells the listener.
 */
public class AddAndSubView extends LinearLayout {

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    private final TextView numText;
    private int num;
    private OnNumChangeListener listener;

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(button(context, "-", -1));
        numText = new TextView(context);
        numText.setGravity(Gravity.CENTER);
        // This is 64 dp in pixels: at density 2 the text is at least 128 px wide, so the buttons
        // keep their places as the number grows.
        numText.setMinWidth((int) (64 * getResources().getDisplayMetrics().density));
        numText.setTextSize(18);
        addView(numText);
        addView(button(context, "+", 1));
        setNum(1);
    }

    private Button button(Context context, String text, final int step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 1 a minus tap is ignored and the listener is not called.
                if (num + step >= 1) {
                    setNum(num + step);
                    if (listener != null) {
                        listener.onNumChange(AddAndSubView.this, num);
                    }
                }
            }
        });
        return button;
    }

    public void setNum(int num) {
        this.num = num;
        numText.setText(String.valueOf(num));
    }

    public int getNum() {
        return num;
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.listener = listener;
    }
}
