package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 往期晒单: the bask orders of one product.
 */
public class BeforeBean {
    private List<SunburnBean.ListBean> list;

    public List<SunburnBean.ListBean> getList() {
        return list;
    }

    public void setList(List<SunburnBean.ListBean> list) {
        this.list = list;
    }
}
