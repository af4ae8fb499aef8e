/*
 * Draws a grey rounded track over the whole view, then a red rounded fill whose width is the
 * clamped share currentCount / maxCount. Either setter redraws the bar.
 */
package cn.mitanor.utils.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar, filled in the share current count / max count.
 */
public class CustomizedProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float maxCount = 100;
    private float currentCount;

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(bar, radius, radius, paint);
        // The share is clamped to 0..1, and is 0 when maxCount is not positive: with max 100 and
        // current 40, a 300 px view fills 120 px, and current 150 fills it all.
        float share = maxCount > 0 ? Math.max(0, Math.min(1, currentCount / maxCount)) : 0;
        // The rect is reused after the track, so only its right edge changes.
        bar.right = getWidth() * share;
        paint.setColor(0xFFE8453C);
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
