package cn.mitanor.catsup.presenter.sign;

//上传晒红

public interface I_UpsunburnPersenter {
    /**
     * All six arguments are strings, with usrId first.
     */
    void upsunburn(String usrId, String gameSessionId, String productId, String gameWayId, String issue, String evaluate);
}
