package cn.mitanor.catsup.presenter.sign;

//查询关键字

public interface I_QueryPresenter {
    /**
     * The user id is the whole query.
     */
    void query(String userId);
}
