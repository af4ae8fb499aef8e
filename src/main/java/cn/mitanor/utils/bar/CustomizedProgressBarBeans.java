package cn.mitanor.utils.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bar of the beans earned today, filled current/max like CustomizedProgressBar.
 */
public class CustomizedProgressBarBeans extends CustomizedProgressBar {

    public CustomizedProgressBarBeans(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
