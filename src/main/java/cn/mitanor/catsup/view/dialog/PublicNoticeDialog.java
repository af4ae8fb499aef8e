/*
 * Shows a centred, scrollable notice dialog on a transparent window with two buttons, both of
 * which dismiss it by default. The constructor inflates dialog_public_notice, sizes the content
 * from the window's measurements and wires both buttons. setNoticeText fills the text, and
 * setOnClickDialog swaps only bttoNotice's action. A dismiss from a button, a touch outside or the
 * back key goes through the overridden dismiss, which then notifies OnDismiss if one is set.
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

public class PublicNoticeDialog extends Dialog {

    Context activity;
    OnDismiss onDismiss;
    Button bttoNotice;

    LinearLayout llAllLayout;
    TextView tvContentShow;
    Button btKnowNotice;
    public void setOnDismiss(OnDismiss onDismiss){
        this.onDismiss = onDismiss;
    }

    public PublicNoticeDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.activity = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_public_notice);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
        int windowWidth = com.my.fakerti.util.CustomUtility.getWindowWidth(context);
        int windowHeight = com.my.fakerti.util.CustomUtility.getWindowHeight(context);

        llAllLayout = this.findViewById(R.id.llAllLayout);
        ViewGroup.LayoutParams layoutParams = llAllLayout.getLayoutParams();
        getWindow().setGravity(Gravity.CENTER);
        // The integer division comes first: a width of 1085 gives 108*7 = 756, and a height of
        // 1920 gives 1920*4/5 = 1536.
        layoutParams.width = windowWidth/10*7;
        layoutParams.height = windowHeight*4/5;

        tvContentShow = this.findViewById(R.id.tvContentShow);
        btKnowNotice = this.findViewById(R.id.btKnowNotice);
        bttoNotice = this.findViewById(R.id.bttoNotice);

        tvContentShow.setMovementMethod(ScrollingMovementMethod.getInstance()); //这句话必须设置否则手机上是不会滚动的。

        btKnowNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // setOnClickDialog later replaces this listener, after which this button closes the
        // dialog only if the new listener does so.
        bttoNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    @Override
    public void dismiss() {
        // OnDismiss fires after the dialog closes, on each call, including a call made while the
        // dialog is not showing.
        super.dismiss();
        if(onDismiss != null){
            onDismiss.onDismiss();
        }
    }
    public interface OnDismiss{
        void onDismiss();
    }
    /**
     * The text view exists once the constructor returns, so this works before or after show.
     */
    public void setNoticeText(String reason){
        tvContentShow.setText(reason);

    }
    public void setOnClickDialog(final View.OnClickListener listener){
        bttoNotice.setOnClickListener(listener);
    }
}
