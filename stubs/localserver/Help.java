package localserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local server stand-in: nicknames, feedback and the library of texts (type "0"
 * common questions, type "5" jokes), paged.
 */
public class Help {
    /** Feedback received, in order: who sent it and what. */
    public static class Feedback {
        public final User user;
        public final String content;

        Feedback(User user, String content) {
            this.user = user;
            this.content = content;
        }
    }

    private final List<Feedback> feedbacks = Collections.synchronizedList(new ArrayList<Feedback>());
    private final Map<String, List<Map<String, Object>>> library = new HashMap<>();

    Help(LocalServer server) {
        server.app("/user/user/update/nickName", call -> {
            call.user().nickName = call.require("nickName", "昵称不可为空");
            return null;
        });
        server.app("/user/feedBack/tickling", call -> {
            feedbacks.add(new Feedback(call.user(), call.require("content", "请输入反馈内容")));
            return null;
        });
        server.app("/user/library/list", call -> {
            return call.page(library.getOrDefault(call.param("type"), Collections.<Map<String, Object>>emptyList()));
        });
        long now = System.currentTimeMillis();
        String[][] questions = {
                {"如何注册账号？", "在登录页点击“注册账号”，填写手机号并获取验证码，设置6~13位字母加数字的密码即可。"},
                {"忘记密码怎么办？", "在登录页点击“忘记密码”，通过手机验证码重置密码。"},
                {"如何修改密码？", "进入“我的-设置-修改密码”，输入原密码和新密码。"},
                {"如何修改昵称？", "进入“我的-设置-修改昵称”，输入新昵称后保存。"},
                {"豆子有什么用？", "参与竞技场和休闲游戏需要消耗豆子。"},
                {"如何获得豆子？", "新用户注册即送豆子，也可以通过分享或充值获得。"},
                {"竞技场怎么玩？", "在规定时间内答题，按答对题数和用时排名，名列前茅可获得奖品。"},
                {"限时赛和竞技赛有什么区别？", "竞技赛按用时计算，限时赛需在截止时间前完成答题。"},
                {"奖品如何领取？", "获奖后在“我的晒单”中填写收货地址，我们将尽快发货。"},
                {"如何晒单？", "收到奖品后在“我的晒单”中上传照片并填写评价。"},
                {"邀请好友有什么奖励？", "好友使用您的邀请码注册后，您可获得团队收益。"},
                {"如何联系客服？", "进入“我的-我的客服”，通过客服QQ或电话联系我们。"},
        };
        String[][] jokes = {
                {"迟到", "老师：你为什么迟到？学生：因为路上有个牌子写着“学校前方，慢行”。"},
                {"减肥", "朋友问我减肥成功了吗，我说成功了一半：决心已经下了。"},
                {"考试", "儿子：爸爸，我考了一百分！爸爸：真的吗？儿子：语文四十，数学六十。"},
                {"天气预报", "天气预报说今天有雨，我带了伞，结果雨带了太阳。"},
                {"早起", "我的早起计划很完美，只差闹钟响了之后的那一步。"},
                {"存钱", "我决定每天存十块钱，坚持了一天，存款比昨天多了十块，比明天少了十块。"},
                {"健身卡", "办了一张健身卡，去了一次，感觉卡比我更需要锻炼。"},
                {"网购", "网购的衣服到了，模特穿是风衣，我穿是被子。"},
                {"导航", "导航说前方五百米右转，我右转了，它说请在合适的位置掉头。"},
                {"猫", "我家猫每天睡二十小时，剩下四小时在思考为什么要醒。"},
                {"作业", "妈妈问作业写完没，我说快了，就差开始写了。"},
                {"体重秤", "体重秤上显示了一个数字，我决定不再相信科技。"},
        };
        library.put("0", texts(questions, now));
        library.put("5", texts(jokes, now));
    }

    private static List<Map<String, Object>> texts(String[][] entries, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            Map<String, Object> text = new HashMap<>();
            text.put("title", entries[i][0]);
            text.put("content", entries[i][1]);
            text.put("createTime", now - i * 3600000L);
            list.add(text);
        }
        return list;
    }

    public List<Feedback> feedbacks() {
        return feedbacks;
    }
}
