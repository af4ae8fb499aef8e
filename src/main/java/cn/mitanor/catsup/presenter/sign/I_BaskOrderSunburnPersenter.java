package cn.mitanor.catsup.presenter.sign;

//晒单发布晒红

public interface I_BaskOrderSunburnPersenter {
    /**
     * There are three separate image file strings, and every slot needs an argument.
     */
    void baskOrderSunburn(String usrId, String gameSessionId, String gameWayId, String issue, String productId, String evaluate, String ImgFile1, String ImgFile2, String ImgFile3);
}
