package localserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the local server stand-in: what the detail screens show of the prize games. A product's
 * game ways with their open sessions, one session with the user's scores and the best ones, a
 * product's announced sessions, a session's participation records, and the product's page.
 */
class Details {
    static final int TOP = 10;

    private final Games games;

    Details(LocalServer server) {
        games = server.games;
        server.app("/e/product/queryGame", games.current(this::queryGame));
        server.app("/e/product/detail", games.current(this::detail));
        server.app("/e/gameSession/pastRecord", games.current(this::pastRecord));
        server.app("/e/gameSession/participationRvecordAthletics", games.current(this::records));
        server.page("/e/productPicture/detail", call -> {
            Games.Product product = product(call.param("productId"));
            return LocalServer.html("图文详情", product == null ? "<p>商品不存在</p>"
                    : "<img src=\"" + product.picture + "\"><p>" + product.description + "</p><p>挑战豆：" + product.price
                    + "，每期" + product.places + "个名额</p>");
        });
    }

    private Games.Product product(String id) {
        for (Games.Product product : games.products) {
            if (product.id.equals(id)) {
                return product;
            }
        }
        return null;
    }

    private Games.Session session(LocalServer.Call call) {
        for (Games.Session session : games.sessions) {
            if (session.product.id.equals(call.param("productId")) && session.way.id.equals(call.param("gameWayId"))
                    && String.valueOf(session.issue).equals(call.param("issue"))) {
                return session;
            }
        }
        throw new LocalServer.Refusal(400, "本期不存在");
    }

    private static List<Map<String, String>> pictures(Games.Product product) {
        Map<String, String> picture = new LinkedHashMap<>();
        picture.put("id", product.id);
        picture.put("productPic", product.picture);
        return Collections.singletonList(picture);
    }

    /** The finished plays of a session, in the order they began. */
    private static List<Games.Record> played(Games.Session session) {
        return session.records.stream().filter(r -> r.closed).collect(Collectors.toList());
    }

    /** A play: who, when (ms) and its score, the answers right and the time used (mm:ss:SSS). */
    static Map<String, Object> row(Games.Record record) {
        long time = record.millisecond;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("nickName", record.user.nickName);
        row.put("headPic", record.user.image);
        row.put("image", record.user.image);
        row.put("createTime", record.start);
        row.put("score", String.format("答对%d题,用时%02d:%02d:%03d", record.correct, time / 60000 % 60, time / 1000 % 60, time % 1000));
        return row;
    }

    private Object queryGame(LocalServer.Call call) {
        Games.Product product = product(call.param("productId"));
        if (product == null) {
            throw new LocalServer.Refusal(400, "商品不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Games.GameWay way : games.ways.values()) {
            Games.Session session = games.open(product.id, way.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("gameWayName", way.name);
            row.put("gameWayId", way.id);
            row.put("gameSessionId", session.id);
            row.put("count", session.remainder);
            row.put("total", product.places);
            row.put("rate", session.rate());
            row.put("accessPrice", product.price);
            row.put("logo", product.picture);
            row.put("productPictures", pictures(product));
            rows.add(row);
        }
        return rows;
    }

    private Object detail(LocalServer.Call call) {
        User user = call.user();
        Games.Session session = session(call);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("rate", session.rate());
        product.put("totalNum", session.remainder);
        product.put("sumNum", session.taken());
        product.put("productPicture", pictures(session.product));
        List<Games.Record> played = played(session);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("product", product);
        result.put("scoreData", played.stream().filter(r -> r.user == user).map(Details::row).collect(Collectors.toList()));
        result.put("scoreAllData", played.stream().sorted(Games.BEST).limit(TOP).map(Details::row).collect(Collectors.toList()));
        return result;
    }

    /** A page of the product's announced sessions, the last announced (and of those, the last opened) first. */
    private Object pastRecord(LocalServer.Call call) {
        List<Games.Session> announced = new ArrayList<>();
        for (Games.Session session : games.sessions) {
            if (session.announced && session.product.id.equals(call.param("productId"))) {
                announced.add(0, session);
            }
        }
        announced.sort(Comparator.comparingLong((Games.Session s) -> s.announceTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Games.Session session : call.page(announced)) {
            Games.Record best = Games.best(session);
            Map<String, Object> row = best == null ? new LinkedHashMap<>() : row(best);
            row.put("issue", session.issue);
            row.put("gameWayName", session.way.name);
            row.put("announceTime", session.announceTime);
            row.put("count", session.taken());
            rows.add(row);
        }
        return rows;
    }

    /** A page of the session's finished plays, only the winner's when winnerId is given. */
    private Object records(LocalServer.Call call) {
        String winner = call.param("winnerId");
        List<Games.Record> records = played(session(call)).stream()
                .filter(r -> winner == null || r.user.userId.equals(winner))
                .collect(Collectors.toList());
        return call.page(records).stream().map(Details::row).collect(Collectors.toList());
    }
}
