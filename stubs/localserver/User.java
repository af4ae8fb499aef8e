package localserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the local server stand-in: one registered account, with its beans and its money: the
 * balance in yuan, the bank card ("" for none), the recharge and withdraw records and the
 * earnings from invitations, newest first.
 */
public class User {
    final String userId = LocalServer.randomHex(16);
    final long createTime = System.currentTimeMillis();
    final String phone;
    String password;
    String nickName;
    String image = "";
    final String invitationCode = LocalServer.randomHex(3).toUpperCase();
    final User inviter;
    int beans;
    double money = Accounts.STARTING_MONEY;
    String bankCard = "";
    String bankName = "";
    final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();
    final List<Accounts.Earning> earnings = new CopyOnWriteArrayList<>();
    /** Prizes won, newest last. */
    final List<Games.PrizeOrder> prizeOrders = new CopyOnWriteArrayList<>();
    /** Receiving addresses, in the order they were added. */
    final List<Addresses.Address> addresses = new CopyOnWriteArrayList<>();

    User(String phone, String password, User inviter, int beans) {
        this.phone = phone;
        this.password = password;
        this.nickName = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        this.inviter = inviter;
        this.beans = beans;
    }

    public String userId() {
        return userId;
    }

    public String nickName() {
        return nickName;
    }

    public String image() {
        return image;
    }

    public int beans() {
        return beans;
    }

    public List<Games.PrizeOrder> prizeOrders() {
        return prizeOrders;
    }
}
