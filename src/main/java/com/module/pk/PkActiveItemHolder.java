/*
 * Binds one active PK room row. It keeps the room item passed to setItem and sends row taps to the
 * detail screen and join-button taps to the join flow. Rooms that need a password go through a
 * password dialog first.
 */
package com.module.pk;

import com.module.pk.dialog.PkPasswordDialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.pk.bean.PkItemBean;
import com.module.pk.databinding.ItemPkActiveBinding;
import com.module.pk.detail.PKDetailActivity;

public class PkActiveItemHolder extends BaseViewHolder<ItemPkActiveBinding> {

    private PkItemBean.RoomItem item;

    /**
     * Listeners are attached once at construction and read the item field at tap time. setItem
     * must therefore be called on every rebind so that taps act on the current row.
     */
    public PkActiveItemHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
        getBinding().pkJoinBtn.setOnClickListener((v) -> {
            onJoinClick(viewDataBinding, v);
        });
        itemView.setOnClickListener((v)->{
            onItemClick(v);
        });
    }

    public static PkActiveItemHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PkActiveItemHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_pk_active, parent, false)
        );
    }

    private void onItemClick(View v) {
        PKDetailActivity.start(v.getContext(),item.pkRoomId, 1);
    }

    private void onJoinClick(ViewDataBinding viewDataBinding, View v) {
        if (item == null) {
            return;
        }

        // Only a needPassword value of exactly 1 opens the dialog. Any other value starts the join
        // screen directly, with an empty string as the last argument.
        if (item.needPassword == 1) {
            PkPasswordDialogs.show(viewDataBinding.getRoot().getContext(),item);
        } else {
            PkJoinActivity.start(v.getContext(),item.pkRoomId, item.cardType,"");
        }
    }

    public void setItem(PkItemBean.RoomItem item) {
        this.item = item;
    }
}
