/*
 * Fills one doll-machine card and turns a tap into entering that machine's room. bindDoll stores
 * the DollBean and sets image, name, machine number, price label and a status tag. A tap asks
 * PkApi to enter the room with the user's uid, login key and the doll id. Only result 100 leads on
 * to navigateToRoom, which picks a screen from the doll's status, room type and play mode.
 * bindDoll must run before any tap, since every later step reads the stored doll.
 */
package com.module.game.room.item;

import app.core.game.PkApi;
import app.core.game.helper.DollStatusHelper;
import app.core.base.util.ScreenSize;
import lib.core.support.util.ToastUtil;
import app.core.lib.util.DisplayUtils;
import app.core.base.rx.ResultObserver;
import app.image.loader.ImageLoader;
import model.result.DollBean;
import app.net.intercept.ServiceLocator;
import lib.core.base.config.AppConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.module.common.base.BaseActivity;
import com.module.common.base.RequestBean;
import com.module.common.recycleview.BaseViewHolder;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.game.R;
import com.module.game.doll.GameDollActivity;
import com.module.game.room.GameCoinActivity;
import com.module.game.room.arcade.GameArcadeActivity;
import com.module.game.room.arcade.GameArcadeAnimActivity;
import com.module.game.room.arcade.GameArcadeLightningActivity;
import com.module.game.room.arcade.GameArcadeOtherActivity;
import com.module.game.room.virtual.GameVirtualCoinActivity;
import com.module.ui.databinding.UiGameItemHolderBinding;

public class GameItemHolder extends BaseViewHolder {
    private UiGameItemHolderBinding binding;
    private DollBean doll;
    private DollStatusHelper dollHelper;
    private PkApi roomApi = ServiceLocator.get(PkApi.class);

    public GameItemHolder(ViewDataBinding binding) {
        super(binding);
        this.binding = (UiGameItemHolderBinding) binding;
        // The listener reads the doll field when tapped, so a recycled holder enters the room of
        // whatever doll was bound last.
        itemView.setOnClickListener(this::enterRoom);

        // 获取屏幕尺寸
        if (ScreenSize.width == 0) {
            DisplayMetrics dm = itemView.getContext().getResources().getDisplayMetrics();
            ScreenSize.width = dm.widthPixels;
            ScreenSize.height = dm.heightPixels;
        }
    }

    private void enterRoom(View view) {
        ((BaseActivity) itemView.getContext()).showLoading("正在进入...");
        roomApi.requestEnterRoom(UserInfoManager.getInstance().getUid(),
                UserInfoManager.getInstance().getLoginKey(),
                doll.getBusId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean response) {
                        ((BaseActivity) itemView.getContext()).hideLoading();
                        // 100 is the only result that proceeds; any other code shows the server's
                        // message as a toast and stays on the list.
                        if (response.getResult() == 100) {
                            navigateToRoom(view);
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }
                });
    }

    public void navigateToRoom(View view) {
        // Status 2, which bindDoll labels 维护中, skips room selection and shows the DollStatusHelper
        // instead.
        if (doll.getStatus() != 2) {
            // Room type 0 chooses a native screen by play mode, type 1 opens the web bridge, and
            // any other type falls through to the status helper.
            if (doll.getRoomType() == 0) {
                if (doll.getPlayMode() == 0) {
                    GameDollActivity.launch(view.getContext(), doll);
                }
                // 币币
                else if (doll.getPlayMode() == 1) {
                    // This start uses itemView's context, where the other branches use the tapped
                    // view's; both come from the same row.
                    GameCoinActivity.launch(itemView.getContext(), doll);
                }
                else if (doll.getPlayMode() >= 2) {
                    // 虚拟币
                    if (doll.getPlayMode() == 11){
                        GameVirtualCoinActivity.start(view.getContext(), doll);
                    // 闪电
                    }else if (doll.getPlayMode() == 17){
                        GameArcadeLightningActivity.start(view.getContext(), doll);
                    }else if (doll.getPlayMode() ==13 || doll.getPlayMode() ==14 || doll.getPlayMode() ==15){
                        GameArcadeOtherActivity.launchWithDevice(view.getContext(), doll);
                    }else if (doll.getPlayMode() ==16){
                        //动画
                        GameArcadeAnimActivity.launch(view.getContext(), doll);
                    }else{
                        GameArcadeActivity.launch(view.getContext(), doll);
                    }
                }
            } else if (doll.getRoomType() == 1) {
                WebViewActivity.start(view.getContext(), doll);
            } else{
                // The helper is created on first need and kept for later taps on this holder.
                if (dollHelper == null) {
                    dollHelper = new DollStatusHelper();
                }
                dollHelper.show(view.getContext());
            }
        } else {
            if (dollHelper == null) {
                dollHelper = new DollStatusHelper();
            }
            dollHelper.show(view.getContext());
        }
    }

    public void bindDoll(DollBean doll) {
        this.doll = doll;
        // 加载娃娃图片
        ImageLoader.loadRounded(binding.img, doll.getImageUrl(), DisplayUtils.dpToPx(binding.img.getContext(), 10.0F));
        // 加载娃娃名字
        binding.dollName.setText(doll.getName());
        if (doll.getBusType() == 1) {
            // The label is the doll id followed by 号机, for example 8 gives 8号机.
            binding.busTv.setText(doll.getBusId() + "号机");
        } else {
            binding.busTv.setText(doll.getBusId() + "号机");
        }

        // 加载娃娃价格
        binding.money.setVisibility(View.VISIBLE);
        // Currency type 0 uses 币 and any other uses 钻; play mode 3 ends in /分 and every other mode
        // in /次. For example, price 20 with currency 0 and mode 3 gives 20币/分.
        binding.money.setText(doll.getCurrencyType() == 0 ? (doll.getPlayMode() == 3 ? doll.getPrice() + "币/分" : doll.getPrice() + "币/次") : (doll.getPlayMode() == 3 ? doll.getPrice() + "钻/分" : doll.getPrice() + "钻/次"));


        // 加载娃娃状态
        Context context = binding.dollFlag.getContext();
        // The flag picks between two sets of tag backgrounds. A status outside 0 to 3 sets nothing
        // here, so the tag could keep the last bound doll's background and colour.
        if (AppConfig.useNewStatusStyle) {
            binding.dollFlag.setText("");
            if (doll.getStatus() == 0) {
                binding.dollFlag.setText("有空闲~");
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.white));
                binding.dollFlag.setBackgroundResource(R.mipmap.ui_game_room_status_n);
            } else if (doll.getStatus() == 1) {
                // The busy text follows play mode: 0 gives 热抓中~, 1 gives 热推中~, any other gives
                // 热玩中~.
                binding.dollFlag.setText(doll.getPlayMode() == 0 ? "热抓中~" : (doll.getPlayMode() == 1 ? "热推中~" : "热玩中~"));
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.white));
                binding.dollFlag.setBackgroundResource(R.mipmap.ui_game_room_status_e);
            } else if (doll.getStatus() == 2) {
                binding.dollFlag.setText("维护中~");
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.white));
                binding.dollFlag.setBackgroundResource(R.mipmap.ui_game_room_status_e);
            } else if(doll.getStatus() == 3){
                binding.dollFlag.setText("霸机中~");
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.white));
                binding.dollFlag.setBackgroundResource(R.mipmap.ui_game_room_status_e);
            }
        } else {
            if (doll.getStatus() == 0) {
                binding.dollFlag.setText("有空闲");
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.white));
                binding.dollFlag.setBackgroundResource(R.drawable.ui_shape_room_status_green);
            } else if (doll.getStatus() == 1) {
                // Same play-mode choice as the other style, but without the trailing tilde.
                binding.dollFlag.setText(doll.getPlayMode() == 0 ? "热抓中" : (doll.getPlayMode() == 1 ? "热推中" : "热玩中"));
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.white));
                binding.dollFlag.setBackgroundResource(R.drawable.ui_shape_room_status_red);
            } else if (doll.getStatus() == 2) {
                binding.dollFlag.setText("维护中");
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.white));
                binding.dollFlag.setBackgroundResource(R.mipmap.bg_tag_fixing);
            } else if(doll.getStatus() == 3){
                binding.dollFlag.setText("霸机中~");
                // Unlike the other statuses, status 3 here uses its own text colour resource
                // rather than white.
                binding.dollFlag.setTextColor(context.getResources().getColor(R.color.ui_game_item_status_p));
                binding.dollFlag.setBackgroundResource(R.mipmap.bg_tag_fixing);
            }
        }
        // Applies the pending binding changes now, so a recycled card shows this doll's data on
        // the current frame rather than a later one.
        binding.executePendingBindings();
    }
}
