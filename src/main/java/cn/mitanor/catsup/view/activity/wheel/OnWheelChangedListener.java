package cn.mitanor.catsup.view.activity.wheel;

/**
 * Reports a WheelAddressView's current item change with both the old and the new value.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelAddressView wheel, int oldValue, int newValue);
}
