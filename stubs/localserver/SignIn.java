package localserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local server stand-in: the sign-in server (password, one-time code, token) and the
 * app's account endpoints: codes, register, reset and change the password, the app version.
 */
class SignIn {
    private static final String CLIENT_ID = "catsup";
    private static final String REDIRECT_URI = "/token";
    private static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-z]+$)[0-9a-z]{6,13}$";

    private final String clientSecret = LocalServer.randomHex(8);
    private final Map<String, User> states = new ConcurrentHashMap<>();
    private final Map<String, User> codes = new ConcurrentHashMap<>();
    private final Users users;
    private final LocalServer server;

    private SignIn(LocalServer server) {
        this.server = server;
        this.users = server.users;
    }

    static void register(LocalServer server) {
        SignIn s = new SignIn(server);
        server.app("/login", s::login);
        server.app("/oauth/authorize", s::authorize);
        server.plain("/oauth/token", s::token);
        server.app("/user/user/getCode", call -> {
            server.users.sendCode(call.require("phone", "请输入手机号"));
            return null;
        });
        server.app("/user/user/resetPwd/getCode", s::forgetPwd);
        server.app("/user/user/register", s::registerUser);
        server.app("/user/user/resetPwd", s::resetPwd);
        server.app("/user/user/modifyPwd", s::modifyPwd);
        server.app("/account/appVersion", s::appVersion);
        server.page("/game/registrationAgreement.html", "注册协议",
                "<p>注册即表示您同意遵守本平台的游戏规则，妥善保管账号和密码。</p>"
                        + "<p>每个手机号只能注册一个账号；邀请码为选填。</p>");
        server.page("/game/gameRules.html", "游戏规则",
                "<p>竞技场按答对题数和用时排名，限时赛在截止前答题有效。</p>"
                        + "<p>参与游戏消耗豆子，获胜可得奖品。</p>");
        server.page("/game/aboutUs.html", "关于我们", "<p>答题赢奖品，快乐每一天。</p>");
    }

    private Object login(LocalServer.Call call) {
        User user = users.byPhone(call.require("phone", "请输入手机号"));
        if (user == null || !user.password.equals(call.param("password"))) {
            throw new LocalServer.Refusal(400, "用户名或密码错误");
        }
        String state = LocalServer.randomHex(8);
        states.put(state, user);
        Map<String, String> result = new HashMap<>();
        result.put("response_type", "code");
        result.put("scope", "app");
        result.put("client_id", CLIENT_ID);
        result.put("client_secret", clientSecret);
        result.put("redirect_uri", REDIRECT_URI);
        result.put("state", state);
        result.put("userId", user.userId);
        return result;
    }

    private Object authorize(LocalServer.Call call) {
        checkClient(call);
        User user = states.remove(call.require("state", "缺少 state"));
        if (user == null || !"code".equals(call.param("response_type"))) {
            throw new LocalServer.Refusal(400, "授权无效，请重新登录");
        }
        String code = LocalServer.randomHex(8);
        codes.put(code, user);
        Map<String, String> result = new HashMap<>();
        result.put("code", code);
        return result;
    }

    private Object token(LocalServer.Call call) {
        checkClient(call);
        User user = codes.remove(call.require("code", "缺少授权码"));
        if (user == null || !"authorization_code".equals(call.param("grant_type"))
                || !REDIRECT_URI.equals(call.param("redirect_uri"))) {
            throw new LocalServer.Refusal(400, "授权码无效，请重新登录");
        }
        Map<String, String> result = new HashMap<>();
        result.put("access_token", users.signIn(user));
        return result;
    }

    private void checkClient(LocalServer.Call call) {
        if (!CLIENT_ID.equals(call.param("client_id")) || !clientSecret.equals(call.param("client_secret"))) {
            throw new LocalServer.Refusal(400, "客户端无效");
        }
    }

    private Object forgetPwd(LocalServer.Call call) {
        String phone = call.require("phone", "请输入手机号");
        if (users.byPhone(phone) == null) {
            throw new LocalServer.Refusal(400, "该手机号未注册");
        }
        users.sendCode(phone);
        return null;
    }

    private Object registerUser(LocalServer.Call call) {
        String phone = call.require("mobile", "请输入手机号");
        String password = newPassword(call.param("password"), call.param("confirmPassword"));
        if (users.byPhone(phone) != null) {
            throw new LocalServer.Refusal(400, "该手机号已注册");
        }
        User inviter = null;
        String invitation = call.param("invitationCode");
        if (invitation != null && !invitation.isEmpty()) {
            for (User user : users.byPhone.values()) {
                if (user.invitationCode.equalsIgnoreCase(invitation)) {
                    inviter = user;
                }
            }
            if (inviter == null) {
                throw new LocalServer.Refusal(400, "邀请码无效");
            }
        }
        users.useCode(phone, call.param("code"));
        users.create(phone, password, inviter);
        return null;
    }

    private Object resetPwd(LocalServer.Call call) {
        String phone = call.require("phone", "请输入手机号");
        User user = users.byPhone(phone);
        if (user == null) {
            throw new LocalServer.Refusal(400, "该手机号未注册");
        }
        String password = newPassword(call.param("ciphertext"), call.param("confirmtext"));
        users.useCode(phone, call.param("code"));
        user.password = password;
        return null;
    }

    private Object modifyPwd(LocalServer.Call call) {
        User user = call.user();
        if (!user.password.equals(call.param("oldtext"))) {
            throw new LocalServer.Refusal(400, "原密码错误");
        }
        user.password = newPassword(call.param("ciphertext"), call.param("confirmtext"));
        return null;
    }

    /** The new password when it keeps the rule and matches its confirmation. */
    private static String newPassword(String password, String confirmation) {
        if (password == null || !password.matches(PASSWORD_RULE)) {
            throw new LocalServer.Refusal(400, "请输入6~13位的字母加数字的密码");
        }
        if (!password.equals(confirmation)) {
            throw new LocalServer.Refusal(400, "两次密码输入不一致");
        }
        return password;
    }

    private Object appVersion(LocalServer.Call call) {
        String version = call.require("versionNo", "缺少版本号");
        int status = older(version, server.requiredVersion) ? 2 : older(version, server.latestVersion) ? 1 : 0;
        Map<String, Object> result = new HashMap<>();
        result.put("status", status);
        result.put("downUrl", status == 0 ? "" : "http://127.0.0.1:" + server.port() + "/download/MustPay-" + server.latestVersion + ".apk");
        return result;
    }

    /** Whether version a comes before b, comparing their dotted numbers. */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }
}
