/*
 * Shows a twelve-cell sign-in reward board and plays a lottery-style highlight run after a
 * successful sign-in. Tapping the sign-in image calls requestSignIn, and its HTTP callbacks become
 * messages on handler. The success message records the reward, updates stored counters and calls
 * startRolling. A worker thread then sleeps for advanceDelay between ticks and posts one highlight
 * step per tick to the view, while a delayed message calls setTargetIndex to switch from speeding
 * up to slowing down. When the highlight has landed on the target twice, the dialog closes and
 * opens SignInResultDialogActivity; Close or Back open it early through launchResultActivity.
 */
package app.client.common.widget.dialog;

import app.core.model.SignInResult;
import app.core.lib.util.AppUtils;
import app.core.lib.util.DisplayUtils;
import app.core.lib.util.HtmlImageGetter;
import app.client.base.http.callback.BaseHttpCallback;
import app.client.base.http.callback.HttpRequest;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import app.core.common.prefs.PreferenceHelper;
import app.core.module.constants.ProgressCallback;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.SignInResultDialogActivity;
import com.module.views.SignInItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 签到
 */

public class SignInDialog extends Dialog implements View.OnClickListener, HandlerCallback {
    //滚动速度，40~130ms
    private static final int MIN_DELAY_MS = 40;
    /**
     * Upper bound for delayMs and the value every roll starts from, so the highlight always begins
     * at its slowest step.
     */
    private static final int MAX_DELAY_MS = 130;
    private ImageView signInImage;
    private Activity activity;
    private ImageView signInDoneImage;
    private ViewGroup rootView = null;
    private AutofitTextView signDaysText;

    /**
     * Replaced by showSignIn; it is read at indexes 0 to 11, so it must hold at least twelve
     * entries, matched by index to signItems.
     */
    private List<SignInResult> rewardList = new ArrayList<>();
    /**
     * The twelve cells in layout order; currentIndex walks them in this order and wraps from 11
     * back to 0.
     */
    private List<SignInItem> signItems = new ArrayList<>();
    /**
     * True while a sign-in request is in flight; onClick checks it so another tap sends no second
     * request, and both the success and failure messages clear it.
     */
    private boolean signing = false;
    private TextView descText;
    private ImageView arrowImage;
    private HtmlImageGetter typewriter;
    /**
     * Keeps the worker loop alive; it is cleared when the target is reached the second time, by
     * stopRolling, or by the worker once the activity finishes or the board leaves the window.
     */
    private boolean running = false;//是否在跑跳的过程中
    /**
     * Once setTargetIndex sets this, each tick adds delay and the target check starts counting.
     */
    private boolean rolling = false;//是否开始停止
    private int currentIndex = 0;    //当前摇动到了那个位置
    private int tickCount = 0;       //总共摇动次数
    /**
     * Also set by showSignIn to the cell already claimed, found through the stored sign_id.
     */
    private int targetIndex = 0;    //将停留在第几格
    private int delayMs = MAX_DELAY_MS;      //定时器频率
    private int signDays;
    /**
     * Built by the success message from the matching cell's name, image, type, id and amount plus
     * the response's title, message and description; the result activity receives it.
     */
    private SignInResult signInResult;
    private ProgressCallback callback;
    private long signId = 0;
    /**
     * Back opens the result activity when a roll is in progress and returns false, so the dialog's
     * own Back handling still runs; any other key returns true and is consumed.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                launchResultActivity();
                return false;//默认返回 false
            }
            return true;
        }
    };

    /**
     * Acts only while a roll is running and a result exists. stopRolling freezes the highlight on
     * selectedIndex and clears pending messages, so the delayed message 2 cannot open the activity
     * a second time.
     */
    private void launchResultActivity() {
        if (!running || signInResult == null) {
            return;
        }
        stopRolling();
        Intent intent = new Intent(activity, SignInResultDialogActivity.class);
        intent.putExtra("signInInfo", signInResult);
        activity.startActivity(intent);
    }

    /**
     * 计算下一次滚动间隔，即将停止时逐渐减速，否则逐渐加速
     *
     * @return 滚动间隔 40ms ~ 130ms
     */
    private long advanceDelay() {
        // Called once per tick from the worker thread. Starting at 130, nine ticks of minus 10
        // reach the 40 floor; after setTargetIndex, each tick adds 10 until the delay is back at
        // 130.
        tickCount++;
        if (rolling) {
            delayMs = delayMs + 10;//如果正要停止则延长滚动时间
            if (delayMs > MAX_DELAY_MS) {
                delayMs = MAX_DELAY_MS;
            }
        } else {
            delayMs = delayMs - 10;//如果继续滚动，则缩短定时器时长
            if (delayMs < MIN_DELAY_MS) {
                delayMs = MIN_DELAY_MS;
            }
        }
        return delayMs;
    }

    /**
     * Index in rewardList of the reward the server returned; it is the stop target and the cell
     * stopRolling leaves lit. It stays 0 if no id matches.
     */
    private int selectedIndex = 0;
    /**
     * Every request callback arrives here as a message: 1161 is success, 100000 is failure, 1
     * comes two seconds after startRolling and 2 comes one second after the highlight stops.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Drops the message once the activity is gone or finishing, so no view is updated and
            // no activity is started from it.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1161:
                    signing = false;

                    // Stores the signed-in flag and reports it through the callback before the
                    // response body is checked.
                    PreferenceHelper.putInt(activity, "signinStatus", 1);
                    if (callback != null) {
                        callback.onProgress(1, 0.0);
                    }

                    if (msg.obj != null) {
                        SignInResult desItem = (SignInResult) msg.obj;
                        // Finds the cell whose id equals the returned id and stops at the first
                        // match; selectedIndex keeps its old value if no cell matches.
                        for (int i = 0; i < 12; i++) {
                            SignInResult signInResult = rewardList.get(i);
                            if (signInResult.getId() == desItem.getId()) {
                                SignInDialog.this.signInResult = new SignInResult();
                                SignInDialog.this.signInResult.setName(signInResult.getName());
                                SignInDialog.this.signInResult.setImage(signInResult.getImage());
                                SignInDialog.this.signInResult.setType(signInResult.getType());
                                SignInDialog.this.signInResult.setId(signInResult.getId());
                                SignInDialog.this.signInResult.setAmount(signInResult.getAmount());
                                SignInDialog.this.signInResult.setTitle(desItem.getTitle());
                                SignInDialog.this.signInResult.setMessage(desItem.getMessage());
                                SignInDialog.this.signInResult.setDescription(desItem.getDescription());
                                selectedIndex = i;
                                break;
                            }
                        }
                        // Type 1 adds the amount to the stored red-packet total and reports the
                        // new total with progress code 2. Type 2 adds the amount, truncated, to
                        // the stored coins; for example, 5.9 adds 5.
                        if (desItem.getType() == 1) {
                            double redAmount = PreferenceHelper.getDouble(activity, "redPacketAmt");
                            redAmount = redAmount + desItem.getAmount();
                            PreferenceHelper.putString(activity, "redPacketAmt", "" + redAmount);
                            if (callback != null) {
                                callback.onProgress(2, redAmount);
                            }
                        } else if (desItem.getType() == 2) {
                            try {
                                int coinNum = (int) desItem.getAmount();
                                int coin = PreferenceHelper.getInt(activity, "coin", 0) + coinNum;
                                PreferenceHelper.putInt(activity, "coin", coin);
                            } catch (Exception e) {
                                System.out.println(AppUtils.formatException(e, -1));
                            }

                        }
                        // The roll starts only while the dialog is visible; otherwise the result
                        // is kept but nothing animates.
                        if (isShowing()) {
                            startRolling();
                        }
                    } else {
                        ToastUtil.show("数据返回错误");
                    }
                    // Runs whether or not the body was present: the day count goes up by one and
                    // the sign-in button is replaced by the done image.
                    signDays = signDays + 1;
                    signDaysText.setText("" + signDays);

                    signInDoneImage.setVisibility(View.VISIBLE);
                    signInImage.setVisibility(View.GONE);
                    break;
                // Two seconds into the roll, begins slowing toward the rewarded cell.
                case 1:
                    setTargetIndex(selectedIndex);
                    break;
                // Posted one second after the highlight stops, so the final cell stays visible
                // briefly before the result activity opens.
                case 2:
                    dismiss();
                    Intent intent = new Intent(activity, SignInResultDialogActivity.class);
                    intent.putExtra("signInInfo", signInResult);
                    activity.startActivity(intent);
                    break;
                // Shows the failure text passed by onRequestFailed and lets the sign-in image be
                // tapped again.
                case 100000:
                    signing = false;
                    ToastUtil.show((String) msg.obj);
                    break;
            }
        }
    };


    /**
     * Sends the uid and loginKey stored in preferences to the sign-in URL, tagged 1161, the code
     * the handler's success case handles.
     */
    private void requestSignIn() {
        signing = true;
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this,
                appCnf.getBaseUrl() + ApiUrls.SIGN_IN, 1161);
        HashMap<String, Object> hashMap = new HashMap<>();
        long uid = PreferenceHelper.getLong(activity, "uid", 0L);
        hashMap.put("uid", uid);
        String loginKey = PreferenceHelper.getString(activity, "loginKey", "");
        hashMap.put("loginKey", loginKey);
        request.send(hashMap, 0, null);
    }

    /**
     * Wraps the failure text in message 100000 so it is handled through handler, like the success
     * path.
     */
    @Override
    public void onFailure(String result, String url, int requestId, int msgWhat, int arg2, int arg3) {
        Message msg = new Message();
        msg.obj = result;
        msg.arg1 = msgWhat;
        msg.arg2 = requestId;
        msg.what = 100000;
        handler.sendMessage(msg);
    }

    /**
     * Counts how often the highlight has landed on targetIndex since slowing began; startRolling
     * resets it.
     */
    private int rollCount = 0;

    /**
     * Inflates the layout once and collects the twelve cells in order; content is shown only
     * through showDialog or showSignIn.
     */
    public SignInDialog(Activity activity, ProgressCallback callback) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.callback = callback;

        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(
                R.layout.ui_dialog_sigin_in, null);
        signDaysText = rootView.findViewById(R.id.sign_in_days_tv);
        ImageView closeImg = rootView.findViewById(R.id.close_img);
        SignInItem signItem1 = rootView.findViewById(R.id.sign_item1);
        SignInItem signItem2 = rootView.findViewById(R.id.sign_item2);
        SignInItem signItem3 = rootView.findViewById(R.id.sign_item3);
        SignInItem signItem4 = rootView.findViewById(R.id.sign_item4);
        SignInItem signItem5 = rootView.findViewById(R.id.sign_item5);
        SignInItem signItem6 = rootView.findViewById(R.id.sign_item6);
        SignInItem signItem7 = rootView.findViewById(R.id.sign_item7);
        SignInItem signItem8 = rootView.findViewById(R.id.sign_item8);
        SignInItem signItem9 = rootView.findViewById(R.id.sign_item9);
        SignInItem signItem10 = rootView.findViewById(R.id.sign_item10);
        SignInItem signItem11 = rootView.findViewById(R.id.sign_item11);
        SignInItem signItem12 = rootView.findViewById(R.id.sign_item12);
        signItems.add(signItem1);
        signItems.add(signItem2);
        signItems.add(signItem3);
        signItems.add(signItem4);
        signItems.add(signItem5);
        signItems.add(signItem6);
        signItems.add(signItem7);
        signItems.add(signItem8);
        signItems.add(signItem9);
        signItems.add(signItem10);
        signItems.add(signItem11);
        signItems.add(signItem12);
        signInImage = rootView.findViewById(R.id.sign_in_img);
        signInDoneImage = rootView.findViewById(R.id.sign_in_done_img);
        descText = rootView.findViewById(R.id.dec_tv);
        arrowImage = rootView.findViewById(R.id.arrow_operation_img);
        typewriter = new HtmlImageGetter(descText, activity, DisplayUtils.dpToPx(activity, 12.0F));
        // Outside taps do not close the dialog, so a roll can only be left through Close or Back,
        // which open the result first.
        setCanceledOnTouchOutside(false);
        closeImg.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        signInImage.setOnClickListener(this);
        setOnKeyListener(keyListener);
    }

    /**
     * Resets every roll field, lights only cell 0, schedules the switch to slowing for two seconds
     * later, then starts the worker thread.
     */
    public void startRolling() {

        running = true;
        rolling = false;
        delayMs = MAX_DELAY_MS;
        rollCount = 0;
        currentIndex = 0;
        for (int i = 0; i < 12; i++) {
            SignInItem signInItem = signItems.get(i);
            signInItem.setState(false);
        }
        signItems.get(0).setState(true);
        handler.sendEmptyMessageDelayed(1, 2000);

        // The thread only sleeps and posts; every view change happens in the posted runnable. A
        // step posted just before running was cleared can still run, so the step checks running
        // before changing cells.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(advanceDelay());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (activity.isFinishing() || rootView.getWindowToken() == null) {
                        running = false;
                        break;
                    }
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: from index 11 the step wraps to 0, turning cell 11 off and
                            // cell 0 on.
                            int lastIndex = currentIndex;
                            currentIndex++;
                            if (currentIndex >= signItems.size()) {
                                currentIndex = 0;
                            }
                            if (running) {
                                SignInItem signInItem1 = signItems.get(lastIndex);
                                signInItem1.setState(false);
                                SignInItem signInItem = signItems.get(currentIndex);
                                signInItem.setState(true);
                            }
                            // The target must be reached twice after slowing begins. With target 5
                            // and the highlight at 8 when slowing starts, the first pass over 5
                            // sets rollCount to 1, and after a full lap the second pass stops the
                            // roll there.
                            if (running && rolling) {
                                if (targetIndex == currentIndex) {//停留在目标位置
                                    rollCount++;
                                    if (rollCount >= 2) {
                                        running = false;
                                        handler.sendEmptyMessageDelayed(2, 1000);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Called by handler message 1; from the next tick the delay grows and landings on the new
     * target are counted.
     */
    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
        rolling = true;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Shows the board without filling the cells; showSignIn fills them and then shows.
     */
    public void showDialog() {
        getWindow().setContentView(rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.show();
    }

    @Override
    public void onSuccess(Object result, Object code, Object msg, Object url, int msgWhat, int requestId,
                                   int arg2, int arg3) {
        Message msg2 = new Message();
        msg2.obj = result;
        msg2.what = msgWhat;
        msg2.arg1 = requestId;
        handler.sendMessage(msg2);
    }

    /**
     * Lights only selectedIndex and drops every pending handler message, including the delayed 1
     * and 2.
     */
    public void stopRolling() {
        try {
            running = false;
            for (int i = 0; i < 12; i++) {
                signItems.get(i).setState(false);
            }
            signItems.get(selectedIndex).setState(true);
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    /**
     * @param signInInfos 签到奖励列表
     * @param isSign      是否已经签到
     */
    public void showSignIn(List<SignInResult> signInInfos, boolean isSign) {
        // Needs at least twelve entries; the first entry's sign-in day count is used for the whole
        // board.
        signId = PreferenceHelper.getLong(activity, "sign_id", 0L);
        rewardList = signInInfos;
        for (int i = 0; i < 12; i++) {
            SignInResult itemInfo = signInInfos.get(i);
            SignInItem signInItem = signItems.get(i);
            signInItem.setContent(itemInfo);
        }
        SignInResult desItem = signInInfos.get(0);
        signDays = desItem.getSignDays();
        if (isSign) {
            signInDoneImage.setVisibility(View.VISIBLE);
            signInImage.setVisibility(View.GONE);
            // If already signed, targetIndex is still 0 and a sign_id is stored, the cell with
            // that id is lit and becomes the target.
            if (targetIndex < 1 && signId > 0) {
                for (int i = 0; i < 12; i++) {
                    long id = signInInfos.get(i).getId();
                    if (signId == id) {
                        SignInItem signInItem = signItems.get(i);
                        signInItem.setState(true);
                        targetIndex = i;
                    }
                }
            }
        } else {
            signInDoneImage.setVisibility(View.GONE);
            signInImage.setVisibility(View.VISIBLE);
            // Not signed yet: the sign-in button shows and the target goes back to the first cell.
            targetIndex = 0;
        }

        signDaysText.setText("" + signDays);
        getWindow().setContentView(rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.show();

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Arrow toggles the description and flips its icon; Close opens the result first if a roll
        // is running; the sign-in image sends a request only when none is in flight and no roll is
        // running.
        if (viewId == R.id.arrow_operation_img) {
            if (descText.getVisibility() == View.VISIBLE) {
                descText.setVisibility(View.GONE);
                arrowImage.setImageResource(R.drawable.ic_sign_in_arrow_down);
            } else {
                descText.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.ic_sign_in_arrow_up);
            }
        } else if (viewId == R.id.close_img) {
            launchResultActivity();
            this.dismiss();
        } else if (viewId == R.id.sign_in_img) {
            if (!signing && !isRunning()) {
                requestSignIn();
            }
        }
    }
}
