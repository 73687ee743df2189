/*
 * Shows a dialog for setting up a PK match and sends the create request. The player picks a count
 * from up to ten option views, can turn on a password, and submits. The server result is mapped to
 * a toast, a result callback to the listener, an enter-room prompt, or a room-card recharge
 * prompt. createAndShow must be used so the game settings and option labels are in place before
 * the dialog shows; the shared roomInfo field carries the room from the server reply to the
 * enter-room action.
 */
package game.room.pkdialog;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.game.PkApi;
import lib.core.support.util.ToastUtil;
import app.core.base.rx.ResultObserver;
import app.core.base.rx.BoolSupplier;
import lib.core.base.config.AppConfig;
import app.dialog.PicDialog;
import model.result.DollBean;
import app.net.intercept.ServiceLocator;



import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.module.common.bean.JumpRoomBean;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.game.R;
import com.module.game.databinding.GameDialogRoomPkCreateBinding;
import com.module.game.pk.GameToCreatePkResult;

import java.util.ArrayList;
import java.util.List;

public class PkCreateDialog extends Dialog {

    /**
     * Starts at 2 so it matches the option view that the constructor marks as selected; 0 stands
     * for the "max" option.
     */
    private int pkCount = 2;

    /**
     * Set only when the server replies with result 10, and read when the player confirms the
     * enter-room tip.
     */
    private DollBean roomInfo;

    private int cardType;
    private int gameType;
    private int playerLimit;
    private PicDialog tipsDialog;
    private Disposable createDisposable;
    private List<Integer> pkCounts;
    private ResultListener listener;
    /**
     * Kept in the same order as the entries of pkCounts, so index i of one labels index i of the
     * other.
     */
    private List<TextView> countViews;
    private GameDialogRoomPkCreateBinding binding;
    /**
     * The option that currently shows the selected background, so selectCount can restore the
     * previous one.
     */
    private View selectedView;

    public PkCreateDialog(@NonNull Context context) {
        super(context, R.style.GameMyDialogStyle);

        // Inflated with no parent and set as the whole window content; the width is then forced to
        // match the screen.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.game_dialog_room_pk_create, null, false);
        ViewGroup view = (ViewGroup) binding.getRoot();
        getWindow().setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        countViews = new ArrayList<>();
        countViews.add(binding.pkCount2);
        countViews.add(binding.pkCount3);
        countViews.add(binding.pkCount4);
        countViews.add(binding.pkCount5);
        countViews.add(binding.pkCount6);
        countViews.add(binding.pkCount8);
        countViews.add(binding.pkCount10);
        countViews.add(binding.pkCount15);
        countViews.add(binding.pkCount20);
        countViews.add(binding.pkCountX);
        binding.pkCount2.setOnClickListener(this::onPKCreateClick);
        binding.pkCount3.setOnClickListener(this::onPKCreateClick);
        binding.pkCount4.setOnClickListener(this::onPKCreateClick);
        binding.pkCount5.setOnClickListener(this::onPKCreateClick);
        binding.pkCount6.setOnClickListener(this::onPKCreateClick);
        binding.pkCount8.setOnClickListener(this::onPKCreateClick);
        binding.pkCount10.setOnClickListener(this::onPKCreateClick);
        binding.pkCount15.setOnClickListener(this::onPKCreateClick);
        binding.pkCount20.setOnClickListener(this::onPKCreateClick);
        binding.pkCountX.setOnClickListener(this::onPKCreateClick);
        binding.pkCreateDone.setOnClickListener(this::onPKCreateClick);
        binding.pkShuoming.setOnClickListener(this::onPKCreateClick);
        // The loading overlay shares the click handler, but no branch matches its id, so taps on
        // it do nothing while a request runs.
        binding.dialogLoading.setOnClickListener(this::onPKCreateClick);
        binding.btnPkClose.setOnClickListener(this::onPKCreateClick);
        selectedView = binding.pkCount2;
        // Ticking the password option enables the password field; unticking disables it.
        binding.gameYeuzhanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.gamePkPw.setEnabled(isChecked);
            }
        });
    }

    /**
     * Fields are set before bindCountViews runs, because that method reads pkCounts to label and
     * hide the option views.
     */
    public static PkCreateDialog createAndShow(Context context, int gameType, int cardType, int playerLimit, List<Integer> pkCounts) {
        PkCreateDialog dialog = new PkCreateDialog(context);
        dialog.gameType = gameType;
        dialog.cardType = cardType;
        dialog.playerLimit = playerLimit;
        dialog.pkCounts = pkCounts;
        dialog.bindCountViews();
        dialog.show();

        return dialog;
    }

    /**
     * Shows one view per entry in pkCounts and hides the rest. For example, counts [3, 5, 0] show
     * three views labelled 3, 5 and the max text. If pkCounts is null, every view keeps its layout
     * state.
     */
    private void bindCountViews() {
        if (pkCounts == null) return;
        pkCount = pkCounts.isEmpty() ? pkCount : pkCounts.get(0);

        for (int i = 0; i < countViews.size(); i++) {
            TextView textView = countViews.get(i);

            textView.setVisibility(i < pkCounts.size() ? View.VISIBLE : View.GONE);
            if (i < pkCounts.size()) {
                int pkCount = pkCounts.get(i);
                if (pkCount == 0) {
                    textView.setText(getContext().getString(R.string.pk_item_max));
                } else {
                    textView.setText("" + pkCount);
                }
            }
        }
    }

    /**
     * The count sent to the server is the one the clicked view shows: its entry of the server's
     * list, or without a list the count of the view's id.
     */
    public void onPKCreateClick(View v) {
        int id = v.getId();

        if (id == R.id.pk_count2) {
            selectCount(v, 2);
        } else if (id == R.id.pk_count3) {
            selectCount(v, 3);
        } else if (id == R.id.pk_count4) {
            selectCount(v, 4);
        } else if (id == R.id.pk_count5) {
            selectCount(v, 5);
        } else if (id == R.id.pk_count6) {
            selectCount(v, 6);
        } else if (id == R.id.pk_count8) {
            selectCount(v, 8);
        } else if (id == R.id.pk_count10) {
            selectCount(v, 10);
        } else if (id == R.id.pk_count15) {
            selectCount(v, 15);
        } else if (id == R.id.pk_count20) {
            selectCount(v, 20);
        } else if (id == R.id.pk_countX) {
            selectCount(v, 0);
        } else if (id == R.id.pk_create_done) {
            submitCreate();
        } else if (id == R.id.pk_shuoming) {
            AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
            WebViewActivity.start(v.getContext(), getContext().getString(R.string.pk_title_shows), appCnf.getBaseUrl() + "app/rule/pk/rule.html");
        } else if (id == R.id.btn_pk_close) {
            dismiss();
        }
    }

    /**
     * Moves the selected background from the old view to v and records the count for the next
     * submit.
     */
    private void selectCount(View v, int count) {
        selectedView.setBackgroundResource(R.mipmap.bg_room_pk_num);
        v.setBackgroundResource(R.mipmap.bg_room_pk_selected);
        selectedView = v;
        pkCount = pkCounts != null ? pkCounts.get(countViews.indexOf(v)) : count;
    }

    /**
     * A password of fewer than four characters is rejected only when the password option is
     * ticked. Otherwise an empty string is sent in its place.
     */
    private void submitCreate() {
        boolean isEncrypt = binding.gameYeuzhanCb.isChecked();
        String pw = binding.gamePkPw.getEditableText().toString();
        if (isEncrypt && (TextUtils.isEmpty(pw) || pw.length() < 4)) {
            ToastUtil.show(getContext().getString(R.string.pk_input_password));
            return;
        }
        // The overlay is hidden when the request succeeds or fails.
        binding.dialogLoading.setVisibility(View.VISIBLE);
        ServiceLocator.get(PkApi.class)
                .createPk(playerLimit, gameType, pkCount, cardType, isEncrypt ? pw : "")
                .compose(LifecycleObservable.bindLifecycle(new BoolSupplier() {
                    @Override
                    public boolean shouldStop() {
                        return false;
                    }
                }))
                .doOnSubscribe(d -> createDisposable = d)
                .doOnError(e -> binding.dialogLoading.setVisibility(View.GONE))
                .subscribe(new ResultObserver<GameToCreatePkResult>() {
                    @Override
                    public void onResult(@io.reactivex.rxjava3.annotations.NonNull GameToCreatePkResult data) {
                        // The result is handled before this dialog closes, so listener callbacks
                        // and tip dialogs start while it is still open.
                        handleResult(data);
                        dismiss();
                        binding.dialogLoading.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (createDisposable != null) {
            createDisposable.dispose();
            createDisposable = null;
        }
        binding.dialogLoading.setVisibility(View.GONE);
    }

    /**
     * Type picks the button text: 1, 2 and 3 each have their own string, and any other value uses
     * the first. Only type 2 (enter room) and type 3 (recharge) do something more on click. The
     * tip always closes afterwards. One PicDialog is created lazily and reused.
     */
    private void showTipDialog(int type, String data) {
        if (tipsDialog == null) {
            tipsDialog = new PicDialog(getContext());
        }
        String btnText = getContext().getString(R.string.pk_sure_btn1);
        if (type == 1) {
            btnText = getContext().getString(R.string.pk_sure_btn2);
        } else if (type == 2) {
            btnText = getContext().getString(R.string.pk_sure_btn3);
        } else if (type == 3) {
            btnText = getContext().getString(R.string.pk_sure_btn4);
        }
        tipsDialog.showCustom(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    if (roomInfo != null) {
                        enterRoom(roomInfo);
                    }
                } else if (type == 3) {
                    // Opens the recharge route with code 0.
                    ARouter.getInstance().build("/user/recharge/daily")
                            .withInt("code", 0)
                            .navigation();

                }

                tipsDialog.dismiss();
            }
        }, data, null, null, btnText, null, R.mipmap.pic_q2, true);
    }

    /**
     * Result 20 skips the toast because the card-shortage tip replaces it. Result 10 stores the
     * returned room and offers to enter it, whatever the state flag. For example, state false with
     * result 20 shows only the card tip. State true with any other result reports 1 to the
     * listener. State false with other results only shows the toast.
     */
    private void handleResult(GameToCreatePkResult data) {
        if (data == null) {
            return;
        }
        if (data.getResult() != 20) {
            ToastUtil.show(getContext(), data.getMsg());
        }
        if (data.isState()) {
            if (data.getResult() == 10) {
                roomInfo = data.data;
                showTipDialog(2, data.getMsg());
            } else {
                if (listener != null) {
                    listener.onResult(1);
                }
            }
        } else {
            if (data.getResult() == 20) {
                showCardTips();
            } else if (data.getResult() == 10) {
                roomInfo = data.data;
                showTipDialog(2, data.getMsg());
            }
        }
    }

    //房卡不足，去充值提示
    private void showCardTips() {
        // Card types 1, 2 and 3 have their own text; any other value, such as 5, falls back to the
        // fourth string.
        String str = cardType == 1 ? getContext().getString(R.string.pk_txt_card1) :
                cardType == 2 ? getContext().getString(R.string.pk_txt_card2) :
                        cardType == 3 ? getContext().getString(R.string.pk_txt_card3) : getContext().getString(R.string.pk_txt_card4);
        String tips = getContext().getString(R.string.pk_dialog_tips1) + str + getContext().getString(R.string.pk_dialog_tips2);
        showTipDialog(3, tips);
    }

    /**
     * 进房
     */
    private void enterRoom(DollBean dollBean) {
        // The room is serialized only to check that it produces non-empty JSON; if it does not,
        // the listener is not told and no jump is posted.
        String jsonStr = new Gson().toJson(dollBean);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        // The listener gets 2 before the jump event is posted.
        if (listener != null) {
            listener.onResult(2);
        }

        JumpRoomBean bean = new JumpRoomBean();
        bean.busId = dollBean.getBusId();
        // Only busId is copied into the jump event, posted on the default EventBus.
        EventBus.getDefault().post(bean);

    }


    /**
     * Optional; every call site checks for null, so results are simply dropped without a listener.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 1 when a PK was created and 2 when the player chose to enter an existing room.
     */
    public interface ResultListener {

        /**
         * @param result 1:创建成功 2:进房
         */
        void onResult(int result);
    }
}
