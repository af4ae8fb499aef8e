package cn.mitanor.catsup.presenter.sign;

//商城右侧

public interface I_ShoppingMallRightPresenter {
    /**
     * page is an int, while orderBy and keyWord are strings.
     */
    void shoppingMallRight(String categoryId, String keyWord, int page, String orderBy);
}
