/*
 * Adapter of the PK lists. On the PK list (PkActivity) the rows are section titles, open PKs
 * (PkActiveItemHolder: tap for the detail, join button) and finished PKs (tap for the finished
 * detail); on the detail screen (PKDetailActivity) they are the PK's header and its players. Each
 * row is a PkListItems whose type picks the layout; the row's binding gets it as its item.
 */
package com.module.pk;

import app.core.shared.PkListItems;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.module.common.recycleview.BaseViewHolder;
import com.module.pk.bean.PKDetailResult;
import com.module.pk.bean.PkItemBean;
import com.module.pk.databinding.ItemPkDetailHeaderBinding;
import com.module.pk.databinding.ItemPkDetailPlayerBinding;
import com.module.pk.databinding.ItemPkDoneBinding;
import com.module.pk.databinding.ItemPkDoneDetailHeaderBinding;
import com.module.pk.detail.PKDetailActivity;
import com.module.pk.dialog.PkPasswordDialogs;

import java.util.ArrayList;
import java.util.List;

public class PkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PkListItems> items = new ArrayList<>();

    /** Replaces every row (a refresh, or a detail that was loaded again). */
    public void setItems(List<PkListItems> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Adds a further page of open PKs after the last open one (before the finished section). */
    public void addPlayItems(List<PkListItems> play) {
        int at = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == PkListItems.TYPE_ACTIVE) {
                at = i + 1;
            }
        }
        items.addAll(at, play);
        notifyItemRangeInserted(at, play.size());
    }

    /** Adds a further page of finished PKs at the end. */
    public void addFinishItems(List<PkListItems> finish) {
        int at = items.size();
        items.addAll(finish);
        notifyItemRangeInserted(at, finish.size());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case PkListItems.TYPE_TITLE:
                return PkTitleItemHolder.create(parent);
            case PkListItems.TYPE_ACTIVE:
                return PkActiveItemHolder.create(parent);
            case PkListItems.TYPE_DONE: {
                RowHolder holder = new RowHolder(ItemPkDoneBinding.inflate(inflater, parent, false));
                holder.itemView.setOnClickListener(v ->
                        PKDetailActivity.start(v.getContext(), holder.item.room.pkRoomId, 2));
                return holder;
            }
            case PkListItems.TYPE_DETAIL_HEADER: {
                ItemPkDetailHeaderBinding binding = ItemPkDetailHeaderBinding.inflate(inflater, parent, false);
                RowHolder holder = new RowHolder(binding);
                binding.pkJoinBtn.setOnClickListener(v -> join(v.getContext(), holder.item.detail));
                return holder;
            }
            case PkListItems.TYPE_DONE_DETAIL_HEADER:
                return new RowHolder(ItemPkDoneDetailHeaderBinding.inflate(inflater, parent, false));
            default:
                return new RowHolder(ItemPkDetailPlayerBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PkListItems item = items.get(position);
        if (holder instanceof PkActiveItemHolder) {
            ((PkActiveItemHolder) holder).setItem(item.room);
        } else if (holder instanceof RowHolder) {
            ((RowHolder) holder).item = item;
        }
        ViewDataBinding binding = ((BaseViewHolder<?>) holder).getBinding();
        binding.setVariable(app.common.binding.BR.item, item);
        binding.executePendingBindings();
    }

    /** The detail's join button: like the list's, through the password dialog when one is asked. */
    private static void join(android.content.Context context, PKDetailResult detail) {
        if (detail.needPassword == 1) {
            PkItemBean.RoomItem room = new PkItemBean.RoomItem();
            room.pkRoomId = detail.pkRoomId;
            room.cardType = detail.cardType;
            room.needPassword = detail.needPassword;
            PkPasswordDialogs.show(context, room);
        } else {
            PkJoinActivity.start(context, detail.pkRoomId, detail.cardType, "");
        }
    }

    /** A row whose taps read the item bound last. */
    static class RowHolder extends BaseViewHolder<ViewDataBinding> {
        PkListItems item;

        RowHolder(ViewDataBinding binding) {
            super(binding);
        }
    }
}
