package cn.mitanor.catsup.presenter.sign;

//分享链接

public interface I_ShareUrlPersenter {
    /**
     * Three strings: the user id, the platform type and the beans a share earns.
     */
    void shareUrl(String userId, String type, String beans);
}
