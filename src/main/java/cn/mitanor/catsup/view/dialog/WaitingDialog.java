/*
 * Shows a waiting dialog that fills the window, with an image fading in and out, and is driven
 * through static methods. showDialog records the activity and posts message 0 to a static Handler,
 * and dismissDialog posts message 1. handleMessage then either shows a new dialog or dismisses the
 * current one, so both steps run on the Handler's thread in the order they were posted. The
 * current WaitingDialog is held in a static field. onStop cancels the fade animator.
 */
package cn.mitanor.catsup.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mitanor.catsup.R;

import com.my.fakerti.util.CustomUtility;

import java.util.ArrayList;
import java.util.List;

public class WaitingDialog extends Dialog{
    private  LinearLayout linAll;
    private  ImageView ivShow;
    private ObjectAnimator alphaAnimator;

    private Context context;


    public WaitingDialog(Context context) {
        super(context, R.style.CustomDialogWait);
        this.setContentView(R.layout.custom_dialog_watit);
        this.setCancelable(false);
        getWindow().setGravity( Gravity.CENTER );
        linAll=this.findViewById(R.id.linAll);
        ivShow = this.findViewById(R.id.ivShow);
        this.context  = context;

        ViewGroup.LayoutParams layoutParams = linAll.getLayoutParams();
        // The root layout takes the width and height that CustomUtility returns for the context,
        // so the content covers those full dimensions.
        layoutParams.width = CustomUtility.getWindowWidth(this.context);
        layoutParams.height = CustomUtility.getWindowHeight(this.context);
        List<Animator> animatorList = new ArrayList<>();
        // Alpha goes 0 to 1 to 0 in 1500 ms and repeats until the dialog stops, so the image fades
        // in and out until the dialog goes away.
        alphaAnimator = ObjectAnimator.ofFloat(ivShow, "alpha", 0.0f, 1, 0);
        alphaAnimator.setDuration(1500);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.start();
        animatorList.add(alphaAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setStartDelay(0);
        animatorSet.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the infinitely repeating fade when the dialog stops; otherwise the animator would
        // keep running after the dialog is gone.
        alphaAnimator.cancel();
    }

    /**
     * 显示dialog
     * @param activity
     */
    public static void showDialog(Activity activity){
        // Stored before the message is posted, because showWaitDialog reads it only when the
        // message is handled. A second showDialog made before then overwrites it for both pending
        // messages.
        dialogActivity = activity;
        Message message=new Message();
        message.what=0;
        handler.sendMessage(message);
    }

    /**
     * 取消dialog
     */
    public static void dismissDialog(){
        Message message=new Message();
        message.what=1;
        handler.sendMessage(message);
    }

    private static Activity dialogActivity;

    private static WaitingDialog waitingDialog ;
    /**
     * 获取loading
     */
    public static Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                showWaitDialog();
            }else{
                disWaitDialog();
            }
        }
    };

    /**
     * 显示
     */
    private static void showWaitDialog(){
        // A second show before a dismiss first dismisses the dialog already shown, so only one
        // dialog is ever left for disWaitDialog.
        disWaitDialog();
        waitingDialog = new WaitingDialog(dialogActivity);
        waitingDialog.show();
    }

    /**
     * 取消显示
     */
    private static void disWaitDialog(){
        // Null after a dismiss, so extra dismissDialog calls do nothing.
        if(waitingDialog!=null){
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }
}
