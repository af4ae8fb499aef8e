package cn.mitanor.catsup.presenter.sign;

//团队信息

public interface I_TeamInformationPersenter {
    /**
     * index is an int, while category is a string.
     */
    void teamInformation(String category, int index);
}
