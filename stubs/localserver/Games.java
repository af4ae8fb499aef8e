package localserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.mitanor.utils.UUID;

/**
 * Part of the local server stand-in: the prize games. Product categories and products, the four
 * game ways, the sessions (one open per product and game way, numbered by issue), the questions
 * and the participation records. A session is announced when its places are filled and its plays
 * are over, or when its time is over: its best passed record wins the product as a prize order,
 * and the next issue opens.
 */
public class Games {
    /** How long one play lasts at most; never past its session's end. */
    static final long PLAY_TIME = 120000;
    static final long SESSION_TIME = 24 * 3600000L;
    /** A closure may arrive this late after the play's end and still pass. */
    static final long LATENCY = 1000;
    static final int TO_PASS = 10;
    static final int QUESTIONS = 12;
    static final int TILES = 12;
    static final String DISTRACTORS = "天地人山水火木金土日月星风云雨花草鱼鸟心手口目大小多少上下东西南北春秋";

    static final String[][] IDIOMS = {
            {"画蛇__足", "添"}, {"守株待__", "兔"}, {"亡羊补__", "牢"}, {"对__弹琴", "牛"},
            {"井底之__", "蛙"}, {"掩耳盗__", "铃"}, {"杯弓__影", "蛇"}, {"叶公好__", "龙"},
            {"狐假__威", "虎"}, {"胸有__竹", "成"}, {"刻舟__剑", "求"}, {"__到成功", "马"},
            {"惊弓之__", "鸟"}, {"画龙点__", "睛"},
    };
    static final String[][] JOKES = {
            {"学生说迟到是因为路上有个牌子写着“学校__，慢行”。", "前方"},
            {"我的早起计划很完美，只差__响了之后的那一步。", "闹钟"},
            {"办了一张健身卡，去了一次，感觉__比我更需要锻炼。", "卡"},
            {"网购的衣服到了，模特穿是风衣，我穿是__。", "被子"},
            {"导航说右转，我右转了，它说请在合适的位置__。", "掉头"},
            {"我家猫每天睡二十小时，剩下四小时在思考为什么要__。", "醒"},
            {"妈妈问作业写完没，我说快了，就差__写了。", "开始"},
            {"体重秤上显示了一个数字，我决定不再相信__。", "科技"},
            {"朋友问我减肥成功了吗，我说成功了一半：__已经下了。", "决心"},
            {"天气预报说今天有雨，我带了__，结果一整天都是太阳。", "伞"},
            {"儿子说考了一百分：语文四十，__六十。", "数学"},
            {"每天存十块钱，坚持了一天，存款比昨天多了__块。", "十"},
    };

    public static class Category {
        final String id;
        final String name;

        Category(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Product {
        public final String id = LocalServer.randomHex(16);
        final Category category;
        final String description;
        final String picture;
        public final int price;
        /** Places of each session. */
        final int places;

        Product(Category category, String description, String picture, int price, int places) {
            this.category = category;
            this.description = description;
            this.picture = picture;
            this.price = price;
            this.places = places;
        }
    }

    public static class GameWay {
        final String id;
        final String name;
        final String[][] questions;

        GameWay(String id, String name, String[][] questions) {
            this.id = id;
            this.name = name;
            this.questions = questions;
        }

        boolean timed() {
            return name.contains("限时");
        }
    }

    public static class Session {
        public final String id = LocalServer.randomHex(16);
        public final Product product;
        final GameWay way;
        public final int issue;
        final long start;
        long end;
        int remainder;
        final List<Record> records = new ArrayList<>();
        volatile boolean announced;
        long announceTime;
        volatile User winner;

        Session(Product product, GameWay way, int issue, long start) {
            this.product = product;
            this.way = way;
            this.issue = issue;
            this.start = start;
            this.end = start + SESSION_TIME;
            this.remainder = product.places;
        }

        public boolean announced() {
            return announced;
        }

        public User winner() {
            return winner;
        }

        /** The places taken. */
        int taken() {
            return product.places - remainder;
        }

        /** The share of the places taken, 0..1. */
        double rate() {
            return taken() / (double) product.places;
        }
    }

    /** One participation: a play of a session by a user. */
    public static class Record {
        final String id = LocalServer.randomHex(16);
        final User user;
        final Session session;
        final long start;
        final long end;
        boolean closed;
        int correct;
        long millisecond;
        boolean passed;
        int grade = -1;
        /** A multiplier is offered and not taken yet. */
        boolean offered;
        int multiplier;
        Map<String, Object> result;

        Record(User user, Session session, long start, long end) {
            this.user = user;
            this.session = session;
            this.start = start;
            this.end = end;
        }
    }

    /** A prize won: the session's product, to be sent once the winner confirms an address. */
    public static class PrizeOrder {
        public final String id = LocalServer.randomHex(16);
        public final Session session;
        final long time;
        boolean addressConfirmed;
        Addresses.Address address;

        PrizeOrder(Session session, long time) {
            this.session = session;
            this.time = time;
        }
    }

    static final Comparator<Record> BEST = Comparator.<Record>comparingInt(r -> -r.correct)
            .thenComparingLong(r -> r.millisecond);

    final List<Category> categories = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    final Map<String, GameWay> ways = new LinkedHashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final Map<String, Record> records = new HashMap<>();

    Games(LocalServer server) {
        way(UUID.xiaohuajingjiID, "笑话竞技", JOKES);
        way(UUID.chengyujingjiID, "成语竞技", IDIOMS);
        way(UUID.xiaohuaxianshiID, "笑话限时", JOKES);
        way(UUID.chengyuxianshiID, "成语限时", IDIOMS);
        Category digital = new Category("1", "数码");
        Category home = new Category("2", "家居");
        categories.add(digital);
        categories.add(home);
        product(server, digital, "蓝牙耳机 无线降噪", 10, 10, 0x3F51B5);
        product(server, digital, "充电宝 10000毫安", 5, 20, 0x009688);
        product(server, home, "保温杯 500毫升", 5, 10, 0xFF9800);
        product(server, digital, "智能手机 128G", 500, 50, 0x9C27B0);
        long now = System.currentTimeMillis();
        for (Product product : products) {
            for (GameWay way : ways.values()) {
                sessions.add(new Session(product, way, 1, now));
            }
        }
        server.app("/game/joinGame/arena/answer", this::join);
        server.app("/game/joinGame/closure/game", this::closure);
        server.app("/game/joinGame/gameOverMultiplier", this::multiplier);
    }

    private void way(String id, String name, String[][] questions) {
        ways.put(id, new GameWay(id, name, questions));
    }

    private void product(LocalServer server, Category category, String description, int price, int places, int rgb) {
        String path = "/picture/product" + (products.size() + 1) + ".png";
        server.picture(path, picture(rgb));
        products.add(new Product(category, description, server.url(path), price, places));
    }

    /** A plain square of one colour, the product's placeholder picture. */
    static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The open session of a product and game way. */
    public synchronized Session open(String productId, String gameWayId) {
        announceDue();
        for (Session session : sessions) {
            if (!session.announced && session.product.id.equals(productId) && session.way.id.equals(gameWayId)) {
                return session;
            }
        }
        return null;
    }

    /** The endpoint, answered on the games as they are after the due announcements. */
    LocalServer.Endpoint current(LocalServer.Endpoint endpoint) {
        return call -> {
            synchronized (this) {
                announceDue();
                return endpoint.answer(call);
            }
        };
    }

    /** Lets the session's time be over at time (epoch ms); answers the session then open in its place. */
    public synchronized Session endAt(Session session, long time) {
        session.end = time;
        return open(session.product.id, session.way.id);
    }

    /** Announces every open session whose places are filled and plays over, or whose time is over. */
    synchronized void announceDue() {
        long now = System.currentTimeMillis();
        for (Session session : new ArrayList<>(sessions)) {
            if (!session.announced && (now >= session.end || session.remainder <= 0 && playsOver(session, now))) {
                announce(session, now);
            }
        }
    }

    private static boolean playsOver(Session session, long now) {
        for (Record record : session.records) {
            if (!record.closed && now < record.end) {
                return false;
            }
        }
        return true;
    }

    private void announce(Session session, long now) {
        session.announced = true;
        session.announceTime = now;
        Record best = best(session);
        if (best != null) {
            session.winner = best.user;
            best.user.prizeOrders.add(new PrizeOrder(session, now));
        }
        sessions.add(new Session(session.product, session.way, session.issue + 1, now));
    }

    /** The session's best passed record, which wins it; null when none passed. */
    static Record best(Session session) {
        return session.records.stream().filter(r -> r.passed).min(BEST).orElse(null);
    }

    private synchronized Object join(LocalServer.Call call) {
        User user = call.user();
        announceDue();
        Session session = null;
        for (Session s : sessions) {
            if (s.id.equals(call.param("gameSessionId"))) {
                session = s;
            }
        }
        if (session == null || session.announced) {
            throw new LocalServer.Refusal(400, "本期已结束，请参与新的一期");
        }
        if (session.remainder <= 0) {
            throw new LocalServer.Refusal(400, "本期名额已满");
        }
        if (user.beans < session.product.price) {
            throw new LocalServer.Refusal(400, "您的游戏豆不够，请先充值");
        }
        user.beans -= session.product.price;
        session.remainder--;
        long now = System.currentTimeMillis();
        Record record = new Record(user, session, now, Math.min(now + PLAY_TIME, session.end));
        session.records.add(record);
        records.put(record.id, record);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("participationRvecordId", record.id);
        answer.put("startTimeStamp", record.start);
        answer.put("timeStamp", record.end);
        answer.put("timer", record.end - now);
        answer.put("data", questions(session.way.questions));
        return answer;
    }

    /** Questions in a new order, each with its answer's characters among others as tiles. */
    static List<Map<String, String>> questions(String[][] pool) {
        List<String[]> chosen = new ArrayList<>(Arrays.asList(pool));
        Collections.shuffle(chosen, LocalServer.random);
        List<Map<String, String>> questions = new ArrayList<>();
        for (String[] question : chosen.subList(0, QUESTIONS)) {
            List<String> tiles = new ArrayList<>();
            for (char c : question[1].toCharArray()) {
                tiles.add(String.valueOf(c));
            }
            List<String> others = new ArrayList<>();
            for (char c : DISTRACTORS.toCharArray()) {
                if (question[1].indexOf(c) < 0) {
                    others.add(String.valueOf(c));
                }
            }
            Collections.shuffle(others, LocalServer.random);
            tiles.addAll(others.subList(0, TILES - tiles.size()));
            Collections.shuffle(tiles, LocalServer.random);
            Map<String, String> item = new LinkedHashMap<>();
            item.put("questionContent", question[0]);
            item.put("questionAnswer", question[1]);
            item.put("words", String.join(",", tiles));
            questions.add(item);
        }
        return questions;
    }

    private Record record(LocalServer.Call call) {
        Record record = records.get(call.require("participationRvecordId", "参与记录不存在"));
        if (record == null) {
            throw new LocalServer.Refusal(400, "参与记录不存在");
        }
        return record;
    }

    private synchronized Object closure(LocalServer.Call call) {
        Record record = record(call);
        if (record.user != call.user()) {
            throw new LocalServer.Refusal(400, "参与记录不存在");
        }
        if (record.closed) {
            return record.result;
        }
        long now = System.currentTimeMillis();
        Session session = record.session;
        record.closed = true;
        record.correct = call.intParam("correctNumber", 0);
        try {
            record.millisecond = Long.parseLong(call.param("millisecond"));
        } catch (RuntimeException e) {
            record.millisecond = now - record.start;
        }
        record.passed = record.correct >= TO_PASS && now <= record.end + LATENCY;
        if (record.passed) {
            record.grade = 1 + (int) session.records.stream().filter(r -> r.passed && BEST.compare(r, record) < 0).count();
        }
        record.offered = record.passed && session.way.timed();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isSuccess", record.passed);
        result.put("isMultiplier", record.offered);
        result.put("userMultiplier", record.offered ? record.user.beans / session.product.price : 0);
        result.put("totalMultiplier", record.offered ? session.remainder : 0);
        result.put("grade", record.grade);
        record.result = result;
        announceDue();
        return result;
    }

    private synchronized Object multiplier(LocalServer.Call call) {
        Record record = record(call);
        if (!record.offered) {
            throw new LocalServer.Refusal(400, "没有翻倍机会");
        }
        announceDue();
        Session session = record.session;
        int wanted = Math.max(call.intParam("multiplier", 0), 0);
        int cap = session.announced ? 0 : Math.min(record.user.beans / session.product.price, session.remainder);
        record.offered = false;
        record.multiplier = Math.min(wanted, cap);
        record.user.beans -= record.multiplier * session.product.price;
        session.remainder -= record.multiplier;
        announceDue();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isCan", record.multiplier == wanted);
        result.put("multiplier", record.multiplier);
        return result;
    }
}
