package cn.mitanor.catsup.presenter.sign;

//删除地址

public interface I_SetDefaultPresenter {
    /**
     * Deletes one address of the given user.
     */
    void deleteAddress(String userId, String addressId);
}
