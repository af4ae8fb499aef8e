/*
 * Shows a centred dialog on a transparent window with one btConfirmNow button whose click action
 * comes from the caller. The content's width is set to seven tenths of the window width. Nothing
 * here dismisses the dialog on a click, so the passed listener decides whether the dialog closes;
 * the back key can still cancel it.
 */
package cn.mitanor.catsup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.mitanor.catsup.R;

public class FailNameDialog extends Dialog {
    Context context;
    LinearLayout llAllLayout;
    Button btConfirmNow;

    public FailNameDialog(Context context, View.OnClickListener onClickListener) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_fail_name);
        this.setCancelable(true);
        getWindow().setGravity(Gravity.CENTER);
        llAllLayout = this.findViewById(R.id.llAllLayout);
        btConfirmNow = this.findViewById(R.id.btConfirmNow);
        this.context = context;

        int windowWidth = com.my.fakerti.util.CustomUtility.getWindowWidth(context);
        ViewGroup.LayoutParams layoutParams = llAllLayout.getLayoutParams();
        // For a window width of 1085, 1085*0.7 = 759.5, which the cast cuts to 759.
        layoutParams.width = (int) (windowWidth*0.7);
        btConfirmNow.setOnClickListener(onClickListener);

    }

}
