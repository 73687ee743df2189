/*
 * Concrete binding of item_pk_detail_player (root tag "layout/item_pk_detail_player_0"):
 * executeBindings writes item.player into the row.
 */
package com.module.pk.databinding;

import app.common.binding.BR;
import app.core.shared.PkListItems;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.image.loader.ImageLoader;
import com.module.pk.R;

/**
 * Binds one PkListItems row's player into six views. setItem and invalidateAll only mark dirty
 * bits and ask for a rebind; executeBindings later reads mItem and writes the views.
 */
public class ItemPkDetailPlayerBindingImpl extends ItemPkDetailPlayerBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the six ids take slots 1 to 6, and the constructor casts each slot back to its view type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pk_player_head, 1);
        sViewsWithIds.put(R.id.pk_player_name, 2);
        sViewsWithIds.put(R.id.pk_player_rank, 3);
        sViewsWithIds.put(R.id.pk_player_result, 4);
        sViewsWithIds.put(R.id.pk_player_reward, 5);
        sViewsWithIds.put(R.id.pk_player_time, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPkDetailPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root in slot 0 plus the six ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemPkDetailPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root is taken from slot 0 and its layout tag is cleared once mapBindings has matched
        // it. setRootTag then links the root view to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run when super returned, so this replaces the all-ones
        // start value with bit 0x2 and asks for the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything and setItem adds bit 0x1. executeBindings tests both
            // bits through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item variable is accepted. Any other id returns false so the caller knows it
        // was not set, and a value that is not a PkListItems fails the cast.
        if (BR.item == variableId) {
            setItem((PkListItems) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PkListItems item) {
        // The field is written before the flag, so the rebind that follows reads the new row. A
        // null item is stored too, and executeBindings then leaves the views as they were.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, since the super call passes a local field count of 0, so
        // no field change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setItem arriving during the bind then
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PkListItems item = mItem;
        // Skips every write when nothing is dirty, when item is null, or (next line) when
        // item.player is null; the views then keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            com.module.pk.bean.PKDetailResult.JoinUser player = item.player;
            if (player != null) {
                android.content.Context context = getRoot().getContext();
                ImageLoader.load(pkPlayerHead, player.head);
                pkPlayerName.setText(player.name);
                // A rank of 0 or below shows "-", so rank 3 shows "3" and rank 0 shows "-".
                pkPlayerRank.setText(player.rank > 0 ? String.valueOf(player.rank) : "-");
                pkPlayerTime.setText(context.getString(R.string.pk_join_time, player.joinTime));
                pkPlayerResult.setText(context.getString(R.string.pk_player_result, player.result));
                // A reward of 0 or below clears the text; otherwise the reward is formatted
                // through pk_reward.
                pkPlayerReward.setText(player.reward > 0 ? context.getString(R.string.pk_reward, player.reward) : "");
            }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
