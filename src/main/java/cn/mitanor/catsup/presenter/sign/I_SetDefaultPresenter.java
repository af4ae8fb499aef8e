package cn.mitanor.catsup.presenter.sign;

//设置默认地址

public interface I_SetDefaultPresenter {
    /**
     * Marks one address as the default for the given user.
     */
    void setDefault(String userId, String addressId);
}
