package cn.mitanor.catsup.presenter.sign;

//晒单发布晒红

public interface I_BaskOrderSunburnPersenter {
    /**
     * There are six separate image strings, and every slot needs an argument.
     */
    void baskOrderSunburn(String userId, String orderId, String content, String image1, String image2, String image3, String image4, String image5, String image6);
}
