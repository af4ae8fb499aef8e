/*
 * Wraps a list of team members. Each ListBean row holds a long creation time, a nickname and a
 * picture string, all with plain accessors and no checks.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 团队: the users who registered with this user's invitation code; createTime in milliseconds.
 */
public class TeamInformationBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same three fields as ProfitBean.PageBean.ListBean minus the money amount. It is a
     * separate type, though, so neither can be passed where the other is expected.
     */
    public static class ListBean {
        private long createTime;
        private String nickName;
        private String pic;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
