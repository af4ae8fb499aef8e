package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout's listener: override the pulls you handle.
 */
public abstract class RefreshListenerAdapter {

    /** Pulled down past the top. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pulled up past the end. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
