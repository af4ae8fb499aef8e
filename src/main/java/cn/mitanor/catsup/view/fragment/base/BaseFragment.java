/*
 * Abstract base for fragments that inflates the subclass's layout once and hands back the same
 * root view on later onCreateView calls, detaching it from any old parent first. Only on that
 * first inflation are the hooks run, in order: initview, initdata, setListener, initbroad.
 * Subclasses supply the layout id and the first two hooks and may override the others. It also
 * offers helpers to start an activity, show a string-resource toast and show or dismiss a progress
 * dialog, which onDestroy closes after calling freeResources.
 */
package cn.mitanor.catsup.view.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.mitanor.catsup.view.dialog.FailNameDialog;
import cn.mitanor.catsup.view.dialog.RealNameDialog;

import com.my.fakerti.util.ToastUtility;
import com.my.fakerti.widget.view.dialog.MProgressDiolog;

/**
 * fragment 基类
 */

public abstract class BaseFragment extends Fragment{
    private View v;
    private MProgressDiolog progressDialog;//进度框
    private RealNameDialog realNameDialog;//实名认证确认框
    private FailNameDialog failNameDialog;//实名认证失败框


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view still attached to the previous container must be removed from it, because
        // Android refuses to add a view that already has a parent.
        if(v != null){
            ViewGroup parent = (ViewGroup) v.getParent();
            if(parent != null){
                parent.removeView(v);
            }
        }else{
            // Inflated with attachToRoot false so the fragment framework adds the view itself; the
            // setup hooks below run once per fragment instance, not each time the view is
            // recreated.
            v = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
            // 设置View参数
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(lp);
            initview(v);
            initdata();
            setListener();
            initbroad();
        }
        return v;

    }

    public void setListener() {}
    public void initbroad() {}
    public void freeResources(){};

    /**
     * 跳转Activity
     * @param clazz
     */
    public void goActivity(Class clazz){
        Intent intent = new Intent(getContext(),clazz);
        startActivity(intent);
    }

    /**
     * 中间显示吐司
     * @param stringid R.string.string
     */
    public void showMIDDLE(int stringid){
        ToastUtility.showToast(getContext().getString(stringid));
    }

    public abstract int getLayoutId();
    public abstract void initview(View view);
    public abstract void initdata();


    /**
     * 显示加载窗
     */
    public final void showProgressDialog(@NonNull String message,@NonNull boolean iscancelable) {
        // Each call builds a new dialog and keeps only the latest one in progressDialog, which is
        // the one dismissProgressDialog and onDestroy close.
        progressDialog = new MProgressDiolog(getContext(),iscancelable);
        progressDialog.setText(message);
        progressDialog.show();
    }

    /**
     * 关闭加载窗
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        freeResources();
        if(progressDialog != null)
            progressDialog.dismiss();
    }





}
