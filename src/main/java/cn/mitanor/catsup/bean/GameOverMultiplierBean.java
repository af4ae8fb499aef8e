/*
 * Holds a flag saying whether a multiplier applies and its factor. They stay false and 0 until
 * set, with no checks.
 */
package cn.mitanor.catsup.bean;

/**
 * 游戏结束查询用户龙倍率
 */

public class GameOverMultiplierBean {
    //自定义参数
    private boolean isCan;//是否可以有倍率
    private int multiplier;//倍数

    public boolean isCan() {
        return isCan;
    }

    public void setCan(boolean can) {
        isCan = can;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }
}
