/*
 * Carries one shipping address as strings for the contact, the phone, the postcode, three region
 * levels and the street detail, plus an int default marker. Every field has a plain getter and
 * setter with no checks, so a string never set reads as null and def reads as 0.
 */
package cn.mitanor.catsup.bean;

/**
 * 收货地址: def 1 for the default
 */
public class AddressListBean {
    private String id;
    private String name;
    private String mobile;
    private String zipCode;
    private String provincial;
    private String urban;
    private String area;
    private String detail;
    /**
     * An int, not a boolean, so any value is stored as given. An address whose def is never set
     * also reads 0.
     */
    private int def;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getDef() {
        return def;
    }

    public void setDef(int def) {
        this.def = def;
    }
}
