/*
 * Abstract activity that only declares hooks for the content layout, view setup and data loading,
 * plus a no-argument click callback.
 */
package com.my.fakerti.base.activity.toolbar;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseToolbar extends AppCompatActivity {
	protected abstract int getContentChildView();

	public abstract void initViews();

	public abstract void initData();

	private int layoutResID = -1;

	public interface OnClickListener {

		public void onclick();

	}
}
