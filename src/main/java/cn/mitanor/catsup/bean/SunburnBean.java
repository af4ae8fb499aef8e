/*
 * Wraps a list of bask orders. Each ListBean row holds the poster's avatar and nickname, a long
 * time, the review text, the product and game type names, the issue, the joined photo URLs and
 * three ids. BeforeBean reuses this ListBean for its own list, so a field added here shows up in
 * both types. Every member is a plain accessor with no checks.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 晒单列表: each bask order with its poster (image is the avatar URL), createTime in milliseconds,
 * productPhoto the photo URLs joined by commas, and the game way, product and open session to play.
 */
public class SunburnBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String image;
        private String nickName;
        private long createTime;
        private String evaluate;
        private String productName;
        private String gameTypeName;
        /**
         * A string here, as in MyBaskOrderBean, but an int in ShoppingMallRightBean.
         */
        private String issue;
        /**
         * One string, not a list, so splitting it on commas gives the URLs. For example,
         * "a.jpg,b.jpg" gives two, and an empty string split this way gives one empty entry.
         */
        private String productPhoto;
        private String gameWayId;
        private String productId;
        /**
         * All lower case, unlike gameWayId and productId, so a JSON mapper that matches field
         * names expects the key gamesessionid.
         */
        private String gamesessionid;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getGameTypeName() {
            return gameTypeName;
        }

        public void setGameTypeName(String gameTypeName) {
            this.gameTypeName = gameTypeName;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getProductPhoto() {
            return productPhoto;
        }

        public void setProductPhoto(String productPhoto) {
            this.productPhoto = productPhoto;
        }

        public String getGameWayId() {
            return gameWayId;
        }

        public void setGameWayId(String gameWayId) {
            this.gameWayId = gameWayId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getGamesessionid() {
            return gamesessionid;
        }

        public void setGamesessionid(String gamesessionid) {
            this.gamesessionid = gamesessionid;
        }
    }
}
