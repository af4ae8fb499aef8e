/*
 * Builds a dialog without a title from code alone: a padded horizontal row holding a spinner and a
 * text view, whose label a caller sets with setText.
 */
package com.my.fakerti.widget.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载窗: a spinner with a line of text.
 */
public class MProgressDiolog extends Dialog {
	/**
	 * Kept so setText can change the label after construction; it is created in the constructor,
	 * so it is set on every built instance.
	 */
	private TextView textView;

	public MProgressDiolog(Context context, boolean cancelable) {
		super(context);
		// Has to come before setContentView, because the platform refuses window features once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(cancelable);
		// Touches outside never dismiss the dialog; the back key still follows cancelable.
		setCanceledOnTouchOutside(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// 16dp converted to pixels, for example 32 at density 2.0, with any fraction cut off by
		// the cast.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		textView = new TextView(context);
		textView.setPadding(padding, 0, 0, 0);
		layout.addView(textView);
		setContentView(layout);
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
