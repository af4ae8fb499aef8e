/*
 * Holds one single-line TextView per line and cycles through them with ViewAnimator, sliding the
 * new line up from below while the old one leaves upward. startWithList rebuilds the children and
 * restarts the scroll runnable, which reposts itself. Each line's click handler captures its own
 * index, so the listener gets the position and view of the line tapped.
 */
package cn.mitanor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

/**
 * Scrolls its lines upward one at a time, every few seconds; a tap on the line shown reports its
 * position and view.
 */
public class MarqueeView extends ViewAnimator {
    /**
     * Delay between moves in ms; the 500 ms slide runs inside it, so a line rests about 2.5 s once
     * it is in place.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Reposting itself keeps the cycle going; showNext wraps from the last line back to
            // the first.
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void startWithList(List<CharSequence> lines) {
        removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            final int position = i;
            final TextView line = new TextView(getContext());
            line.setText(lines.get(i));
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, line);
                    }
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Cancels a loop left by an earlier call, so calling again does not double the speed.
        removeCallbacks(scroll);
        // With zero or one line nothing is scheduled and the view stays still.
        if (lines.size() > 1) {
            postDelayed(scroll, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
