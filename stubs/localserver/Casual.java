package localserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the local server stand-in: the arena's lists (product categories and the open sessions
 * of a game way), the casual game with its paid hints, and the beans earned by sharing.
 *
 * A share earns the beans it asks for and someone registering today with the user's invitation
 * code earns REFERRAL; what one earns in a day counts up to DAILY, and a share past it is kept as
 * invalid. Today's beans are drawn onto the balance at most DRAW_MAX at a time, once at least
 * DRAW_FROM are earned and while at least DRAW_REST are left.
 */
public class Casual {
    static final int HINT_COST = 5;
    static final int REFERRAL = 30;
    static final int DAILY = 660;
    static final int DRAW_FROM = 400;
    static final int DRAW_REST = 260;
    static final int DRAW_MAX = 400;
    static final String[] PLATFORMS = {"微信好友", "微信朋友圈", "QQ", "微博"};

    /** Beans earned by a share (valid) or drawn (not a share), and when. */
    static class Beans {
        final User user;
        final long time = System.currentTimeMillis();
        final String platform;
        final int beans;
        final boolean valid;

        Beans(User user, String platform, int beans, boolean valid) {
            this.user = user;
            this.platform = platform;
            this.beans = beans;
            this.valid = valid;
        }
    }

    private final LocalServer server;
    private final Games games;
    private final List<Beans> shares = new CopyOnWriteArrayList<>();
    private final List<Beans> draws = new CopyOnWriteArrayList<>();

    Casual(LocalServer server) {
        this.server = server;
        this.games = server.games;
        server.app("/e/productCategory/", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Games.Category category : games.categories) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", category.id);
                item.put("name", category.name);
                list.add(item);
            }
            return list;
        });
        server.app("/e/gameSession/conduct/product", games.current(this::sessions));
        server.app("/game/joinGame/casualGame", call -> {
            User user = call.user();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("shareUrl", shareUrl(user));
            result.put("beans", user.beans);
            result.put("data", Games.questions("2".equals(call.param("type")) ? Games.IDIOMS : Games.JOKES));
            return result;
        });
        server.app("/game/joinGame/prompt", call -> {
            User user = call.user();
            synchronized (user) {
                if (user.beans < HINT_COST) {
                    throw new LocalServer.Refusal(400, "游戏豆不足，提示需要" + HINT_COST + "豆");
                }
                user.beans -= HINT_COST;
            }
            return null;
        });
        server.app("/user/share/findShareRecord", call -> {
            User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Beans share : today(shares, user)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("vlid", share.valid);
                item.put("beans", share.beans);
                item.put("platform", share.platform);
                list.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("record", referrals(user));
            result.put("drawBeans", drawn(user));
            result.put("list", list);
            return result;
        });
        server.app("/user/share/share", this::share);
        server.app("/user/share/drawBeans", this::draw);
        server.page("/user/share/invite", call -> LocalServer.html("邀请你一起答题赢奖品",
                "<p>注册时填写邀请码：" + call.param("code") + "</p>"));
    }

    private Object sessions(LocalServer.Call call) {
        String category = call.param("productCategoryId");
        List<Games.Session> open = new ArrayList<>();
        for (Games.Session session : games.sessions) {
            if (!session.announced && session.way.id.equals(call.param("gameWayId"))
                    && ("0".equals(category) || session.product.category.id.equals(category))) {
                open.add(session);
            }
        }
        open.sort(Comparator.comparingInt(s -> games.products.indexOf(s.product)));
        switch (String.valueOf(call.param("sort"))) {
            case "hot":
                open.sort(Comparator.comparingInt(Games.Session::taken).reversed());
                break;
            case "top":
                open.sort(Comparator.comparingInt((Games.Session s) -> s.product.price).reversed());
                break;
            case "activity":
                open.sort(Comparator.comparingDouble(Games.Session::rate).reversed());
                break;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Games.Session session : call.page(open)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("productDescription", session.product.description);
            item.put("productShowProductPic", session.product.picture);
            item.put("gameWayName", session.way.name);
            item.put("accessPrice", session.product.price);
            item.put("total", session.product.places);
            item.put("remainder", session.remainder);
            item.put("issue", session.issue);
            item.put("proportion", String.valueOf(session.rate()));
            item.put("productId", session.product.id);
            item.put("gameWayId", session.way.id);
            item.put("gameSessionId", session.id);
            list.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", list);
        return result;
    }

    private String shareUrl(User user) {
        return server.url("/user/share/invite?code=" + user.invitationCode);
    }

    private static List<Beans> today(List<Beans> all, User user) {
        LocalDate today = LocalDate.now();
        List<Beans> list = new ArrayList<>();
        for (Beans beans : all) {
            if (beans.user == user && day(beans.time).equals(today)) {
                list.add(beans);
            }
        }
        return list;
    }

    private static LocalDate day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** People who registered today with the user's invitation code. */
    private int referrals(User user) {
        int count = 0;
        for (User other : server.users.byPhone.values()) {
            if (other.inviter == user && day(other.createTime).equals(LocalDate.now())) {
                count++;
            }
        }
        return count;
    }

    private int earned(User user) {
        int sum = referrals(user) * REFERRAL;
        for (Beans share : today(shares, user)) {
            sum += share.valid ? share.beans : 0;
        }
        return sum;
    }

    private int drawn(User user) {
        int sum = 0;
        for (Beans draw : today(draws, user)) {
            sum += draw.beans;
        }
        return sum;
    }

    private Object share(LocalServer.Call call) {
        User user = call.user();
        int type = call.intParam("type", 0);
        if (type < 1 || type > PLATFORMS.length) {
            throw new LocalServer.Refusal(400, "不支持的分享平台");
        }
        int beans = Math.max(call.intParam("beans", 0), 0);
        synchronized (user) {
            shares.add(new Beans(user, PLATFORMS[type - 1], beans, earned(user) + beans <= DAILY));
        }
        Map<String, String> result = new LinkedHashMap<>();
        result.put("url", shareUrl(user));
        result.put("title", "邀请你一起答题赢奖品");
        result.put("detail", "答笑话、猜成语，赢好礼。注册时填写我的邀请码" + user.invitationCode + "：");
        return result;
    }

    private Object draw(LocalServer.Call call) {
        User user = call.user();
        int beans = call.intParam("beans", 0);
        synchronized (user) {
            int earned = earned(user);
            int left = earned - drawn(user);
            if (earned < DRAW_FROM) {
                throw new LocalServer.Refusal(400, "豆数低于" + DRAW_FROM + ",不能提豆");
            }
            if (left < DRAW_REST) {
                throw new LocalServer.Refusal(400, "剩余豆数低于" + DRAW_REST + ",不能提豆");
            }
            if (beans <= 0 || beans > Math.min(left, DRAW_MAX)) {
                throw new LocalServer.Refusal(400, "每次最多提" + Math.min(left, DRAW_MAX) + "豆");
            }
            draws.add(new Beans(user, null, beans, true));
            user.beans += beans;
        }
        return null;
    }
}
