/*
 * Wraps a list of prize orders. Each ListBean row holds the order id, the product's picture and
 * name, the game field, the issue, the join count, a status code and a long reveal time. Rows are
 * plain accessors with no checks, so any status int is stored, and fields never set read as null
 * or 0.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 我的奖品订单: status 0 address not confirmed, 1 being prepared, 2 sent; unveiledTime in
 * milliseconds.
 */
public class MyBaskOrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String productPicture;
        private String gameField;
        private String productName;
        /**
         * A string here, while ShoppingMallRightBean keeps issue as an int, so comparing the two
         * needs a conversion.
         */
        private String issue;
        private int joinNum;
        /**
         * Stored as any int. Only the three codes in the class comment have a meaning given in
         * this code.
         */
        private int status;
        private long unveiledTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductPicture() {
            return productPicture;
        }

        public void setProductPicture(String productPicture) {
            this.productPicture = productPicture;
        }

        public String getGameField() {
            return gameField;
        }

        public void setGameField(String gameField) {
            this.gameField = gameField;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getUnveiledTime() {
            return unveiledTime;
        }

        public void setUnveiledTime(long unveiledTime) {
            this.unveiledTime = unveiledTime;
        }
    }
}
