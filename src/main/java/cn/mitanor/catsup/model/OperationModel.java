/*
 * Carries one address to add or edit: the owner's userId, the address id, the recipient's name and
 * mobile, zipCode, and the location split into provincial, urban and area plus free-text detail.
 * The fields match I_OperationPresenter.operation's parameters one for one and in the same order.
 */
package cn.mitanor.catsup.model;

/**
 * 添加/修改地址: id "" adds; def "1" makes it the default
 */
public class OperationModel {
    private String userId;
    private String id;
    private String name;
    private String mobile;
    /**
     * A String, so leading zeros, as in 010010, are kept.
     */
    private String zipCode;
    private String detail;
    private String provincial;
    private String urban;
    private String area;
    /**
     * A String rather than a boolean: only "1" has a documented meaning, and any other value is
     * stored as given.
     */
    private String def;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProvincial() {
        return provincial;
    }

    public void setProvincial(String provincial) {
        this.provincial = provincial;
    }

    public String getUrban() {
        return urban;
    }

    public void setUrban(String urban) {
        this.urban = urban;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }
}
