package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local server stand-in: the home page's banner ads (each a picture and a page), its
 * notices and its prize grid (the games' products), and the user's avatar upload.
 */
class Home {
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();

    Home(LocalServer server) {
        ad(server, 0x03A9F4, "新人福利", "<p>注册即送 " + Users.STARTING_BEANS + " 豆，可参与竞技场和娱乐场的游戏。</p>");
        ad(server, 0x8BC34A, "邀请好友", "<p>好友使用您的邀请码注册，您可获得 " + Accounts.INVITATION_REWARD + " 元收益。</p>");
        ad(server, 0xFFC107, "答题赢奖品", "<p>答对 " + Games.TO_PASS + " 题即可参与排名，每期第一名赢得奖品。</p>");
        notice("欢迎来到答题赢奖品", "每天答题赢奖品：竞技场按答对题数和用时排名，限时赛在截止前答题有效。");
        notice("晒单送好运", "获奖后在“我的-晒单晒图”上传奖品照片，和大家分享喜悦。");
        notice("客服时间", "客服在线时间为每天 9:00-21:00，可在“我的-我的客服”联系我们。");
        server.app("/ad/advertisment", call -> ads);
        server.app("/ad/message", call -> notices);
        server.app("/e/product/", call -> {
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Games.Product product : server.games.products) {
                Map<String, Object> prize = new LinkedHashMap<>();
                prize.put("id", product.id);
                prize.put("description", product.description);
                prize.put("showProductPic", product.picture);
                prize.put("accessPrice", product.price);
                prizes.add(prize);
            }
            return prizes;
        });
        server.app("/game/baskOrder/uploadImage", call -> {
            User user = call.user();
            byte[] picture = call.file("icon.png");
            if (picture == null) {
                throw new LocalServer.Refusal(400, "请选择图片");
            }
            String path = "/picture/avatar/" + LocalServer.randomHex(8) + ".jpg";
            server.picture(path, picture);
            user.image = server.url(path);
            return null;
        });
    }

    private void ad(LocalServer server, int rgb, String title, String body) {
        String path = "/ad/" + (ads.size() + 1);
        server.picture(path + ".png", Games.picture(rgb));
        server.page(path + ".html", title, body);
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("image", server.url(path + ".png"));
        ad.put("detailUrl", server.url(path + ".html"));
        ads.add(ad);
    }

    private void notice(String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", String.valueOf(notices.size() + 1));
        notice.put("title", title);
        notice.put("content", content);
        notices.add(notice);
    }
}
