/*
 * Handles task-related POST responses by request code: the task and treasure-box lists, coin and
 * red-packet balance updates, device info, and simple acknowledgements. Each branch reports
 * through onSuccess and passes back subType and extraData from the base class. A false "state"
 * goes to onFailure with the server's "msg", "data" and "result", and any exception becomes a
 * generic failure. Balance updates are written to preferences before the handler is called, so a
 * handler that reads preferences sees the new values.
 */
package app.client.base.http.callback;

import shared.lib.app.net.api.HandlerCallback;
import app.base.network.http.HttpPostRequest;
import app.base.network.http.CodecUtil;
import app.core.common.prefs.PreferenceHelper;
import app.core.lib.util.StringUtils;

import android.content.Context;

import com.module.common.base.CommonApplication;
import com.module.old.bean.DollDeviceInfo;
import com.module.old.bean.InviteRewardMine;
import com.module.old.bean.TaskInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务相关回调信息处理
 *
 */
public class TaskResponseCallback extends BaseHttpCallback {

    public Context mContext;

    @Override
    public void onError(String error) throws IOException {
        super.onError(error);
        // No null check here, so handlerCallback must be set before any request fails.
        handlerCallback.onFailure(error, error, 0, requestCode, 0, 0);
    }

    public TaskResponseCallback(Context context, HandlerCallback handlerCallback,
                                String url, int requestType) {
        this.requestCode = requestType;
        this.handlerCallback = handlerCallback;
        this.mContext = context;
        this.url = url;
        this.request = new HttpPostRequest(url, this, context);
    }

    @Override
    public void parseStream(InputStream data) throws IOException {
        try {
            String resStr = CodecUtil.readUtf8Stream(data);
            JSONObject resJson = new JSONObject(resStr);
            boolean success = resJson.getBoolean("state");

            if (success) {
                switch (requestCode) {

                    case 1700://任务与宝箱列表
                        parseTaskData(resJson);
                        break;

                    case 1701://更新金币与红包余额
                        // -1 marks a missing or non-numeric coin value, and the stored value is
                        // then left alone; a real 0, as in {"coin":0}, is still stored.
                        int coin = resJson.optInt("coin", -1);
                        if (coin > -1) {
                            PreferenceHelper.putInt(CommonApplication.getInstance(), "coin", coin);
                        }
                        double redPacketAmt = resJson.optDouble("redpacketAmt", -1);
                        if (redPacketAmt > -1) {
                            // The amount is stored as text made by string concatenation, so 12.5
                            // is saved as "12.5"; any value of 0 or more is written.
                            PreferenceHelper.putString(CommonApplication.getInstance(), "redPacketAmt", redPacketAmt + "");
                        }
                        // The award text is the first argument and extraData the second; subType
                        // fills all three int slots.
                        handlerCallback.onSuccess(resJson.optString("awardDesc", ""),
                                extraData, null, null, requestCode, subType, subType, subType);
                        break;

                    case 1702:
                        // Nothing is parsed from the body; the handler only gets extraData back,
                        // to match the answer to its request.
                        handlerCallback.onSuccess(extraData, null, null, null,
                                requestCode, subType, subType, subType);
                        break;

                    case 1703://设备信息
                        DollDeviceInfo dollDeviceInfo = null;
                        // If "dollBus" is missing, the handler receives null, so callers must
                        // allow for that.
                        JSONObject devceJson = resJson.optJSONObject("dollBus");
                        if (devceJson != null) {
                            dollDeviceInfo = new DollDeviceInfo();
                            dollDeviceInfo.parseInfo(devceJson);//基本信息
                            dollDeviceInfo.setStickerImg(devceJson.optString("stickerImg", ""));//贴图
                        }
                        handlerCallback.onSuccess(dollDeviceInfo, null, null, null,
                                requestCode, subType, subType, subType);
                        break;

                    case 1704:
                        // num fills two int slots in place of subType, and it defaults to 0 when
                        // absent.
                        int num = resJson.optInt("num", 0);
                        handlerCallback.onSuccess(resJson.optString("msg", ""),
                                null, null, null, requestCode, num, num, subType);
                        break;

                    default:
                        break;
                }
            } else {
                int result = resJson.optInt("result", 0);
                // optString("data") gives an empty string when the key is missing.
                handlerCallback.onFailure(resJson.optString("msg", ""), resJson.optString("data"),
                        result, requestCode, 0, 0);
            }
        } catch (Exception e) {
            // Exceptions thrown by the handler inside a success branch land here as well, so one
            // request can produce both a success and a failure call.
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...",
                    0, requestCode, 0, 0);
        }
    }

    /**
     *
     * 【详细描述】:解析任务列表、宝箱列表与邀请信息 <br/>
     */
    private void parseTaskData(JSONObject resJson) {
        List<TaskInfo> baseList = new ArrayList<TaskInfo>();//任务信息
        List<TaskInfo> giftList = new ArrayList<TaskInfo>();//宝箱信息
        InviteRewardMine inviteReward = null;//邀请信息

        // Declared outside the try so that the final onSuccess can pass it on.
        int currActiveness = 0;
        try {
            // Read as a string and parsed again: for a JSON array, optString returns its JSON
            // text, so this handles both a real array and an array encoded as a string.
            String boxStageInfos = resJson.optString("boxInfoList", "");
            currActiveness = resJson.optInt("currActiveness", 0);
            if (!StringUtils.isBlank(boxStageInfos)) {
                JSONArray boxArray = new JSONArray(boxStageInfos);
                int boxLen = boxArray.length();
                boolean hasBoxDefaultActive = false;//已选中宝箱
                for (int i = 0; i < boxLen; i++) {
                    JSONObject info = boxArray.getJSONObject(i);
                    TaskInfo box = new TaskInfo();
                    box.parseBoxInfo(info);

                    // Only the first box in array order that is still in STATE_UN and has a target
                    // above the current activeness is switched to STATE_NORMAL. Example: with
                    // activeness 40 and targets 20, 60 and 100, the box at 20 stays as it is, 60
                    // becomes normal, and 100 stays because the flag is already set.
                    if (box.getState() == box.STATE_UN
                            && box.getTargetValue() > currActiveness
                            && !hasBoxDefaultActive) {
                        box.setState(box.STATE_NORMAL);
                        hasBoxDefaultActive = true;
                    }
                    giftList.add(box);
                }
            }

            String taskInfos = resJson.optString("taskInfoList", "");
            if (!StringUtils.isBlank(taskInfos)) {
                JSONArray taskArray = new JSONArray(taskInfos);
                int taskLen = taskArray.length();
                for (int i = 0; i < taskLen; i++) {
                    JSONObject info = taskArray.getJSONObject(i);
                    TaskInfo task = new TaskInfo();

                    task.parseTaskInfo(info);
                    baseList.add(task);
                }
            }

            // If "inviteInfo" is absent, the invite argument stays null.
            if (null != resJson.optJSONObject("inviteInfo")) {
                JSONObject inInfo = resJson.optJSONObject("inviteInfo");
                inviteReward = new InviteRewardMine();
                inviteReward.parseInfoTask(inInfo);
            }
        } catch (Exception e) {
            // An error in any section throws away all the lists built so far, and the return stops
            // the success call below.
            handlerCallback.onFailure("请求失败，请稍后再试...", "请求失败，请稍后再试...",
                    0, requestCode, 0, 0);
            return;
        }

        // The order is tasks, boxes, invite info, then currActiveness in the first int slot and
        // subType in the second.
        handlerCallback.onSuccess(baseList, giftList, inviteReward, null,
                requestCode, currActiveness, subType, 0);
    }
}
