/*
 * Maps each request a screen makes to one URL and hands it to HttpClient, so screens never build
 * requests themselves. App-server calls join BASE_URL with a path and go through HttpClient.post,
 * which sends params as a form and splits the JSON answer into code, msg and data text. The four
 * place searches go through HttpClient.get with a vendor URL and get the raw body back. The
 * boolean each method passes is the loading flag that HttpClient gives to the call's
 * LoggingInterceptor. No state is shared here and each call stands alone, but params must be a
 * map, never null, because both HttpClient methods walk its entries.
 */
package com.app.domain.zkt.api;

import android.app.Activity;

import java.util.Map;

/**
 * Every request the screens make. The app's own calls POST their params as a form to the app
 * server; the place searches GET the map vendors' web search with the params as query. Each
 * answer reaches the callback on the main thread.
 */
public final class ApiEndpoints {

    /**
     * Ends with a slash, so each path below is appended without one; changing the host here moves
     * every app-server call at once.
     */
    private static final String BASE_URL = "http://www.app-server.example/";

    /**
     * Private and empty because the class holds only static calls.
     */
    private ApiEndpoints() {
    }

    /**
     * 发送短信验证码 (mobile, event)
     */
    public static void requestSmsSend(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // A JSON answer reaches onSuccess whatever its code, so the caller checks the result code
        // before treating the SMS as sent; only a network failure or a non-JSON body reaches
        // onError.
        HttpClient.post(activity, BASE_URL + "api/sms/send", params, true, callback);
    }

    /**
     * 验证码登录 (mobile, captcha, device_id); data {token}
     */
    public static void requestMobileLogin(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // data arrives as the object's JSON text, not as a parsed map, so the caller builds a
        // JSONObject from it to read token.
        HttpClient.post(activity, BASE_URL + "api/user/mobilelogin", params, true, callback);
    }

    /**
     * 密码登录 (account, password, device_id); data {token}
     */
    public static void requestLogin(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Same answer shape as mobile login; a null password in params is sent as the text "null",
        // since HttpClient writes every value with String.valueOf.
        HttpClient.post(activity, BASE_URL + "api/user/login", params, true, callback);
    }

    /**
     * 微信登录 (platform, code); data {is_bind, token}
     */
    public static void requestThirdPartyLogin(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // is_bind and token both sit inside the single data text, so the caller parses it once to
        // read both.
        HttpClient.post(activity, BASE_URL + "api/user/third", params, true, callback);
    }

    /**
     * 第三方账号绑定手机 (mobile, captcha, token); data {token}
     */
    public static void requestBindMobile(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // The token sent here is an input field; the token in the answer comes back inside the
        // data text.
        HttpClient.post(activity, BASE_URL + "api/user/bindmobile", params, true, callback);
    }

    /**
     * 用户信息 (token); data UserBean
     */
    public static void requestUserInfo(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // data is the user object as JSON text; turning it into a UserBean is left to the caller.
        HttpClient.post(activity, BASE_URL + "api/user/info", params, true, callback);
    }

    /**
     * 退出登录 (token); the answer is not looked at
     */
    public static void requestLogout(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Passes loading false; the callback is still invoked on either outcome, so it must not be
        // null even though the answer is ignored.
        HttpClient.post(activity, BASE_URL + "api/user/logout", params, false, callback);
    }

    /**
     * 找回密码 (mobile, newpassword, captcha)
     */
    public static void requestResetPassword(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Sends no token, unlike requestChangePassword below.
        HttpClient.post(activity, BASE_URL + "api/user/resetpwd", params, true, callback);
    }

    /**
     * 修改密码 (token, mobile, newpassword, captcha)
     */
    public static void requestChangePassword(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // A key left out of params is simply absent from the form, while a key mapped to null is
        // sent as "null".
        HttpClient.post(activity, BASE_URL + "api/user/changepwd", params, true, callback);
    }

    /**
     * 上传位置 (token, lon, lat); runs in the background
     */
    public static void requestSetAddress(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Passes loading false; lon and lat go out as text through String.valueOf, so a double
        // 116.4 is sent as "116.4".
        HttpClient.post(activity, BASE_URL + "api/user/setaddress", params, false, callback);
    }

    /**
     * 协议页 (id); data {url}
     */
    public static void requestProtocol(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // data {url} comes back as object text, which the caller parses to read url.
        HttpClient.post(activity, BASE_URL + "api/common/protocol", params, true, callback);
    }

    /**
     * 单页 (type); data {url}
     */
    public static void requestPage(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Same answer shape as requestProtocol, but chosen by type instead of id.
        HttpClient.post(activity, BASE_URL + "api/common/page", params, true, callback);
    }

    /**
     * 首页轮播图; data [BannerBean]
     */
    public static void requestBanners(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // No params are listed, but an empty map is still needed because post walks
        // params.entrySet().
        HttpClient.post(activity, BASE_URL + "api/common/banners", params, true, callback);
    }

    /**
     * 资讯列表 (type, page); data NewsBean
     */
    public static void requestArticleList(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // page is sent as text: an int 2 goes out as "2"; data is the whole paged object as JSON
        // text.
        HttpClient.post(activity, BASE_URL + "api/article/list", params, true, callback);
    }

    /**
     * 最新开通会员; data [NewVipBean]; runs in the background
     */
    public static void requestNewVipUsers(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // loading false as with requestSetAddress; data is array text.
        HttpClient.post(activity, BASE_URL + "api/vip/newusers", params, false, callback);
    }

    /**
     * 行业分类; data [CaterGory]
     */
    public static void requestCategoryList(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Takes no params; pass an empty map.
        HttpClient.post(activity, BASE_URL + "api/category/list", params, true, callback);
    }

    /**
     * 商圈热门关键字; data [KeyWordBean]
     */
    public static void requestKeywordList(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // An empty list arrives as "[]", not null; data is null only when the answer has no data
        // or a JSON null.
        HttpClient.post(activity, BASE_URL + "api/information/keywords", params, true, callback);
    }

    /**
     * 代理邀请图; data {agency_invite_img, entrepreneur_invite_img}
     */
    public static void requestInviteImage(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Both image fields arrive inside one object text.
        HttpClient.post(activity, BASE_URL + "api/common/inviteimage", params, true, callback);
    }

    /**
     * 消息列表 (page, token); data MsgBean
     */
    public static void requestMessages(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Paged like requestArticleList; page and token both travel in the form body, not the URL.
        HttpClient.post(activity, BASE_URL + "api/message/list", params, true, callback);
    }

    /**
     * 意见反馈 (content, token)
     */
    public static void requestFeedback(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // A successful answer may carry no data, in which case result data is null, so the caller
        // must not assume a data string.
        HttpClient.post(activity, BASE_URL + "api/feedback/add", params, true, callback);
    }

    /**
     * 会员套餐 (token); data [Price]
     */
    public static void requestVipRules(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // data is array text of price rules; the callback must parse it before a rule can be
        // chosen.
        HttpClient.post(activity, BASE_URL + "api/vip/rules", params, true, callback);
    }

    /**
     * 购买会员 (type, vip_rules_id, token); data WeChat pay params
     */
    public static void requestBuyVip(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // The pay params come back as object text and pass through HttpClient untouched apart from
        // being split out of code and msg.
        HttpClient.post(activity, BASE_URL + "api/vip/buy", params, true, callback);
    }

    /**
     * 可激活的会员时长 (token); data [CodeDateBean]
     */
    public static void requestEntrepreneurVipRules(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Array text again; an empty array arrives as "[]".
        HttpClient.post(activity, BASE_URL + "api/entrepreneur/viprules", params, true, callback);
    }

    /**
     * 激活码套餐 (token); data [BuyCodeBean]
     */
    public static void requestCdkeyRules(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Answer data is array text of packages, parsed by the caller.
        HttpClient.post(activity, BASE_URL + "api/cdkey/rules", params, true, callback);
    }

    /**
     * 购买激活码 (type, cdkey_rules_id, token); data WeChat pay params
     */
    public static void requestBuyCdkey(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Same answer shape as requestBuyVip: object text holding the pay params.
        HttpClient.post(activity, BASE_URL + "api/cdkey/buy", params, true, callback);
    }

    /**
     * 用激活码开通会员 (user_id, rules_id, token)
     */
    public static void requestVipActivation(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // user_id and rules_id are sent as text, whatever type the map holds.
        HttpClient.post(activity, BASE_URL + "api/cdkey/activate", params, true, callback);
    }

    /**
     * 我的邀请码 (token); data ShareBean
     */
    public static void requestShare(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // data is one object's JSON text, not an array.
        HttpClient.post(activity, BASE_URL + "api/share/info", params, true, callback);
    }

    /**
     * 绑定邀请人 (code, token)
     */
    public static void requestBindInviter(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Only code and the result matter; data may be null.
        HttpClient.post(activity, BASE_URL + "api/share/bindinviter", params, true, callback);
    }

    /**
     * 我邀请的用户 (token, page); data ShareListBean
     */
    public static void requestUserChildren(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Paged; the page number goes in the form with the token.
        HttpClient.post(activity, BASE_URL + "api/share/children", params, true, callback);
    }

    /**
     * 申请创业者 (token, name, wechat, phone)
     */
    public static void requestEntrepreneurApply(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // All four fields are form fields; a null value is sent as "null".
        HttpClient.post(activity, BASE_URL + "api/entrepreneur/apply", params, true, callback);
    }

    /**
     * 申请地区代理 (token, name, wechat, phone, address)
     */
    public static void requestAgentApply(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Same as requestEntrepreneurApply with address added.
        HttpClient.post(activity, BASE_URL + "api/agent/apply", params, true, callback);
    }

    /**
     * 代理的会员列表 (type, token, page); data MyVipBean
     */
    public static void requestAgentUserList(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // type, token and page travel together in the form; data is one paged object's text.
        HttpClient.post(activity, BASE_URL + "api/agent/userlist", params, true, callback);
    }

    /**
     * 创业者开通的会员 (token); data [VipListBean]
     */
    public static void requestEntrepreneurUsers(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // data is array text; an empty list reads "[]".
        HttpClient.post(activity, BASE_URL + "api/entrepreneur/users", params, true, callback);
    }

    /**
     * 余额 (token); data is the balance as text
     */
    public static void requestBalance(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // A numeric balance is turned into text by HttpClient: a JSON 12.5 arrives as "12.5", a
        // JSON string as it is.
        HttpClient.post(activity, BASE_URL + "api/user/balance", params, true, callback);
    }

    /**
     * 余额明细 (token, page); data AccountDefBean
     */
    public static void requestMoneyLog(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Paged object text whose paging numbers are themselves text.
        HttpClient.post(activity, BASE_URL + "api/money/log", params, true, callback);
    }

    /**
     * 提现账户 (token); data [CashAccBean]
     */
    public static void requestGetAccount(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Array text of accounts; each account parsed from it can be put into a Bundle.
        HttpClient.post(activity, BASE_URL + "api/account/list", params, true, callback);
    }

    /**
     * 银行列表; data [BankListBean]
     */
    public static void requestBankList(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Needs an empty map; data is array text.
        HttpClient.post(activity, BASE_URL + "api/account/banks", params, true, callback);
    }

    /**
     * 添加提现账户 (username, mobile, bankCode, cardCode, token)
     */
    public static void requestAddAccount(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // bankCode is expected to be the code of a bank from requestBankList.
        HttpClient.post(activity, BASE_URL + "api/account/add", params, true, callback);
    }

    /**
     * 提现 (token, account_id, money)
     */
    public static void requestWithdraw(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // money is sent with String.valueOf, so a double 100.0 goes out as "100.0".
        HttpClient.post(activity, BASE_URL + "api/withdraw/apply", params, true, callback);
    }

    /**
     * 提现记录 (page, token); data CashDetailBean
     */
    public static void requestWithdrawLog(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Paged object text, read page by page with page in the form.
        HttpClient.post(activity, BASE_URL + "api/withdraw/log", params, true, callback);
    }

    /**
     * 商圈列表 (keyword, province, city, district, token, page); data TradingListBean
     */
    public static void requestAllInformation(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Six fields in one form; empty province, city or district are sent as empty strings,
        // nulls as "null".
        HttpClient.post(activity, BASE_URL + "api/information/list", params, true, callback);
    }

    /**
     * 商圈详情 (id, token); data TradingDetailBean
     */
    public static void requestTradingDetail(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // data is one object's JSON text.
        HttpClient.post(activity, BASE_URL + "api/information/detail", params, true, callback);
    }

    /**
     * 我的发布 (token); data [MyTradingBean]
     */
    public static void requestReleaseList(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Array text, one entry per published item.
        HttpClient.post(activity, BASE_URL + "api/information/mine", params, true, callback);
    }

    /**
     * 发布商圈 (title, image, province, city, district, address, phone, introduction, token)
     */
    public static void requestAddInformation(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // image is sent as a text form field like the rest.
        HttpClient.post(activity, BASE_URL + "api/information/add", params, true, callback);
    }

    /**
     * 编辑商圈 (id and the add fields)
     */
    public static void requestEditInformation(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Same form as requestAddInformation plus id.
        HttpClient.post(activity, BASE_URL + "api/information/edit", params, true, callback);
    }

    /**
     * 删除商圈 (id, token)
     */
    public static void requestDeleteInformation(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Only the result code matters; data may be null.
        HttpClient.post(activity, BASE_URL + "api/information/delete", params, true, callback);
    }

    /**
     * Baidu place search (query, region, page_size, page_num, city_limit); data is Baidu's whole
     * answer.
     */
    public static void searchBaiduPlaces(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // Goes through get, so params become URL query parameters and code is "1" for any HTTP
        // 200, whatever the body says.
        HttpClient.get(activity, "http://api.map.baidu.com/place/v2/search", params, false, callback);
    }

    /**
     * AMap keyword search (keywords, city, offset, page, citylimit); data is AMap's whole answer.
     */
    public static void searchAmapText(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // A non-200 answer gives code such as "404" with the HTTP message in msg, still through
        // onSuccess.
        HttpClient.get(activity, "http://restapi.amap.com/v3/place/text", params, false, callback);
    }

    /**
     * AMap search around a point (keywords, location, offset, page, radius, extensions); data is
     * AMap's whole answer.
     */
    public static void searchAmapAround(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // location is one query value; addQueryParameter percent-encodes it, so a comma-joined
        // location travels with its comma as %2C.
        HttpClient.get(activity, "http://restapi.amap.com/v3/place/around", params, false, callback);
    }

    /**
     * Tencent place search (keyword, region, page_size, region_fix, page_index); data is
     * Tencent's whole answer.
     */
    public static void searchQqPlaces(Activity activity, Map<String, ?> params, HttpClient.Callback callback) {
        // The whole body lands in data unparsed; onError fires only when the request itself fails.
        HttpClient.get(activity, "http://apis.map.qq.com/ws/place/v1/search", params, false, callback);
    }
}
