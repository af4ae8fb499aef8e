/*
 * Builds every server address the app uses when the class is first loaded. It reads four system
 * properties and joins two base addresses with fixed paths. Because the fields are worked out once
 * at load time, a property set after first use changes nothing. Each public field is a mutable
 * static with no final, so code that writes one changes it for all readers.
 */
package cn.mitanor.catsup.configure;

public class RequestUrl {

    // The addresses are settings (system properties) so that runs and tests can point the app at
    // a server of their own; the values here are the defaults.
    private static String url = System.getProperty("catsup.app.url", "http://app.service.example:28088");
    private static String signInUrl = System.getProperty("catsup.signin.url", "http://uaa.service.example:28081");
    public static String socketHost = System.getProperty("catsup.socket.host", "203.0.113.10");
    /**
     * Integer.getInteger falls back to 4000 both when the property is missing and when its text
     * does not parse as an int.
     */
    public static int timePort = Integer.getInteger("catsup.socket.port", 4000);//时间服务端口

    //新版登录
    public static String myurl = url;
    /**
     * The three login endpoints hang off signInUrl, not url, so they can point at a different
     * server from the rest of the API.
     */
    public static String clientLogin = signInUrl + "/login";//登入接口
    public static String authorizeLogin = signInUrl + "/oauth/authorize";//客户端登入接口
    public static String tokenLogin = signInUrl + "/oauth/token";//登入接口

    /**
     * Every constant from here down is url plus a fixed path; for example, if catsup.app.url is
     * set to X, register becomes X + "/user/user/register".
     */
    public static String CLIENT_GETCODE = url + "/client/getCode";//客户端获取验证码
    public static String KEY = url + "/set/getsharekey";

    public static String getCode = url + "/user/user/getCode";//获取验证码
    public static String register = url + "/user/user/register";//注册
    public static String modifyPwd = url + "/user/user/modifyPwd";//修改密码
    public static String resetPwd = url + "/user/user/resetPwd";//重置密码
    public static String forgetPwd = url + "/user/user/resetPwd/getCode";//忘记密码

    public static String profit = url + "/account/userAccount/list/profit";//获取币列表
    public static String recharge = url + "/account/userAccount/recharge/bean";//充币
    public static String announce = url + "/e/gameSession/announce/record";//开奖纪录
    public static String detail = url + "/e/product/detail";//商品详情
    /**
     * baskOrder, product and productCategory end with a slash, so callers are expected to append a
     * further path segment or id directly.
     */
    public static String baskOrder = url + "/game/baskOrder/";//晒单列表
    public static String product = url + "/e/product/";//商品
    public static String particiAthletics = url + "/e/gameSession/participationRvecordAthletics";//赛马
    public static String transaction = url + "/e/gameSession/announce";//交易类型
    public static String pastRecord = url + "/e/gameSession/pastRecord";//往期开奖
    public static String queryGame = url + "/e/product/queryGame";//赛马type
    public static String management = url + "/account/userAccount/account/management/list";//获取账户列表
    public static String userInfo = url + "/account/userAccount/userInfo";//获取个人信息
    public static String feedBack = url + "/user/feedBack/tickling";//意见反馈编辑器
    public static String addressList = url + "/user/address/list/address";//获取地址列表
    public static String deleteAddress = url + "/user/address/del/address";//删除地址
    public static String operation = url + "/user/address/operation/address";//添加/操作地址
    public static String query = url + "/account/userAccount/query/account/info";//充币页面
    public static String presentation = url + "/account/userAccount/user/presentation";//立即提现
    public static String perfect = url + "/account/userAccount/perfect/account";//完善信息
    public static String message = url + "/ad/message";//首页底部广告栏信息
    public static String advertisment = url + "/ad/advertisment";//首页banner图
    public static String libraryList = url + "/user/library/list";//集卡列表
    public static String uploadImage = url + "/game/baskOrder/uploadImage";//上传图片
    public static String before = url + "/game/baskOrder/before";//按下是 出现的晒单信息
    /**
     * upsunburn is built on "/baskOrder/sunburn", while baskOrderSunburn below uses
     * "/game/baskOrder/sunburn"; the two produce different addresses.
     */
    public static String upsunburn = url + "/baskOrder/sunburn";//发布晒单
    public static String appVersion = url + "/account/appVersion";//版本号
    public static String findShareRecord = url + "/user/share/findShareRecord";//查询分享币记录
    public static String drawBeans = url + "/user/share/drawBeans";//领取币
    public static String shareUrl = url + "/user/share/share";//分享地址
    public static String teamInformation = url + "/user/team/teamInformation";//团队额度
    public static String myBaskOrder = url + "/game/baskOrder/order";//我的晒单
    public static String editAddress = url + "/game/baskOrder/order/editAddress";//编辑我的地址
    public static String nickName = url + "/user/user/update/nickName";//编辑昵称
    public static String baskOrderSunburn = url + "/game/baskOrder/sunburn";//晒单列表全部
    public static String productCategory = url + "/e/productCategory/";//商品列表


    /**
     * These six endpoints cover the game flow, and most of them share the "/game/joinGame" prefix.
     */
    public static String conductproduct = url + "/e/gameSession/conduct/product";//各种商品详情页
    public static String joinGame = url + "/game/joinGame/arena/answer";//竞技提交
    public static String closure = url + "/game/joinGame/closure/game";//休闲结束竞技提交信息
    public static String gameOverMultiplier = url + "/game/joinGame/gameOverMultiplier";//休闲结束
    public static String casualGame = url + "/game/joinGame/casualGame";//休闲设置
    public static String prompt = url + "/game/joinGame/prompt";//休闲答案


}
