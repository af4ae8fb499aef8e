/*
 * Shows a centred notice dialog from dialog_public_twonotice2 that ignores touches outside and the
 * back key. The btKnowNotice button dismisses it by default. The constructor sizes the content
 * from the window's measurements and makes the text scroll. setNoticeText sets the message, and
 * setOnClickDialog swaps the button's action. Every dismiss passes through the override, which
 * calls OnDismiss afterwards when one is set.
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

public class PublictwoNoticeDialog2 extends Dialog {

    Context activity;
    OnDismiss onDismiss;
    Button bttoNotice;

    LinearLayout llAllLayout;
    TextView tvContentShow;
    Button btKnowNotice;
    public void setOnDismiss(OnDismiss onDismiss){
        this.onDismiss = onDismiss;
    }

    public PublictwoNoticeDialog2(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.activity = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_public_twonotice2);
        // With both turned off, a listener passed to setOnClickDialog must dismiss the dialog
        // itself, or the dialog stays on screen.
        this.setCanceledOnTouchOutside(false);
        setCancelable(false);
        int windowWidth = com.my.fakerti.util.CustomUtility.getWindowWidth(context);
        int windowHeight = com.my.fakerti.util.CustomUtility.getWindowHeight(context);

        llAllLayout = this.findViewById(R.id.llAllLayout);
        ViewGroup.LayoutParams layoutParams = llAllLayout.getLayoutParams();
        getWindow().setGravity(Gravity.CENTER);
        // The remainder is lost before multiplying: a width of 1085 gives 1085/10 = 108, then 756;
        // a height of 1920 gives 1536.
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
        // The callback comes after the framework dismiss and fires on each call, even if the
        // dialog was already closed.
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
    public void setOnClickDialog(final View.OnClickListener listener){
        // Once replaced, the button is the only way for the user to close the dialog, and only if
        // the listener calls dismiss.
        btKnowNotice.setOnClickListener(listener);
    }
}
