package cn.mitanor.catsup.presenter.sign;

//商城右侧

public interface I_ShoppingMallRightPresenter {
    /**
     * currentPage is an int, while sort and gameWayId are strings.
     */
    void shoppingMallRight(String productCategoryId, String gameWayId, int currentPage, String sort);
}
