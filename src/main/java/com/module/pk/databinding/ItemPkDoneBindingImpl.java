/*
 * Concrete binding of item_pk_done (root tag "layout/item_pk_done_0"): executeBindings writes
 * item.room into the row.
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
 * Binds a finished PK row from item.room. setItem marks bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings consumes both through the mask 0x3.
 */
public class ItemPkDoneBindingImpl extends ItemPkDoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers follow the order of the superclass constructor's view arguments. For example,
     * pk_head sits at slot 3, is cast to ImageView and is passed third.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pk_end_time, 1);
        sViewsWithIds.put(R.id.pk_game_info, 2);
        sViewsWithIds.put(R.id.pk_head, 3);
        sViewsWithIds.put(R.id.pk_level, 4);
        sViewsWithIds.put(R.id.pk_name, 5);
        sViewsWithIds.put(R.id.pk_winner_head, 6);
        sViewsWithIds.put(R.id.pk_winner_name, 7);
        sViewsWithIds.put(R.id.pk_winner_reward, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPkDoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 and the eight mapped ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemPkDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value from the field initializer with bit 0x2 and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidation. The 0x3 mask in executeBindings also catches this bit when no
            // item was ever set, but the null check there still blocks any writes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than item returns false. A value of the wrong type for item fails the cast.
        if (BR.item == variableId) {
            setItem((PkListItems) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PkListItems item) {
        // Storing null is allowed; executeBindings then writes nothing and the row keeps its old
        // content.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a setItem that arrives mid-bind sets a new
            // bit and triggers a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PkListItems item = mItem;
        // With no item, or (next line) no room, the row keeps its previous text and images.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            com.module.pk.bean.PkItemBean.RoomItem room = item.room;
            if (room != null) {
                // The context comes from the root view and is used for every string lookup below.
                // It is also passed to cardName and countText.
                android.content.Context context = getRoot().getContext();
                ImageLoader.load(pkHead, room.head);
                pkName.setText(room.name);
                pkLevel.setText(PkListItems.cardName(context, room.cardType));
                // busType is joined to the count text with " · ". A busType of "B" gives "B · "
                // followed by whatever countText returns for room.maxUser.
                pkGameInfo.setText(room.busType + " · " + PkListItems.countText(context, room.maxUser));
                // endTime is passed as the format argument of pk_end_time.
                pkEndTime.setText(context.getString(R.string.pk_end_time, room.endTime));
                // winner 0: nobody caught anything, so the pool went to no one.
                if (room.winner != 0) {
                    // Each branch writes all three winner views. A row that is rebound from a PK
                    // with a winner to one without shows no stale head, name or prize.
                    ImageLoader.load(pkWinnerHead, room.winnerHead);
                    pkWinnerName.setText(context.getString(R.string.pk_winner, room.winnerName));
                    pkWinnerReward.setText(context.getString(R.string.pk_reward, room.winnerReward));
                } else {
                    ImageLoader.load(pkWinnerHead, null);
                    pkWinnerName.setText(R.string.pk_no_winner);
                    pkWinnerReward.setText("");
                }
            }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
