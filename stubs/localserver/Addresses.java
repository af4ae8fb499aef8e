package localserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local server stand-in: the users' receiving addresses, at most one of them the
 * default, and the prize orders with the address each is sent to.
 */
public class Addresses {
    /** A receiving address; def 1 for the default. */
    public static class Address {
        final String id = LocalServer.randomHex(16);
        String name;
        String mobile;
        String zipCode;
        String provincial;
        String urban;
        String area;
        String detail;
        int def;
    }

    Addresses(LocalServer server) {
        server.app("/user/address/list/address", call -> call.user().addresses);
        server.app("/user/address/operation/address", call -> {
            User user = call.user();
            String id = call.param("id");
            boolean adding = id == null || id.isEmpty();
            Address address = adding ? new Address() : find(user, id);
            address.name = text(call, "name");
            address.mobile = text(call, "mobile");
            address.zipCode = text(call, "zipCode");
            address.provincial = text(call, "provincial");
            address.urban = text(call, "urban");
            address.area = text(call, "area");
            address.detail = text(call, "detail");
            if ("1".equals(call.param("def"))) {
                for (Address other : user.addresses) {
                    other.def = 0;
                }
            }
            address.def = "1".equals(call.param("def")) ? 1 : 0;
            if (adding) {
                user.addresses.add(address);
            }
            return null;
        });
        server.app("/user/address/del/address", call -> {
            User user = call.user();
            user.addresses.remove(find(user, call.param("id")));
            return null;
        });
        server.app("/game/baskOrder/order", server.games.current(call -> {
            User user = call.user();
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Games.PrizeOrder order : user.prizeOrders) {
                orders.add(0, row(user, order));
            }
            return Collections.singletonMap("list", call.page(orders));
        }));
        server.app("/game/baskOrder/order/editAddress", call -> {
            User user = call.user();
            for (Games.PrizeOrder order : user.prizeOrders) {
                if (order.id.equals(call.param("orderId"))) {
                    order.address = find(user, call.param("addressId"));
                    order.addressConfirmed = true;
                    return null;
                }
            }
            throw new LocalServer.Refusal(400, "订单不存在");
        });
    }

    private static String text(LocalServer.Call call, String name) {
        String value = call.param(name);
        return value == null ? "" : value;
    }

    private static Address find(User user, String id) {
        for (Address address : user.addresses) {
            if (address.id.equals(id)) {
                return address;
            }
        }
        throw new LocalServer.Refusal(400, "地址不存在");
    }

    /** The order as listed: status 0 until its address is confirmed, then 1 (being prepared). */
    private static Map<String, Object> row(User user, Games.PrizeOrder order) {
        Games.Session session = order.session;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", order.id);
        row.put("productPicture", session.product.picture);
        row.put("gameField", session.way.name);
        row.put("productName", session.product.description);
        row.put("issue", session.issue);
        row.put("joinNum", session.records.stream().filter(r -> r.user == user).count());
        row.put("status", order.addressConfirmed ? 1 : 0);
        row.put("unveiledTime", order.time);
        return row;
    }
}
