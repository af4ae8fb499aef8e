package cn.mitanor.catsup.view.activity.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 * 
 */
public interface WheelViewAdapter {

    /**
     * Gets the view for an empty item.
     * 
     * @param convertView
     *            the old view to reuse if possible
     * @param parent
     *            the parent that this view will eventually be attached to
     * 
     * @return the empty item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Gets items count.获取项目数量。
     * 
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.得到一个车轮项的索引。
     * 
     * @param index
     *            the item index
     * 
     * @param convertView
     *            the old view to reuse if possible
     * @param parent
     *            the parent that this view will eventually be attached to
     * 
     * @return the wheel item text or null
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     * 
     * @param observer
     *            the observer to be registered
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that is called when changes happen to the data
     * used by this adapter.
     * 
     * @param observer
     *            the observer to be unregistered
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
