package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 分享记录: today's shares, the people recommended today and the beans drawn today.
 */
public class FindShareRecordBean {
    private int record;
    private int drawBeans;
    private List<ListBean> list;

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public int getDrawBeans() {
        return drawBeans;
    }

    public void setDrawBeans(int drawBeans) {
        this.drawBeans = drawBeans;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One share: the beans it earns, counted while it is valid.
     */
    public static class ListBean {
        private boolean vlid;
        private int beans;

        public boolean isVlid() {
            return vlid;
        }

        public void setVlid(boolean vlid) {
            this.vlid = vlid;
        }

        public int getBeans() {
            return beans;
        }

        public void setBeans(int beans) {
            this.beans = beans;
        }
    }
}
