/*
 * Shows a centred text dialog on a transparent window, with a scrollable text area sized from the
 * window's measurements. The constructor builds and sizes the layout and makes btKnowNotice
 * dismiss the dialog. setNoticeText fills in the text, and setOnClickDialog can replace the
 * button's action. A dismiss from the button, a touch outside or the back key goes through the
 * overridden dismiss, which then calls OnDismiss if one is set.
 */
package cn.mitanor.catsup.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.catsup.R;

public class CharSequenceDialog extends Dialog {
    Context activity;
    OnDismiss onDismiss;
    Button bttoNotice;

    LinearLayout llAllLayout;
    TextView tvContentShow;
    Button btKnowNotice;
    public void setOnDismiss(OnDismiss onDismiss){
        this.onDismiss = onDismiss;
    }

    public CharSequenceDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.activity = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.char_sequence_dialog);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
        int windowWidth = com.my.fakerti.util.CustomUtility.getWindowWidth(context);
        int windowHeight = com.my.fakerti.util.CustomUtility.getWindowHeight(context);

        llAllLayout = this.findViewById(R.id.llAllLayout);
        ViewGroup.LayoutParams layoutParams = llAllLayout.getLayoutParams();
        getWindow().setGravity(Gravity.CENTER);
        // The division runs first, so a width of 1085 gives 1085/10 = 108, and 108*7 = 756. A
        // height of 1920 gives 1920*4/5 = 1536.
        layoutParams.width = windowWidth/10*7;
        layoutParams.height = windowHeight*4/5;

        tvContentShow = this.findViewById(R.id.tvContentShow);
        btKnowNotice = this.findViewById(R.id.btKnowNotice);

        tvContentShow.setMovementMethod(ScrollingMovementMethod.getInstance()); //这句话必须设置否则手机上是不会滚动的。

        btKnowNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    @Override
    public void dismiss() {
        // The callback runs after the dialog closes, and it runs on every call, even when the
        // dialog was not showing.
        super.dismiss();
        if(onDismiss != null){
            onDismiss.onDismiss();
        }
    }
    public interface OnDismiss{
        void onDismiss();
    }
    public void setNoticeText(String reason){
        tvContentShow.setText(reason);

    }
    /**
     * Replaces the listener set in the constructor, so the button then closes the dialog only if
     * the new listener calls dismiss.
     */
    public void setOnClickDialog(final View.OnClickListener listener){
        btKnowNotice.setOnClickListener(listener);
    }
}
