/*
 * Renders one JP reward row and lets the user claim it. bind stores the JPInfo and fills in the
 * type, price and time, then updateStatusViews shows the claim and combine states. The claim
 * button calls api.claimReward. On success it edits the same JPInfo object in place, so the
 * adapter's list keeps the new state when the row is bound again. jpInfo is shared by the click
 * handler and the views, so bind must run before any click.
 */
package com.module.other.jp;

import com.shared.data.api.JPApi;
import app.core.lib.util.TimeFormatUtils;
import lib.core.support.util.ToastUtil;
import com.shared.core.rx.ValueCallback2;
import app.net.intercept.ServiceLocator;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.base.RequestBean;
import com.module.common.recycleview.BaseViewHolder;
import com.module.other.R;
import com.module.other.databinding.ItemJpItemHolderBinding;

public class JPItemHolder extends BaseViewHolder<ItemJpItemHolderBinding> {

    public JPListResult.JPInfo jpInfo;
    public JPApi api = ServiceLocator.get(JPApi.class);

    public JPItemHolder(ViewDataBinding binding) {
        super(binding);
        // Registered once here rather than in bind, so the handler always acts on whichever jpInfo
        // the holder is bound to at the time.
        getBinding().jpItemGetBtn.setOnClickListener(this::onGetClick);
    }

    private void updateStatusViews(){
        // Only operate 1 shows 已领取. Both 0 and -1 show 未领取.
        getBinding().jpItemStatus1.setText(Html.fromHtml("领取状态 <font color='#333333'>"+(jpInfo.operate == 1 ? "已领取" : "未领取")+"</font>"));
        getBinding().jpItemStatus1Time.setVisibility(jpInfo.operate == 1 ? View.VISIBLE : View.GONE);
        // Times are kept in seconds and multiplied by 1000 before formatting, so 60 becomes 60000.
        // The time view stays hidden unless the row is claimed.
        getBinding().jpItemStatus1Time.setText(TimeFormatUtils.formatTime(jpInfo.prizeTime * 1000));

        getBinding().jpItemStatus2.setText(Html.fromHtml("组合状态 <font color='#333333'>"+(jpInfo.combine == 1 ? "已使用" : "未使用")+"</font>"));
        getBinding().jpItemStatus2Time.setVisibility(jpInfo.combine == 1 ? View.VISIBLE : View.GONE);
        getBinding().jpItemStatus2Time.setText(TimeFormatUtils.formatTime(jpInfo.combineTime * 1000));

        // The button shows only while operate is 0. During a request updateStatusViews is not
        // called, so the button keeps its 领取中 label until the result arrives.
        getBinding().jpItemGetBtn.setVisibility(jpInfo.operate == 0 ? View.VISIBLE : View.GONE);
    }

    private void onGetClick(View view){
        // -1 means a claim is in flight. Returning here stops a second tap from sending another
        // request.
        if(jpInfo.operate == -1){
            return;
        }
        //标记为领取中，防止重复提交
        jpInfo.operate = -1;
        getBinding().jpItemGetBtn.setText("领取中");
        final JPListResult.JPInfo info = jpInfo;
        api.claimReward(jpInfo.id).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ValueCallback2<RequestBean>() {
                    @Override
                    public void onValue(RequestBean model) {
                        // On success the claim time comes from the device clock, converted to
                        // seconds to match prizeTime, and the list is not fetched again.
                        if(model.isState()){
                            info.operate = 1;
                            info.prizeTime = System.currentTimeMillis() / 1000;
                            // Redrawing hides the button and shows the new claim time.
                            if(jpInfo == info){
                                JPItemHolder.refreshStatus(JPItemHolder.this);
                            }
                            ToastUtil.show("领取成功");
                        }
                        else {
                            // On failure the server's message is shown and the button label is put
                            // back.
                            info.operate = 0;
                            ToastUtil.show(model.getMsg());
                            getBinding().jpItemGetBtn.setText("领取奖励");
                        }
                    }
                });
    }

    public static JPItemHolder create(ViewGroup parent){
        return new JPItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_jp_item_holder,parent,false));
    }

    /**
     * Redraws the given holder's status views from its current jpInfo.
     */
    public static void refreshStatus(JPItemHolder holder){
        holder.updateStatusViews();
    }

    public void bind(JPListResult.JPInfo info){
        jpInfo = info;
        // Only mcType 0 and 1 have their own labels. Any other value, such as 2 or -1, shows 超魔.
        getBinding().jpItemType.setText(info.mcType == 0 ? "欢马" : (info.mcType == 1 ? "超马" : "超魔"));
        getBinding().jpItemPrice.setText(info.busId+"号 "+info.price+"币/次");
        getBinding().jpItemTime.setText(TimeFormatUtils.formatTime(info.addTime * 1000L));
        getBinding().jpItemGetBtn.setText("领取奖励");

        updateStatusViews();
    }
}
