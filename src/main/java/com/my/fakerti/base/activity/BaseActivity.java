package com.my.fakerti.base.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import com.my.fakerti.base.activity.manager.ActivityManager;
import com.my.fakerti.widget.view.dialog.MProgressDiolog;

/**
 * Base of the app's screens: views and data are set up as soon as the layout is set, every open
 * screen is kept in ActivityManager, and one progress dialog can be shown from any thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
	private MProgressDiolog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getActivityManager().add(this);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		initViews();
		initData();
	}

	public abstract void initViews();

	public abstract void initData();

	/**
	 * 显示加载窗
	 */
	public void showProgressDialog(final String message, final boolean cancelable) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				closeProgressDialog();
				progressDialog = new MProgressDiolog(BaseActivity.this, cancelable);
				progressDialog.setText(message);
				progressDialog.show();
			}
		});
	}

	/**
	 * 关闭加载窗
	 */
	public void dismissProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				closeProgressDialog();
			}
		});
	}

	private void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 退出: finishes every open screen.
	 */
	public void exit() {
		ActivityManager.getActivityManager().exit();
	}

	@Override
	protected void onDestroy() {
		closeProgressDialog();
		ActivityManager.getActivityManager().remove(this);
		super.onDestroy();
	}
}
