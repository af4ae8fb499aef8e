/*
 * Pairs a name with the inherited selection flag, both set in the constructor.
 */
package cn.mitanor.catsup.bean;

public class TestBean extends SelectedBean {

    private String name ;

    public TestBean(String name,boolean isSelected) {
        this.name = name;
        setSelected(isSelected);
    }


}
