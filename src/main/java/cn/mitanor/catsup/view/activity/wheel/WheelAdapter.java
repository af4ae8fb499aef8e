package cn.mitanor.catsup.view.activity.wheel;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    /**
     * Gets items count获取项目数量
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.得到一个车轮项的索引
     * @param index the item index
     * @return the wheel item text or null

     */
    public String getItem(int index);

    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.确定车轮的宽度。
     * @return the maximum item length or -1
     */
    public int getMaximumLength();
}
