package cn.mitanor.catsup.presenter.sign;

//账户管理

public interface  I_AccountManagementPresenter {
    /**
     * Takes the record type, alongside the user id and an int page.
     */
    void accountManagement(String userId, int currentPage, String type);
}
