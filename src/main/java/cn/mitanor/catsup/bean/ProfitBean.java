/*
 * Carries an earnings summary and one page of earnings rows as two separate nested objects.
 * CountBean has the three totals. PageBean wraps a list of ListBean rows, each with an amount, a
 * long time, a nickname and a picture. All members are plain accessors, so getCount().getProfit()
 * throws NullPointerException when count was never set.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 收益: count holds the balance (count), the earnings (profit) and the team size (total); page
 * the earnings rows.
 */
public class ProfitBean {
    private CountBean count;
    private PageBean page;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class CountBean {
        /**
         * This field, also named count, is the balance, so the balance is read as
         * getCount().getCount().
         */
        private double count;
        private double profit;
        /**
         * An int head count, unlike the two double money fields beside it.
         */
        private int total;

        public double getCount() {
            return count;
        }

        public void setCount(double count) {
            this.count = count;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * A double amount for each row, so adding rows can leave small rounding differences.
             * For example, 0.1 plus 0.2 gives 0.30000000000000004.
             */
            private double giveMoney;
            private long createTime;
            private String nickName;
            private String pic;

            public double getGiveMoney() {
                return giveMoney;
            }

            public void setGiveMoney(double giveMoney) {
                this.giveMoney = giveMoney;
            }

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
}
