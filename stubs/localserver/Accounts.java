package localserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local server stand-in: money. Recharge tiles, the user's info, the recharge and
 * withdraw records, the bank card, withdrawals, earnings from invitations and the team.
 *
 * The pay pages stand in for billing: they record the order and show it unpaid. Nothing here is
 * ever paid, and no beans are credited.
 */
public class Accounts {
    /** Money a new account starts with, in yuan. */
    static final double STARTING_MONEY = 20;
    /** What the inviter earns, in yuan, when someone registers with the inviter's code. */
    static final double INVITATION_REWARD = 5;
    static final int RECHARGE = 1, WITHDRAW = 2;
    static final int BANK_CARD = 0, ALIPAY = 1, WECHAT = 2;
    static final int UNPAID = 0, UNDER_REVIEW = 0;
    /** The recharge tiles: yuan, beans bought, beans given, the label. */
    private static final Object[][] TILES = {
            {50.0, 500, 0, "1元10豆"},
            {100.0, 1000, 50, "送5%"},
            {200.0, 2000, 200, "送10%"},
            {500.0, 5000, 750, "送15%"},
            {1000.0, 10000, 2000, "送20%"},
            {2000.0, 20000, 5000, "送25%"},
    };

    /** Money earned from one invited user. */
    static class Earning {
        final User from;
        final double money;

        Earning(User from, double money) {
            this.from = from;
            this.money = money;
        }
    }

    private final Users users;

    Accounts(LocalServer server) {
        users = server.users;
        server.app("/account/userAccount/recharge/bean", call -> {
            call.user();
            List<Map<String, Object>> tiles = new ArrayList<>();
            for (Object[] tile : TILES) {
                Map<String, Object> map = new HashMap<>();
                map.put("money", tile[0]);
                map.put("payBean", tile[1]);
                map.put("giveBean", tile[2]);
                map.put("proportion", tile[3]);
                tiles.add(map);
            }
            return tiles;
        });
        server.app("/account/userAccount/userInfo", call -> {
            User user = call.user();
            Map<String, Object> info = new HashMap<>();
            info.put("nickName", user.nickName);
            info.put("acount", user.phone);
            info.put("beans", user.beans);
            info.put("image", user.image);
            info.put("money", user.money);
            return info;
        });
        server.app("/account/userAccount/account/management/list", call -> {
            String tab = call.param("type");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> record : call.user().records) {
                if ("0".equals(tab) || record.get("type").toString().equals(tab)) {
                    records.add(record);
                }
            }
            return list(call.page(records));
        });
        server.app("/account/userAccount/query/account/info", call -> {
            User user = call.user();
            Map<String, Object> card = new HashMap<>();
            card.put("bankCard", user.bankCard);
            card.put("bankName", user.bankName);
            return card;
        });
        server.app("/account/userAccount/perfect/account", call -> {
            User user = call.user();
            String card = call.require("bankCard", "请输入银行卡号");
            user.bankName = call.require("bankName", "请输入开户银行");
            user.bankCard = card;
            return null;
        });
        server.app("/account/userAccount/user/presentation", this::withdraw);
        server.app("/account/userAccount/list/profit", this::profit);
        server.app("/user/team/teamInformation", call -> list(call.page(team(call.user()))));
        server.page("/account/alipay/wap/gotoPayPage", call -> order(call, ALIPAY));
        server.page("/account/wexinpay/wap/payPage", call -> order(call, WECHAT));
        server.page("/account/wexinpay/wap/wxPayH5", call -> order(call, WECHAT));
    }

    /** The inviter earns the reward for user, who registered with the inviter's code. */
    static void reward(User inviter, User user) {
        synchronized (inviter) {
            inviter.money += INVITATION_REWARD;
            inviter.earnings.add(0, new Earning(user, INVITATION_REWARD));
        }
    }

    private Object withdraw(LocalServer.Call call) {
        User user = call.user();
        double money = Double.parseDouble(call.require("money", "请输入提现金额"));
        synchronized (user) {
            if (user.bankCard.isEmpty()) {
                throw new LocalServer.Refusal(400, "请先添加银行卡");
            }
            if (money > user.money) {
                throw new LocalServer.Refusal(400, "余额不足");
            }
            user.money -= money;
            record(user, WITHDRAW, BANK_CARD, money, UNDER_REVIEW, UNPAID);
        }
        return "提现申请已提交，请等待审核";
    }

    private Object profit(LocalServer.Call call) {
        User user = call.user();
        double earned = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Earning earning : user.earnings) {
            earned += earning.money;
            Map<String, Object> row = member(earning.from);
            row.put("giveMoney", earning.money);
            rows.add(row);
        }
        Map<String, Object> count = new HashMap<>();
        count.put("count", user.money);
        count.put("profit", earned);
        count.put("total", team(user).size());
        Map<String, Object> result = new HashMap<>();
        result.put("count", count);
        result.put("page", list(call.page(rows)));
        return result;
    }

    /** The users who registered with user's invitation code, newest first. */
    private List<Map<String, Object>> team(User user) {
        List<User> team = new ArrayList<>();
        for (User member : users.byPhone.values()) {
            if (member.inviter == user) {
                team.add(member);
            }
        }
        team.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User member : team) {
            rows.add(member(member));
        }
        return rows;
    }

    private static Map<String, Object> member(User user) {
        Map<String, Object> row = new HashMap<>();
        row.put("createTime", user.createTime);
        row.put("nickName", user.nickName);
        row.put("pic", user.image);
        return row;
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> result = new HashMap<>();
        result.put("list", rows);
        return result;
    }

    private static void record(User user, int type, int mode, double money, int status, int payStatus) {
        Map<String, Object> record = new HashMap<>();
        record.put("time", System.currentTimeMillis());
        record.put("type", type);
        record.put("mode", mode);
        record.put("money", money);
        record.put("status", status);
        record.put("payStatus", payStatus);
        user.records.add(0, record);
    }

    /** The pay page: records the recharge order of the userId and money asked for, unpaid. */
    private String order(LocalServer.Call call, int mode) {
        User user = users.byId(call.param("userId"));
        if (user == null) {
            return LocalServer.html("充值", "<p>用户不存在，订单无效。</p>");
        }
        double money = Double.parseDouble(call.require("money", "请输入充值金额"));
        record(user, RECHARGE, mode, money, UNPAID, UNPAID);
        return LocalServer.html("充值", "<p>账号：" + user.phone + "</p><p>充值金额：¥ " + money
                + "</p><p>支付方式：" + (mode == ALIPAY ? "支付宝" : "微信") + "</p><p>支付状态：未支付</p>"
                + "<p>本地服务器不收款，豆子不会到账。</p>");
    }
}
