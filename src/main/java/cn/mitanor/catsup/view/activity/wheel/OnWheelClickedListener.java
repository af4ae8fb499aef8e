package cn.mitanor.catsup.view.activity.wheel;

/**
 * Wheel item click listener interface
 *
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when an item in the wheel view is clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelAddressView wheel, int itemIndex);
}
