package cn.mitanor.catsup.presenter.sign;

//开奖结果

public interface I_PresentationPresenter {

    /**
     * wasZeroing is passed as a string, ahead of the game id.
     */
    void presentation(String wasZeroing, String gameId);
}
