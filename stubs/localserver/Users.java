package localserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local server stand-in: the accounts, their sign-in tokens and the verification codes
 * sent to phones.
 */
public class Users {
    /** Beans a new account starts with, so that the games can be played. */
    static final int STARTING_BEANS = 100;

    final Map<String, User> byPhone = new ConcurrentHashMap<>();
    final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    public User byPhone(String phone) {
        return byPhone.get(phone);
    }

    /** The code last sent to phone and not used yet, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Sends a new six-digit code to phone: the console stands in for SMS. */
    void sendCode(String phone) {
        String code = String.format("%06d", LocalServer.random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[短信] " + phone + " 验证码: " + code);
    }

    /** Uses up the code sent to phone; refused when it doesn't match. */
    void useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new LocalServer.Refusal(400, "验证码错误");
        }
        codes.remove(phone);
    }

    /** A new account on phone with the starting beans; the inviter earns the reward. */
    public User create(String phone, String password, User inviter) {
        User user = new User(phone, password, inviter, STARTING_BEANS);
        byPhone.put(phone, user);
        if (inviter != null) {
            Accounts.reward(inviter, user);
        }
        return user;
    }

    public User byId(String userId) {
        for (User user : byPhone.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The user a token was given to, or null. */
    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    String signIn(User user) {
        String token = LocalServer.randomHex(16);
        byToken.put(token, user);
        return token;
    }
}
