package cn.mitanor.catsup.presenter.sign;

//添加/修改地址

public interface I_OperationPresenter {
    /**
     * An empty id adds the address, any other edits that address; def "1" makes it the default.
     */
    void operation(String userId, String id, String name, String mobile, String zipCode,
                   String detail, String provincial, String urban, String area, String def);
}
