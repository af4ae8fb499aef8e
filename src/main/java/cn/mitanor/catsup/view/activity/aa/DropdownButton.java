package cn.mitanor.catsup.view.activity.aa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button of a drop-down choice: shows the chosen text.
 */
public class DropdownButton extends Button {

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
