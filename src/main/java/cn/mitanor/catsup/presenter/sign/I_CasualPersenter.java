package cn.mitanor.catsup.presenter.sign;

//玩法明细

public interface I_CasualPersenter {
    /**
     * Needs both the user id and the question type.
     */
    void casual(String userId, String type);
}
