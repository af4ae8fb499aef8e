package cn.mitanor.catsup.presenter.sign;

//团队信息

public interface I_TeamInformationPersenter {
    /**
     * currentPage is an int, while userId is a string.
     */
    void teamInformation(String userId, int currentPage);
}
