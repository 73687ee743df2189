/*
 * Joining a PK: lists the machines the PK can be played on (PkModel.loadBusList, 10 a page, more
 * on load-more) and joins it on the machine tapped (PkModel.joinPk, with the password of the
 * password dialog, "" for an open PK). A joined PK takes the user into that machine's room
 * (JumpRoomBean); a shortage of PK cards offers the recharge page; other refusals (wrong
 * password, PK full or over) show the server's message.
 */
package com.module.pk;

import app.core.shared.PkListItems;
import app.dialog.PicDialog;
import app.viewmodel.ViewModelUtils;
import lib.core.support.util.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.common.base.BaseActivity;
import com.module.common.bean.JumpRoomBean;
import com.module.pk.bean.BusInfo;
import com.module.pk.bean.PkBusListBean;
import com.module.pk.bean.PkJoinResultBean;
import com.module.pk.databinding.ActivityPkJoinBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives load results from PkModel as integer codes and reads the data itself from the model's
 * getters.
 */
public class PkJoinActivity extends BaseActivity implements Observer<Integer> {
    /**
     * Rows asked for per page; a page holding at least this many may not be the last.
     */
    private static final int PAGE_SIZE = 10;

    private ActivityPkJoinBinding binding;
    private PkModel viewModel;
    private int pkRoomId;
    private int cardType;
    private String password;
    /**
     * 1-based page number, raised before each load-more request so it names the page being
     * fetched.
     */
    private int page = 1;
    /**
     * Rows shown; the adapter reads this list directly, so every change must be followed by a
     * notify call.
     */
    private final List<BusInfo> buses = new ArrayList<>();
    private final BusAdapter adapter = new BusAdapter();
    /**
     * Created on the first card shortage and reused afterwards.
     */
    private PicDialog tipsDialog;

    public static void start(Context context, int pkRoomId, int cardType, String password) {
        Intent starter = new Intent(context, PkJoinActivity.class);
        starter.putExtra("pkRoomId", pkRoomId);
        starter.putExtra("cardType", cardType);
        starter.putExtra("password", password);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pkRoomId = getIntent().getIntExtra("pkRoomId", 0);
        cardType = getIntent().getIntExtra("cardType", 0);
        // May be null when the extra is absent; join sends "" in that case.
        password = getIntent().getStringExtra("password");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pk_join);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, PkModel.class);
        // This activity is the observer, so every code the model posts arrives in onChanged.
        viewModel.observe(this, this);

        binding.btnBack.setOnClickListener(v -> finish());
        binding.pkJoinInfo.setText(getString(R.string.pk_join_info, PkListItems.cardName(this, cardType)));
        binding.pkJoinList.setLayoutManager(new LinearLayoutManager(this));
        binding.pkJoinList.setAdapter(adapter);
        // Pull-to-refresh stays off; load-more opens only after a full first page.
        binding.pkJoinRefresh.setEnableRefresh(false);
        binding.pkJoinRefresh.setEnableLoadMore(false);
        // Pre-increment: with page 1 shown, the request asks for page 2, and page keeps that
        // value.
        binding.pkJoinRefresh.setOnLoadMoreListener(layout -> viewModel.loadBusList(pkRoomId, ++page, PAGE_SIZE));
        viewModel.loadBusList(pkRoomId, page, PAGE_SIZE);
    }

    @Override
    public void onChanged(Integer code) {
        // Runs for every code, so the loading shown by join ends whatever answer comes back.
        hideLoading();
        // Code 2 carries a page of machines and code 3 a join result; other codes only hide the
        // loading.
        if (code == 2) {
            showBuses(viewModel.getBusList());
        } else if (code == 3) {
            onJoined(viewModel.getJoinResult());
        }
    }

    /** Page 1 replaces the machines, later pages add to them; a full page allows one more. */
    private void showBuses(PkBusListBean bean) {
        // Ends the load-more animation for any page, whether the request succeeded or not.
        binding.pkJoinRefresh.finishLoadMore();
        if (page == 1) {
            buses.clear();
        }
        // A missing list counts as an empty page.
        List<BusInfo> data = bean.data != null ? bean.data : new ArrayList<>();
        buses.addAll(data);
        adapter.notifyDataSetChanged();
        binding.pkJoinEmpty.setVisibility(buses.isEmpty() ? View.VISIBLE : View.GONE);
        // The server's message replaces the empty text only when nothing is shown and the request
        // failed.
        if (buses.isEmpty() && !bean.isState()) {
            binding.pkJoinEmpty.setText(bean.getMsg());
        }
        // Example: a page of 10 enables load-more, while a page of 7 disables it, since 7 is below
        // PAGE_SIZE.
        binding.pkJoinRefresh.setEnableLoadMore(data.size() >= PAGE_SIZE);
    }

    private void join(BusInfo bus) {
        showLoading(getString(R.string.pk_joining));
        viewModel.joinPk(pkRoomId, bus.busId, password == null ? "" : password);
    }

    /** Result 20: no PK card of the PK's type. */
    private void onJoined(PkJoinResultBean result) {
        if (result.isState()) {
            ToastUtil.show(this, result.getMsg());
            // Without data no room event is posted, but the screen still closes.
            if (result.data != null) {
                JumpRoomBean bean = new JumpRoomBean();
                bean.busId = result.data.getBusId();
                // Posts the machine id as a JumpRoomBean to EventBus subscribers, which take the
                // user into that room.
                EventBus.getDefault().post(bean);
            }
            finish();
        } else if (result.getResult() == 20) {
            showCardTips();
        } else {
            ToastUtil.show(this, result.getMsg());
        }
    }

    /** Short of PK cards: offers the daily recharge page, as the create dialog does. */
    private void showCardTips() {
        if (tipsDialog == null) {
            tipsDialog = new PicDialog(this);
        }
        // Puts the card type's name in the tip, between the two fixed strings.
        String tips = getString(R.string.pk_dialog_tips1) + PkListItems.cardName(this, cardType) + getString(R.string.pk_dialog_tips2);
        // The button opens the daily recharge route with code 0, then closes the dialog.
        tipsDialog.showCustom(v -> {
            ARouter.getInstance().build("/user/recharge/daily")
                    .withInt("code", 0)
                    .navigation();
            tipsDialog.dismiss();
        }, tips, null, null, getString(R.string.pk_sure_btn4), null, R.mipmap.pic_q2, true);
    }

    /** The machines, one row each; a tap joins the PK on that machine. */
    private class BusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_bus, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BusInfo bus = buses.get(position);
            ((TextView) holder.itemView.findViewById(R.id.pk_bus_name)).setText(bus.name);
            ((TextView) holder.itemView.findViewById(R.id.pk_bus_info)).setText(
                    getString(R.string.pk_bus_info, bus.nickName, bus.price));
            // The listener is set again on each bind, so a recycled row joins the machine it now
            // shows.
            holder.itemView.findViewById(R.id.pk_bus_join).setOnClickListener(v -> join(bus));
        }

        @Override
        public int getItemCount() {
            return buses.size();
        }
    }
}
