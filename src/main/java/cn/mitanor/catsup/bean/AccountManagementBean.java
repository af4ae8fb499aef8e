/*
 * Holds a list of account records as plain numbers. Each ListBean carries one record's time, mode,
 * amount, status, type and payStatus, and the outer object only wraps the list. Nothing checks the
 * codes or the amounts, so any int or double reaches a caller unchanged.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 账目记录: type 1 recharge (payStatus 20 paid), 2 withdraw (status 0 under review, 1 done, 2
 * refused); mode 0 bank card, 1 Alipay, 2 WeChat; time in milliseconds.
 */
public class AccountManagementBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the reference it is given. Later changes to that list show through getList, and a null
     * is stored as it is.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private long time;
        private int mode;
        /**
         * A double, so a sum of several amounts can carry binary rounding error.
         */
        private double money;
        private int status;
        private int type;
        private int payStatus;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
