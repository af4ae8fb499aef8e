package cn.mitanor.catsup.presenter.sign;

//开奖结果

public interface I_PresentationPresenter {

    /**
     * money is passed as a string, after the user id.
     */
    void presentation(String userId, String money);
}
