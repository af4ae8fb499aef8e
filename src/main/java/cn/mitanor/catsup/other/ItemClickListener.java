package cn.mitanor.catsup.other;

import android.view.View;

/**
 * Callback for a click on an item; position is the index passed by the caller.
 */
public abstract interface ItemClickListener {
	  public abstract void onClick(View view, int position);
	}
