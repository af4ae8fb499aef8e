package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for TwinklingRefreshLayout: a layout that holds its list. Pulling down past the top of
 * the list calls onRefresh and shows the header view; pulling up past its end calls onLoadMore and
 * shows the bottom view, until the screen says it has finished.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        headerView = replace(headerView, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottomView = replace(bottomView, view, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        show(headerView, false);
    }

    public void finishLoadmore() {
        show(bottomView, false);
    }

    /** The list has been reloaded, whichever pull asked for it. */
    public void onFinishRefresh() {
        finishRefreshing();
        finishLoadmore();
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float pulled = event.getY() - downY;
            float enough = 48 * getResources().getDisplayMetrics().density;
            View list = getChildAt(0);
            if (pulled > enough && !list.canScrollVertically(-1)) {
                show(headerView, true);
                listener.onRefresh(this);
            } else if (pulled < -enough && !list.canScrollVertically(1)) {
                show(bottomView, true);
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
