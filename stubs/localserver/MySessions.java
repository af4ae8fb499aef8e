package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the local server stand-in: the sessions a user took part in (all, in hand, announced)
 * and the recent sessions, newest first and paged, each with its state, the user's places and,
 * once announced, the winner.
 */
class MySessions {
    private static final Map<String, Object> NO_WINNER = Map.of("nickName", "", "headPic", "", "score", "");

    private final Games games;

    MySessions(LocalServer server) {
        games = server.games;
        server.app("/e/gameSession/announce", games.current(call -> {
            User user = call.user();
            String type = call.param("type");
            return rows(call, user, s -> places(s, user) > 0
                    && ("1".equals(type) ? !s.announced : "2".equals(type) ? s.announced : true));
        }));
        server.app("/e/gameSession/announce/record", games.current(call -> rows(call, call.user(), s -> true)));
    }

    private List<Map<String, Object>> rows(LocalServer.Call call, User user, Predicate<Games.Session> wanted) {
        List<Games.Session> sessions = new ArrayList<>();
        for (int i = games.sessions.size() - 1; i >= 0; i--) {
            if (wanted.test(games.sessions.get(i))) {
                sessions.add(games.sessions.get(i));
            }
        }
        return rows(call.page(sessions), user);
    }

    private List<Map<String, Object>> rows(List<Games.Session> sessions, User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Games.Session s : sessions) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("gameSessionId", s.id);
            row.put("productId", s.product.id);
            row.put("prodctDescription", s.product.description);
            row.put("productShowProductPic", s.product.picture);
            row.put("gameWayId", s.way.id);
            row.put("gameWayName", s.way.name);
            row.put("issue", s.issue);
            row.put("accessPrice", s.product.price);
            row.put("total", s.product.places);
            row.put("count", String.valueOf(s.taken()));
            row.put("recordCount", places(s, user));
            row.put("status", s.announced ? 2 : s.remainder > 0 ? 0 : 1);
            row.put("isPrize", s.winner == user ? 1 : 0);
            row.put("announceTime", s.announceTime);
            Games.Record best = s.winner == null ? null : Games.best(s);
            row.putAll(best == null ? NO_WINNER : Details.row(best));
            row.put("userId", best == null ? "" : best.user.userId);
            rows.add(row);
        }
        return rows;
    }

    /** The places the user took in the session: a play and its multiplier. */
    private static int places(Games.Session session, User user) {
        int places = 0;
        for (Games.Record record : session.records) {
            if (record.user == user) {
                places += 1 + record.multiplier;
            }
        }
        return places;
    }
}
