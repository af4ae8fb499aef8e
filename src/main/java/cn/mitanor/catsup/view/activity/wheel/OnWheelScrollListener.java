package cn.mitanor.catsup.view.activity.wheel;

/**
 * One started and one finished call bracket a scroll of a WheelAddressView, and each call is
 * passed that wheel.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelAddressView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelAddressView wheel);
}
