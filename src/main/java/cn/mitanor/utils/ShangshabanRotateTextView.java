package cn.mitanor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A corner label: a TextView turned 45 degrees to the left.
 */
public class ShangshabanRotateTextView extends TextView {

    public ShangshabanRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(-45);
    }
}
