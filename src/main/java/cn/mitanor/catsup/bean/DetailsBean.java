/*
 * Carries the details of one game session: a ProductBean with counts, a rate and picture entries,
 * the user's own score rows, and the session-wide score rows with each player's avatar and
 * nickname. The three nested types are plain holders, tied together only by the outer getters. The
 * setters keep the list references passed in, and fields never set stay null or zero.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 期详情: a session's share taken (rate, 0 to 1), places left (totalNum), places taken (sumNum) and
 * the product's pictures; the user's scores with their times (createTime in ms) and the best
 * scores of the session.
 */
public class DetailsBean {
    private ProductBean product;
    private List<ScoreDataBean> scoreData;
    private List<ScoreAllDataBean> scoreAllData;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<ScoreDataBean> getScoreData() {
        return scoreData;
    }

    public void setScoreData(List<ScoreDataBean> scoreData) {
        this.scoreData = scoreData;
    }

    public List<ScoreAllDataBean> getScoreAllData() {
        return scoreAllData;
    }

    public void setScoreAllData(List<ScoreAllDataBean> scoreAllData) {
        this.scoreAllData = scoreAllData;
    }

    public static class ProductBean {
        /**
         * A fraction, so a percent label multiplies it by 100. For example, 0.35 shows as 35%.
         */
        private double rate;
        /**
         * totalNum counts places left and sumNum counts places taken, so the session's full size
         * is their sum. For example, 12 left and 38 taken make 50.
         */
        private int totalNum;
        private int sumNum;
        private List<ProductPictureBean> productPicture;

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getSumNum() {
            return sumNum;
        }

        public void setSumNum(int sumNum) {
            this.sumNum = sumNum;
        }

        public List<ProductPictureBean> getProductPicture() {
            return productPicture;
        }

        public void setProductPicture(List<ProductPictureBean> productPicture) {
            this.productPicture = productPicture;
        }
    }

    /**
     * Pairs an id with a picture URL. MainDetailsBean has its own picture type, which holds only
     * the URL.
     */
    public static class ProductPictureBean {
        private String id;
        private String productPic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }
    }

    public static class ScoreDataBean {
        /**
         * A string, here and in ScoreAllDataBean, so ordering scores by number needs parsing
         * first. As text, "9" sorts after "10".
         */
        private String score;
        /**
         * A long of milliseconds, which java.util.Date takes directly.
         */
        private long createTime;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    public static class ScoreAllDataBean {
        private String headPic;
        private String nickName;
        private String score;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
