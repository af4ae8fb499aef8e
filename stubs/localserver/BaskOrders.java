package localserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Part of the local server stand-in: bask orders (晒单), a winner's text and photos about a prize
 * won. The photos are stored and served as pictures; the lists are paged, newest first.
 */
class BaskOrders {
    static final int MAX_PHOTOS = 3;

    static class BaskOrder {
        final User user;
        final Games.Session session;
        final String evaluate;
        final List<String> photos;
        final long time = System.currentTimeMillis();

        BaskOrder(User user, Games.Session session, String evaluate, List<String> photos) {
            this.user = user;
            this.session = session;
            this.evaluate = evaluate;
            this.photos = photos;
        }
    }

    private final LocalServer server;
    /** Newest first. */
    private final List<BaskOrder> posted = new CopyOnWriteArrayList<>();

    BaskOrders(LocalServer server) {
        this.server = server;
        server.app("/game/baskOrder/", call -> {
            if ("1".equals(call.param("type"))) {
                User user = call.user();
                return list(call, order -> order.user == user);
            }
            return list(call, order -> true);
        });
        server.app("/game/baskOrder/before", call -> list(call, order -> order.session.product.id.equals(call.param("productConfigId"))));
        server.app("/game/baskOrder/sunburn", this::post);
    }

    /** A winner shows the prize of one session: the text and the photos ImgFile1..3 sent. */
    private Object post(LocalServer.Call call) {
        User user = call.user();
        String evaluate = call.require("evaluate", "请输入晒单内容");
        Games.Session session = null;
        for (Games.PrizeOrder order : user.prizeOrders) {
            if (order.session.id.equals(call.param("gameSessionId"))) {
                session = order.session;
            }
        }
        if (session == null) {
            throw new LocalServer.Refusal(400, "只能晒自己赢得的奖品");
        }
        List<String> photos = new ArrayList<>();
        for (int i = 1; i <= MAX_PHOTOS; i++) {
            byte[] photo = call.file("ImgFile" + i);
            if (photo != null) {
                String path = "/picture/bask/" + LocalServer.randomHex(8) + ".jpg";
                server.picture(path, photo);
                photos.add(server.url(path));
            }
        }
        posted.add(0, new BaskOrder(user, session, evaluate, photos));
        return null;
    }

    /** A page of the orders that pass, each with its poster, session and the session to play now. */
    private Map<String, Object> list(LocalServer.Call call, Predicate<BaskOrder> wanted) {
        List<BaskOrder> orders = new ArrayList<>();
        for (BaskOrder order : posted) {
            if (wanted.test(order)) {
                orders.add(order);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (BaskOrder order : call.page(orders)) {
            Games.Session session = order.session;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("image", order.user.image);
            row.put("nickName", order.user.nickName);
            row.put("createTime", order.time);
            row.put("evaluate", order.evaluate);
            row.put("productName", session.product.description);
            row.put("gameTypeName", session.way.name);
            row.put("issue", String.valueOf(session.issue));
            row.put("productPhoto", String.join(",", order.photos));
            row.put("gameWayId", session.way.id);
            row.put("productId", session.product.id);
            row.put("gamesessionid", server.games.open(session.product.id, session.way.id).id);
            rows.add(row);
        }
        return Collections.<String, Object>singletonMap("list", rows);
    }
}
