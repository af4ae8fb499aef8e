/*
 * Carries only a uuid; unlike most models here, it has no userId.
 */
package cn.mitanor.catsup.model;

/**
 * 充值档位
 */
public class RechargeModel {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
