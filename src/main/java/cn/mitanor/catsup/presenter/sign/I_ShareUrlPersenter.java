package cn.mitanor.catsup.presenter.sign;

//分享链接

public interface I_ShareUrlPersenter {
    /**
     * Three positional strings. Callers must keep first, second and three in this order.
     */
    void shareUrl(String first, String second, String three);
}
