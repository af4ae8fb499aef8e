/*
 * Wraps one page of open sessions as a list of ListBean rows. Each row joins product fields, game
 * way fields and session fields in one flat object, so a single row is enough to show a tile and
 * to name the session it opens. All members are plain accessors, and setList keeps the caller's
 * list reference.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 各种商品: the open sessions of a page.
 */
public class ShoppingMallRightBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An open session: its product, game way, price, places (total and left), issue and the
     * filled fraction.
     */
    public static class ListBean {
        private String productDescription;
        private String productShowProductPic;
        private String gameWayName;
        private int accessPrice;
        /**
         * total and remainder are both place counts, so places taken is total minus remainder. For
         * example, 50 and 12 give 38.
         */
        private int total;
        private int remainder;
        /**
         * An int here, while MyBaskOrderBean and SunburnBean keep issue as a string.
         */
        private int issue;
        /**
         * A string, so drawing a bar from it needs parsing. The same fraction comes from (total -
         * remainder) / (double) total when total is not zero; for example, 38 / 50.0 = 0.76.
         */
        private String proportion;
        private String productId;
        private String gameWayId;
        /**
         * The three ids are plain strings that are not checked against each other, so a row keeps
         * whatever it was given.
         */
        private String gameSessionId;

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public String getProductShowProductPic() {
            return productShowProductPic;
        }

        public void setProductShowProductPic(String productShowProductPic) {
            this.productShowProductPic = productShowProductPic;
        }

        public String getGameWayName() {
            return gameWayName;
        }

        public void setGameWayName(String gameWayName) {
            this.gameWayName = gameWayName;
        }

        public int getAccessPrice() {
            return accessPrice;
        }

        public void setAccessPrice(int accessPrice) {
            this.accessPrice = accessPrice;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getRemainder() {
            return remainder;
        }

        public void setRemainder(int remainder) {
            this.remainder = remainder;
        }

        public int getIssue() {
            return issue;
        }

        public void setIssue(int issue) {
            this.issue = issue;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getGameWayId() {
            return gameWayId;
        }

        public void setGameWayId(String gameWayId) {
            this.gameWayId = gameWayId;
        }

        public String getGameSessionId() {
            return gameSessionId;
        }

        public void setGameSessionId(String gameSessionId) {
            this.gameSessionId = gameSessionId;
        }
    }
}
