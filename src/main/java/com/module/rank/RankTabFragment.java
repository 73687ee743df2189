/*
 * One page of the ranking screen (RankingFragment): the ranking of its "type" (the page index)
 * for the period of "tabIndex" (0 day, 1 week, 2 month), fetched from the server. The first three
 * entries stand on the podium header (item_rank_list_header: 2nd, 1st, 3rd from the left), the
 * rest are rows below. The page reports its scroll to the listener (RankingFragment fades its
 * title in over 400 px) and keeps the offset for getScrollOffset; switchTimeTab reloads it for
 * another period. A tap on a place or row opens that user's dolls (HisDollActivity).
 */
package com.module.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.rx.ResultObserver;
import app.image.loader.ImageLoader;
import app.net.intercept.ServiceLocator;
import lib.common.adapter.HisDollAdapter;
import lib.common.api.WatcherAdapter;
import lib.core.support.util.ToastUtil;

import com.module.common.base.BaseFragment;
import com.module.old.activity.me.HisDollActivity;
import com.module.old.bean.RankInfo;
import com.module.rank.bean.RankListBean;
import com.module.rank.databinding.IncludeRankHeaderItemBinding;
import com.module.rank.databinding.ItemRankListHeaderBinding;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RankTabFragment extends BaseFragment {
    /**
     * View types of RankAdapter: the podium header only at position 0, rows everywhere else.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;

    /**
     * Stays null until setOnScrollListener is called. Scroll events before that are not reported.
     */
    private HisDollAdapter scrollListener;
    private int type;
    /**
     * The period currently shown. load compares each reply against it to drop replies for a period
     * that is no longer selected.
     */
    private int timeType;
    /**
     * Kept at 0 or above, because onScrolled clamps the computed offset.
     */
    private int scrollOffset = 0;
    /**
     * Non-null only between onCreateView and onDestroyView. switchTimeTab and load's callback use
     * it to tell whether the view exists.
     */
    private RecyclerView list;
    private final RankAdapter adapter = new RankAdapter();

    public void setOnScrollListener(HisDollAdapter listener) {
        this.scrollListener = listener;
    }

    /** How far the page is scrolled, in px. */
    public int getScrollOffset() {
        return scrollOffset;
    }

    /** Shows the ranking of another period (0 day, 1 week, 2 month). */
    public void switchTimeTab(int timeType) {
        // Choosing the period already shown does nothing, so tapping the same tab twice sends no
        // request.
        if (this.timeType == timeType) {
            return;
        }
        this.timeType = timeType;
        // Without a view only the field changes. The request is then left to the load call at the
        // end of onCreateView.
        if (list != null) {
            load();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, type and timeType keep their current values, which start at 0.
        if (args != null) {
            type = args.getInt("type", 0);
            timeType = args.getInt("tabIndex", 0);
        }
        View root = inflater.inflate(R.layout.rank_fragment_tab, container, false);
        list = root.findViewById(R.id.rank_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Read from the RecyclerView on each scroll rather than summed from dy, so the
                // value cannot drift after a data reset.
                scrollOffset = Math.max(0, recyclerView.computeVerticalScrollOffset());
                if (scrollListener != null) {
                    // Passes dy, the offset twice, and the offset capped at 400. An offset of 650
                    // gives 400 as the last value, and 120 gives 120.
                    scrollListener.onScrollChanged(dy, scrollOffset, scrollOffset, Math.min(scrollOffset, 400));
                }
            }
        });
        load();
        return root;
    }

    /**
     * Called once from onCreateView and again from switchTimeTab for each new period.
     */
    private void load() {
        // Captures the period this request is for. If the user switches from day (0) to week (1)
        // before the day reply arrives, forTime 0 differs from timeType 1 and that reply is
        // dropped.
        final int forTime = timeType;
        ServiceLocator.get(WatcherAdapter.class).getRankList(type, forTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RankListBean>() {
                    @Override
                    public void onResult(RankListBean bean) {
                        // Also drops replies that arrive after onDestroyView, when the adapter is
                        // no longer on screen.
                        if (forTime != timeType || list == null) {
                            return;
                        }
                        if (bean.isState()) {
                            // A null data list empties the adapter. The header then shows three
                            // placeholder places.
                            adapter.setItems(bean.data);
                        } else {
                            // On failure only the message is shown, and the previous ranking stays
                            // in the list.
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cleared before the super call so that any reply still in flight is ignored.
        list = null;
        super.onDestroyView();
    }

    /**
     * Values below 0 show as 0 on every ranking except the catch ranking.
     */
    private String valueText(RankInfo info) {
        // The catch ranking (type 2) counts dolls, the others show the ranking value.
        return type == 2 ? "抓中" + info.getGetNum() + "次" : String.valueOf(Math.max(0, info.getValue()));
    }

    private class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds every entry including the top three. The header reads indexes 0 to 2, and rows
         * start at index 3.
         */
        private final List<RankInfo> items = new ArrayList<>();

        void setItems(List<RankInfo> data) {
            // The entries are copied into this list, so later changes to the reply's list do not
            // affect the adapter.
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_ROW;
        }

        @Override
        public int getItemCount() {
            // The header, then everyone below the podium.
            return 1 + Math.max(0, items.size() - 3);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                ItemRankListHeaderBinding header = DataBindingUtil.inflate(inflater, R.layout.item_rank_list_header, parent, false);
                return new HeaderHolder(header);
            }
            return new RowHolder(inflater.inflate(R.layout.rank_item_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header binds the best entry (index 0) into rankHeaderItem2, index 1 into
            // rankHeaderItem1 and index 2 into rankHeaderItem3. A row at position p shows entry p
            // + 2, so position 1 shows index 3, numbered 4.
            if (holder instanceof HeaderHolder) {
                HeaderHolder h = (HeaderHolder) holder;
                bindPlace(h.binding.rankHeaderItem2, 0);
                bindPlace(h.binding.rankHeaderItem1, 1);
                bindPlace(h.binding.rankHeaderItem3, 2);
            } else {
                ((RowHolder) holder).bind(position + 2, items.get(position + 2));
            }
        }

        private void bindPlace(IncludeRankHeaderItemBinding place, int index) {
            // Places beyond the list's size get null. Their click is removed and they show the
            // placeholder name, an empty value and the default avatar.
            RankInfo info = index < items.size() ? items.get(index) : null;
            // Reset on every bind, so a rebound header never opens a user from an older list.
            place.getRoot().setOnClickListener(info == null ? null : v -> showDolls(v, info));
            if (info == null) {
                place.rankHeaderName.setText("虚位以待");
                place.rankHeaderValue.setText("");
                place.rankHeaderAvatar.setImageResource(R.mipmap.pic_avatar_round);
                return;
            }
            // The default avatar is used as the fallback image for this load.
            ImageLoader.load(place.rankHeaderAvatar, info.getUserPhoto(), R.mipmap.pic_avatar_round);
            place.rankHeaderName.setText(info.getUserName());
            place.rankHeaderValue.setText(valueText(info));
        }
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the header binding so that onBindViewHolder can reach the three included places
         * directly.
         */
        final ItemRankListHeaderBinding binding;

        HeaderHolder(ItemRankListHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * An inner class, not static, because bind calls valueText, which needs the fragment's type.
     */
    private class RowHolder extends RecyclerView.ViewHolder {
        private final TextView num;
        private final ImageView avatar;
        private final TextView name;
        private final TextView value;

        RowHolder(View view) {
            super(view);
            num = view.findViewById(R.id.rank_num);
            avatar = view.findViewById(R.id.rank_avatar);
            name = view.findViewById(R.id.rank_name);
            value = view.findViewById(R.id.rank_value);
        }

        void bind(int index, RankInfo info) {
            // index is the zero-based position in the full list, so the rank shown is index + 1.
            num.setText(String.valueOf(index + 1));
            ImageLoader.load(avatar, info.getUserPhoto(), R.mipmap.pic_avatar_round);
            name.setText(info.getUserName());
            value.setText(valueText(info));
            // Set on every bind, so a recycled row always opens the user it currently shows.
            itemView.setOnClickListener(v -> showDolls(v, info));
        }
    }

    private static void showDolls(View v, RankInfo info) {
        // Passes the entry's uid under the "userId" extra of the opened activity.
        v.getContext().startActivity(new Intent(v.getContext(), HisDollActivity.class).putExtra("userId", info.getUid()));
    }
}
