/*
 * Contract for loading the mall's left-side panel; no arguments are taken.
 */
package cn.mitanor.catsup.presenter.sign;

//商城左侧

public interface I_ShoppingMallLeft {
    void shoppingMallLeft( );
}
