/*
 * Holds a single selection flag, false until setSelected is called, for subclasses to inherit.
 */
package cn.mitanor.catsup.bean;

/**
 * 描述：选中的bean
 */

public class SelectedBean  {
    private boolean isSelected ;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
