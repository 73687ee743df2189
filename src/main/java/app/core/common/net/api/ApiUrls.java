/*
 * Paths of the game server's form-style endpoints. Every constant is a path relative to the
 * server base URL of the config reply ("http.api", read through AppConfig.getBaseUrl() or
 * getServerUrl(), which ends in '/'), so callers build a request URL as base + path. The stand-in
 * server (stubs.server.StubServer) answers the same paths.
 */
package app.core.common.net.api;

public final class ApiUrls {

    private ApiUrls() {
    }

    // Account and phone
    /** SMS check code: number, code (country code), checkCodeType, imei; data.exchange = 1 when the number belongs to another account. */
    public static final String CHECK_CODE = "api/phone/checkcode/send";
    /** Binds a phone to the signed-in account: uid, loginKey, number, checkCode. */
    public static final String BIND_PHONE = "api/phone/user/bind";
    /** Daily sign-in: uid, loginKey. */
    public static final String SIGN_IN = "api/user/signin/do";
    /** JSON report posted by the notifier (uid, loginKey in headKey, optional watch_ids). */
    public static final String POST_PATH = "api/user/notify/post";

    // Invitation
    public static final String INVITE_CODE_INFO = "api/user/invite/info";
    /** type, inviteCode. */
    public static final String COMMIT_INVITE_CODE = "api/user/invite/commit";
    public static final String INVITE_BG_PATH = "api/user/invite/bg";
    public static final String REWARD_INFO_PATH = "api/user/invite/reward/info";
    /** rewardId. */
    public static final String REWARD_CLAIM_PATH = "api/user/invite/reward/claim";
    /** id, key (invite key, share code or "doll_win"), resultId: the share texts (ShareInfo). */
    public static final String SHARE_INFO = "api/share/info";

    // Dolls won
    /** Dolls of another user: userId, lastId. */
    public static final String USER_DOLL_LIST = "api/user/doll/list";
    /** id of the won-doll record. */
    public static final String DOLL_DETAIL = "api/user/doll/detail";
    /** udollId. */
    public static final String EXPRESS_INFOS = "api/user/doll/express";
    /** id, dollId. */
    public static final String RECYCLE_DOLL = "api/user/doll/recycle";
    /** id: doll exchanged for coins. */
    public static final String EXCHANGE_DOLL = "api/user/doll/exchange/coin";
    /** dollId: tip of the card / credit exchange page. */
    public static final String DOLL_EXCHANGE_TIP = "api/user/doll/exchange/tip";
    /** id, dollId, phone. */
    public static final String DOLL_EXCHANGE = "api/user/doll/exchange";
    /** dollId: tip of the manual check page. */
    public static final String SUBMIT_DOLL_CHECK = "api/user/doll/check/tip";
    /** id, dollId, remark. */
    public static final String SUBMIT_REMARK = "api/user/doll/check/submit";

    // Game records and appeals
    /** lastId. */
    public static final String GAME_RECORDS = "api/game/record/list";
    /** optId. */
    public static final String APPEAL_INFO = "api/game/appeal/info";
    /** optId, reason (chosen row). */
    public static final String APPEAL_SUBMIT = "api/game/appeal/submit";
    /** optId, reason (typed text). */
    public static final String SUBMIT_APPEAL_REASON = "api/game/appeal/other/submit";

    // Shipping and addresses
    public static final String APPLY_CHECK = "api/user/doll/shipped/check";
    public static final String DEFAULT_ADDRESS = "api/user/address/default";
    /** receiver, phone, province, city, district, fullAddress, isDefault (EDIT_ADDRESS adds id). */
    public static final String ADD_ADDRESS = "api/user/address/add";
    public static final String EDIT_ADDRESS = "api/user/address/edit";
    /** udollId. */
    public static final String SHIPPABLE_DOLL_LIST = "api/user/doll/shippable/list";
    /** dollList. */
    public static final String CALCULATE_POSTAGE = "api/user/doll/shipped/postage";
    /** dollList, addressId, remark; reply orderNum. */
    public static final String APPLY_SHIPPED = "api/user/doll/shipped/apply";
    /** Dolls of the signed-in user, type: 0 kept, 1 shipping (applied, shipped, refused), 2 exchanged or recycled. */
    public static final String MY_DOLL_LIST = "api/user/doll/mine";
    public static final String ADDRESS_LIST = "api/user/address/list";
    /** id. */
    public static final String DELETE_ADDRESS = "api/user/address/delete";
    /** id. */
    public static final String SET_DEFAULT_ADDRESS = "api/user/address/default/set";
}
