package cn.mitanor.catsup.presenter.sign;

//上传晒红

public interface I_UpsunburnPersenter {
    /**
     * All six arguments are strings, with gameId first.
     */
    void upsunburn(String gameId, String title, String content, String phone, String addrerss, String keyword);
}
