/*
 * Third tab of the main screen when the dynamic feed is off: today's activities (DailyActApi)
 * in a pull-to-refresh list on activity_daily_reward, one item_daily_activity card each; a card
 * opens its page in the web view. The list reloads whenever the tab is shown again.
 */
package com.module.old.activity.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.module.common.base.BaseFragment;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.old.bean.DailyActBean;
import com.module.old.databinding.ActivityDailyRewardBinding;
import com.module.old.databinding.ItemDailyActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * load writes into items and the binding, and the Adapter reads items.
 */
public class DailyActFragment extends BaseFragment {
    private ActivityDailyRewardBinding binding;
    /**
     * Backing list of the adapter, cleared and refilled in place; it is changed only after a
     * successful reply.
     */
    private final List<DailyActBean> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityDailyRewardBinding.inflate(inflater, container, false);
        binding.dailyList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.dailyList.setAdapter(adapter);
        // Pull-to-refresh runs the same load as the first display.
        binding.dailyRefresh.setOnRefreshListener(this::load);
        load();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The binding check skips a reload before onCreateView has run, because load's callbacks
        // write to binding.
        if (!hidden && binding != null) {
            load();
        }
    }

    private void load() {
        UserInfoManager user = UserInfoManager.getInstance();
        // Every call starts a new request and none cancels an earlier one. Each successful reply
        // replaces the list, so the last reply to arrive is the one shown.
        ServiceLocator.get(DailyActApi.class).list(user.getUid(), user.getLoginKey())
                .compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new ResultObserver<DailyActApi.DailyActList>() {
                    @Override
                    public void onResult(DailyActApi.DailyActList result) {
                        // Cleared on both the success and error paths, so the spinner stops either
                        // way.
                        binding.dailyRefresh.setRefreshing(false);
                        // When the server reports failure, its message is shown and the current
                        // list is kept.
                        if (!result.isState()) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        items.clear();
                        // A null data list is treated as empty, so the empty text is shown.
                        if (result.data != null) {
                            items.addAll(result.data);
                        }
                        adapter.notifyDataSetChanged();
                        binding.dailyEmptyTv.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped after the base error handling.
                        super.onError(e);
                        binding.dailyRefresh.setRefreshing(false);
                    }
                });
    }

    private class Holder extends RecyclerView.ViewHolder {
        final ItemDailyActivityBinding item;

        Holder(ItemDailyActivityBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemDailyActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final DailyActBean bean = items.get(position);
            holder.item.setItem(bean);
            holder.item.dailyActTitle.setText(bean.title);
            holder.item.dailyActDesc.setText(bean.desc);
            // A null or empty button text falls back to "去参加".
            holder.item.dailyActBtn.setText(bean.btnText == null || bean.btnText.isEmpty() ? "去参加" : bean.btnText);
            // The image is loaded only when a URL is present.
            if (bean.image != null && !bean.image.isEmpty()) {
                Glide.with(holder.item.dailyActImg).load(bean.image).into(holder.item.dailyActImg);
            }
            // One listener serves both the card and its button. An item without a URL ignores
            // taps.
            View.OnClickListener open = v -> {
                if (bean.url != null && !bean.url.isEmpty()) {
                    WebViewActivity.start(v.getContext(), bean.title, bean.url);
                }
            };
            holder.item.getRoot().setOnClickListener(open);
            holder.item.dailyActBtn.setOnClickListener(open);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
