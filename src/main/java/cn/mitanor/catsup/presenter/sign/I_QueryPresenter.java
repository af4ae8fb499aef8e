package cn.mitanor.catsup.presenter.sign;

//查询关键字

public interface I_QueryPresenter {
    /**
     * One keyword string is the whole query.
     */
    void query(String keyword);
}
