package localserver;

/**
 * Part of the local server stand-in: one registered account.
 */
public class User {
    final String userId = LocalServer.randomHex(16);
    final String phone;
    String password;
    String nickName;
    final String invitationCode = LocalServer.randomHex(3).toUpperCase();
    final User inviter;
    int beans;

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
}
