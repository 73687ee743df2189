/*
 * Turns the JSON reply of an HTTP POST into calls on a HandlerCallback. The constructor builds an
 * HttpPostRequest that reports back to this object, so the response arrives in parseStream and
 * transport errors arrive in onError. parseStream reads the "state" flag and branches on the
 * requestCode given at construction. Each branch either forwards one field or hands the object to
 * a private parser, which builds bean objects and ends in exactly one onSuccess or onFailure. The
 * requestCode, subType and extraData fields are shared by all branches and are echoed back so the
 * caller can tell replies apart.
 */
package app.client.base.http.callback;

import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;
import shared.lib.app.net.api.HandlerCallback;
import app.base.network.http.CodecUtil;
import app.base.network.http.HttpPostRequest;
import app.core.common.prefs.PreferenceHelper;
import app.core.common.util.AppLogger;

import android.content.Context;

import com.module.common.base.CommonApplication;
import com.module.old.bean.DollOrderInfo;
import com.module.old.bean.GameCoinBillInfo;
import com.module.old.bean.PayReqInfo;
import com.module.old.bean.RechargeCharterInfo;
import com.module.old.bean.RechargeInfo;
import com.module.old.bean.RedPackageInfo;
import com.module.old.bean.ShareInfo;
import com.module.old.bean.UserInfo;
import com.module.old.bean.WebpInfo;
import com.module.old.bean.WithdrawCashInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseHandler extends BaseHttpCallback {

    /**
     * Public and held for the object's lifetime; it is also the context handed to the
     * HttpPostRequest.
     */
    public Context context;

    /**
     * Every field the callbacks read is set here, so a handler is tied to one URL and one
     * requestCode for its whole life.
     */
    public ApiResponseHandler(Context context, HandlerCallback handlerCallback, String requestUrl, int requestCode) {

        this.requestCode = requestCode;
        this.handlerCallback = handlerCallback;
        this.context = context;
        this.url = requestUrl;
        // Must come after url is assigned, because the request is built from the field and
        // registers this object as its response listener.
        request = new HttpPostRequest(url, this, context);
        AppLogger.log("url", url);
    }

    @Override
    public void parseStream(InputStream responseStream) throws IOException {

        try {
            // getBoolean throws when "state" is missing or not a boolean, so such a reply goes to
            // the catch block and becomes the generic failure, not the server-failure branch.
            String json = CodecUtil.readUtf8Stream(responseStream);
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.getBoolean("state");
            if (success) {
                // A successful reply whose requestCode matches no branch below reaches the end
                // without calling the callback at all.
                if (requestCode == 1148 || requestCode == 1149) {

                    parsePayResponse(jsonObject);
                } else if (requestCode == 1001 ||
                        requestCode == 1002 ||
                        requestCode == 1003 ||
                        requestCode == 1008) {
                    // These four codes share one parser that needs a "user" object plus an
                    // optional "additionData" block.
                    parseUserAndRedPacket(jsonObject);
                } else if (requestCode == 1004) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    // A reply without a "data" object reports exchange 0; for example
                    // {"state":true,"result":"ok"} gives onSuccess("ok", 0, ...).
                    int exchange = dataObj != null ? dataObj.optInt("exchange") : 0;
                    AppLogger.log("code json", jsonObject.toString());
                    handlerCallback.onSuccess(jsonObject.optString("result"), exchange, null, null, requestCode,
                            0, 0, 0);
                } else if (requestCode == 1005) {
                    handlerCallback.onSuccess(jsonObject.optString("loginCodeUrl", ""), null, null, null, requestCode,
                            0, 0, 0);
                } else if (requestCode == 1006 || requestCode == 1010 ||
                        requestCode == 1513 || requestCode == 2000) {
                    handlerCallback.onSuccess(jsonObject.optString("result"), null, null, null,
                            requestCode, 0, 0, 0);

                } else if (requestCode == 1103) {
                    parseUserResponse(jsonObject);
                } else if (requestCode == 1151) {
                    parseRechargeInfo(jsonObject);
                } else if (requestCode == 1518) {
                    parseGameCoinBills(jsonObject);
                } else if (requestCode == 1532) {
                    parseShareResponse(jsonObject);
                } else if (requestCode == 1545) {
                    // The order number is read as a long and falls back to 0 when absent or not
                    // numeric.
                    handlerCallback.onSuccess(jsonObject.optLong("orderNum", 0L), null, null, null, requestCode,
                            0, 0, 0);
                } else if (requestCode == 1549) {
                    // A missing or null "order" produces neither onSuccess nor onFailure, so the
                    // caller receives no callback.
                    if (!jsonObject.isNull("order")) {
                        JSONObject dollOrderObj = jsonObject.getJSONObject("order");
                        parseDollOrder(dollOrderObj);
                    }
                } else if (requestCode == 3019) {
                    parseRechargeCharters(jsonObject);
                } else if (requestCode == 1134) {
                    parseRechargeCatalogs(jsonObject);
                } else if (requestCode == 1135) {
                    // These branches echo the inherited extraData and subType back in the second
                    // and sixth slots, unlike the branches that pass null and 0.
                    handlerCallback.onSuccess(jsonObject.optString("aliRes"), extraData, null, null, requestCode, subType,
                            0, 0);
                } else if (requestCode == 1136 || requestCode == 5002) {
                    handlerCallback.onSuccess(jsonObject.optString("wxRes"), extraData, null, null, requestCode, subType,
                            0, 0);
                } else if (requestCode == 1163) {
                    parseWithdrawResponse(jsonObject);
                } else if (requestCode == 4998) {
                    // The whole reply object is forwarded unparsed.
                    handlerCallback.onSuccess(jsonObject, extraData, null, null, requestCode, subType,
                            0, 0);
                } else if (requestCode == 4999 || requestCode == 1164) {
                    handlerCallback.onSuccess(jsonObject.optString("msg", ""), extraData, null, null, requestCode, subType,
                            0, 0);
                } else if (requestCode == 1165 || requestCode == 1168) {
                    handlerCallback.onSuccess(jsonObject.optString("result"), extraData, null, null, requestCode, subType,
                            0, 0);
                } else if (requestCode == 1166) {
                    handlerCallback.onSuccess(jsonObject.optString("url", ""), null, null, null, requestCode,
                            0, 0, 0);
                } else if (requestCode == 1167) {
                    handlerCallback.onSuccess(jsonObject.optString("result", ""), null, null, null, requestCode,
                            0, 0, 0);
                }
            } else {

                // On "state" false, the server's "result" field becomes the error code, defaulting
                // to 0.
                int code = jsonObject.optInt("result", 0);
                // For the login-group codes, code 120 puts the "forbid" text in the first slot
                // instead of "msg", so the caller can show it separately.
                if (code == 120 && (requestCode == 1003 ||
                        requestCode == 1001 ||
                        requestCode == 1002 ||
                        requestCode == 1008)) {
                    handlerCallback.onFailure(jsonObject.optString("forbid", ""), jsonObject.optString("msg", ""), code,
                            requestCode, 0, 0);
                } else {
                    handlerCallback.onFailure(jsonObject.optString("msg", ""), jsonObject.optString("data"), code, requestCode, 0, 0);
                }
            }
        } catch (Exception e) {
            // Any exception, including malformed JSON or a callback that throws, is printed to
            // standard output and turned into the fixed retry message with code 0.
            System.out.println(AppUtils.formatException(e, -1));
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

    @Override
    public void onError(String message) throws IOException {
        // The base handling runs first; the callback then gets the transport message in both text
        // slots with code 0.
        super.onError(message);
        handlerCallback.onFailure(message, message, 0, requestCode, 0, 0);
    }

    /**
     * Builds one summary from "withdrawInfo" plus a list from its nested "withdrawRecords" array.
     * Any exception while parsing reports the generic failure and skips onSuccess.
     */
    private void parseWithdrawResponse(JSONObject json) {

        WithdrawCashInfo withdrawCashInfo = null;
        List<WithdrawCashInfo> withdrawNotes = new ArrayList<>();
        try {
            JSONObject withDrawObj = json.optJSONObject("withdrawInfo");
            if (withDrawObj != null) {
                withdrawCashInfo = new WithdrawCashInfo();
                withdrawCashInfo.parseInfo(withDrawObj);
            }
            // The records array is read from inside the withdrawInfo object, not from the top
            // level of the reply.
            if (withDrawObj != null && !withDrawObj.isNull("withdrawRecords")) {
                JSONArray array = withDrawObj.getJSONArray("withdrawRecords");
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    WithdrawCashInfo info = new WithdrawCashInfo();
                    // Records use parseRecord while the summary uses parseInfo, so the same bean
                    // type is filled from two different JSON shapes.
                    info.parseRecord(obj);
                    withdrawNotes.add(info);
                }
            }

        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        // Read outside the try because optInt cannot throw; the balance goes in the seventh slot.
        int coinBalance = json.optInt("coin", 0);
        handlerCallback.onSuccess(withdrawCashInfo, withdrawNotes, null, null, requestCode, subType,
                coinBalance, 0);
    }

    /**
     * A missing "user" object makes getJSONObject throw, which turns into the generic failure.
     */
    private void parseUserResponse(JSONObject json) {
        UserInfo info = new UserInfo();
        try {
            JSONObject userObj = json.getJSONObject("user");
            info.parseUser(userObj);
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        handlerCallback.onSuccess(info, null, null, null, requestCode, subType, 0, 0);
    }

    private void parseShareResponse(JSONObject json) {
        ShareInfo info = new ShareInfo();
        try {
            info.parseInfo(json);
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        handlerCallback.onSuccess(info, null, null, null, requestCode, subType, 0, 0);
    }

    /**
     * A missing or null "list" still reports success, with an empty list.
     */
    private void parseGameCoinBills(JSONObject json) {
        List<GameCoinBillInfo> billInfos = new ArrayList<>();
        try {
            if (!json.isNull("list")) {
                JSONArray array = json.getJSONArray("list");
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws if any element is not an object, so one bad entry fails
                    // the whole reply.
                    JSONObject obj = array.getJSONObject(i);
                    GameCoinBillInfo info = new GameCoinBillInfo();
                    info.parseInfo(obj);
                    billInfos.add(info);
                }
            }
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        int coinBalance = json.optInt("coin", 0);
        handlerCallback.onSuccess(billInfos, null, null, null, requestCode, subType, coinBalance, 0);
    }

    private void parseRechargeInfo(JSONObject json) {
        // Stays null when "catalogs" is absent, and success is still reported with a null first
        // argument.
        RechargeInfo rechargeInfo = null;
        try {
            JSONObject rechargeObj = json.optJSONObject("catalogs");
            if (rechargeObj != null) {
                rechargeInfo = new RechargeInfo();
                rechargeInfo.parseData(json.optJSONObject("catalogs"));
            }
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        // Here extraData goes in the third slot, not the second used elsewhere.
        handlerCallback.onSuccess(rechargeInfo, null, extraData, null, requestCode, 0, 0, 0);
    }

    private void parseRechargeCharters(JSONObject json) {
        List<RechargeCharterInfo> chargerInfos = new ArrayList<>();
        try {
            // "data" may arrive as a JSON array or as a string holding one; optString yields its
            // text either way, which is then parsed again. For example, "[]" is not blank and
            // gives an empty list, and a missing field gives "" and skips parsing.
            if (!StringUtils.isBlank(json.optString("data", "")))
            {
                JSONArray array = new JSONArray(json.optString("data", ""));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    RechargeCharterInfo info = new RechargeCharterInfo();
                    info.parseData(obj);
                    chargerInfos.add(info);
                }
            }
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        handlerCallback.onSuccess(chargerInfos, null, null, null, requestCode, 0, 0, 0);
    }

    /**
     * Fills three lists from three catalog fields of the same shape; each one is optional and is
     * left empty when blank.
     */
    private void parseRechargeCatalogs(JSONObject json) {
        List<RechargeInfo> rechargeInfos = new ArrayList<>();
        List<RechargeInfo> groupInfos = new ArrayList<>();
        List<RechargeInfo> freePlayInfos = new ArrayList<>();
        try {
            if (!StringUtils.isBlank(json.optString("catalogs", ""))) {
                JSONArray array = new JSONArray(json.optString("catalogs", ""));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    RechargeInfo info = new RechargeInfo();
                    info.parseData(obj);
                    rechargeInfos.add(info);
                }
            }
            // Without a default, Android's org.json optString returns "" for a missing key, so the
            // blank check skips the block.
            if (!StringUtils.isBlank(json.optString("specialCatalogs"))) {
                JSONArray array = new JSONArray(json.optString("specialCatalogs"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    RechargeInfo info = new RechargeInfo();
                    info.parseData(obj);
                    groupInfos.add(info);
                }
            }

            if (!StringUtils.isBlank(json.optString("freePlayCatalogs"))) {
                JSONArray array = new JSONArray(json.optString("freePlayCatalogs"));
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    RechargeInfo info = new RechargeInfo();
                    info.parseData(obj);
                    freePlayInfos.add(info);
                }
            }

        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        // The "coin" value goes in the sixth slot, where other branches pass subType.
        int freeTimes = json.optInt("coin", 0);
        handlerCallback.onSuccess(rechargeInfos, groupInfos, extraData, freePlayInfos, requestCode, freeTimes, 0, 0);
    }

    /**
     * An absent "payUrl" gives an empty string; the referer defaults to "" and openInBrowser to
     * false.
     */
    private void parsePayResponse(JSONObject json) {
        PayReqInfo info = new PayReqInfo();
        try {
            String payUrl = json.optString("payUrl");
            String referer = json.optString("payRefer", "");
            boolean openInBrowser = json.optBoolean("openInBrowser", false);
            info.setPayUrl(payUrl);
            info.setPayReferer(referer);
            info.setOpenInBrowser(openInBrowser);
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        int coinBalance = json.optInt("coin", 0);
        handlerCallback.onSuccess(info, null, null, null, requestCode, subType, coinBalance, 0);
    }

    /**
     * Works in two stages: the login key and "user" object are required and any error there fails
     * the reply, while "additionData" is best effort and errors in it are swallowed.
     */
    private void parseUserAndRedPacket(JSONObject json) {
        UserInfo info = new UserInfo();

        try {
            String loginKey = json.optString("loginKey", "");
            info.setLoginKey(loginKey);

            JSONObject userObj = json.getJSONObject("user");
            info.parseUser(userObj);
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        RedPackageInfo redPackageInfo = null;
        int regReward = 0;
        int inviteReward = 0;
        try {
            // Without additionData the coin, status and shop fields keep their UserInfo defaults
            // and both rewards stay 0.
            JSONObject additionData = json.optJSONObject("additionData");
            if (additionData != null) {
                int userCoin = additionData.optInt("coin", 0);
                info.setCoin(userCoin);
                regReward = additionData.optInt("regReward", 0);
                inviteReward = additionData.optInt("inviteReward", 0);
                info.setSignInStatus(additionData.optInt("signinStatus", 0));
                info.setRedPacketAmt(additionData.optDouble("redPacketAmt", 0));
                info.setHasRedPacket(additionData.optInt("hasRedpacket", 0));
                info.setShopPoint(additionData.optInt("shopPoint", 0));
                info.setShopUrl(additionData.optString("shopUrl", ""));
                // These writes go to preferences through the application instance, not the
                // constructor's context, and happen before the callback runs.
                PreferenceHelper.putString(CommonApplication.getInstance(), "bus_owner_title", additionData.optString("busOwnerTitle", ""));
                PreferenceHelper.putString(CommonApplication.getInstance(), "bus_owner_url", additionData.optString("busOwnerUrl", ""));
                JSONObject redPackageObj = additionData.optJSONObject("redpacketRes");
                WebpInfo webpInfo = new WebpInfo();
                // Stored webp info is replaced on every reply that has additionData; without
                // "busOwnerRes" it is overwritten with blank values and a time of 0.
                if (additionData.optJSONObject("busOwnerRes") != null) {
                    webpInfo.parseOwner(additionData.optJSONObject("busOwnerRes"));
                    PreferenceHelper.saveWebpInfo(CommonApplication.getInstance(), webpInfo);
                } else {
                    webpInfo.setWebpUrl("");
                    webpInfo.setBusContent("");
                    webpInfo.setNameContent("");
                    webpInfo.setWebpTime(0);
                    PreferenceHelper.saveWebpInfo(CommonApplication.getInstance(), webpInfo);
                }
                // Parsed after the preference writes, so an exception in those writes leaves
                // redPackageInfo null.
                if (redPackageObj != null) {
                    redPackageInfo = new RedPackageInfo();
                    redPackageInfo.parseInfo(redPackageObj);
                }
            }

        } catch (Exception ex) {
            // ignore
        }

        // The registration and invite rewards fill the last two slots, and subType is passed as 0.
        handlerCallback.onSuccess(info, redPackageInfo, null, null, requestCode, 0, regReward, inviteReward);
    }

    /**
     * Reports the generic failure if DollOrderInfo cannot parse the object, and otherwise returns
     * the bean with subType echoed.
     */
    private void parseDollOrder(JSONObject json) {
        DollOrderInfo info = new DollOrderInfo();
        try {
            info.parseInfo(json);
        } catch (Exception e) {
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
            return;
        }

        handlerCallback.onSuccess(info, null, null, null, requestCode, subType, 0, 0);
    }
}
