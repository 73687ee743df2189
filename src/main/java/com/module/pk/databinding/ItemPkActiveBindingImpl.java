/*
 * Concrete binding of item_pk_active (root tag "layout/item_pk_active_0"): executeBindings
 * writes the open PK of item.room into the row (creator, card, machine and players, price, start,
 * prize pool, lock, join label).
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
 * Binds one open-PK row from a PkListItems. Flag bit 0 means the item changed and bit 1 means a
 * full invalidate, and executeBindings runs its writes when either bit is set.
 */
public class ItemPkActiveBindingImpl extends ItemPkActiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids go to slots 1 to 11 in alphabetical order, matching the order of the base
        // constructor's view arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.pk_game_info, 2);
        sViewsWithIds.put(R.id.pk_head, 3);
        sViewsWithIds.put(R.id.pk_join_btn, 4);
        sViewsWithIds.put(R.id.pk_level, 5);
        sViewsWithIds.put(R.id.pk_name, 6);
        sViewsWithIds.put(R.id.pk_official_reward, 7);
        sViewsWithIds.put(R.id.pk_pre_award, 8);
        sViewsWithIds.put(R.id.pk_price, 9);
        sViewsWithIds.put(R.id.pk_start_time, 10);
        sViewsWithIds.put(R.id.pk_uid, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPkActiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemPkActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is cast to AppCompatTextView and every other text slot to TextView. Each cast
        // must match the view type in item_pk_active.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll sets bit 1 (0x2), kept apart from the item's bit 0, so a full
            // invalidate and a new item both pass the 0x3 test.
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
        if (BR.item == variableId) {
            setItem((PkListItems) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PkListItems item) {
        // Stores the item first, then sets bit 0, tells listeners that BR.item changed and
        // schedules a rebind. Several calls before the next frame collapse into one
        // executeBindings that sees the latest item.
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
        // Reads and clears the flags under the lock, then works from the local copy, so a setItem
        // that arrives during the writes schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PkListItems item = mItem;
        // Does nothing when neither bit is set or the item is null. In that case every view keeps
        // what the previous bind wrote.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            com.module.pk.bean.PkItemBean.RoomItem room = item.room;
            // A null room likewise leaves the row's views as they were.
            if (room != null) {
                // Takes the context from the row's root, so the formatted strings use that view's
                // resources.
                android.content.Context context = getRoot().getContext();
                ImageLoader.load(pkHead, room.head);
                pkName.setText(room.name);
                // Builds the uid text with a literal "ID:" prefix rather than a string resource.
                pkUid.setText("ID:" + room.uid);
                // The shared cardName helper turns cardType into the card label.
                pkLevel.setText(PkListItems.cardName(context, room.cardType));
                // Joins busType and the countText helper's text for maxUser with " · " between
                // them.
                pkGameInfo.setText(room.busType + " · " + PkListItems.countText(context, room.maxUser));
                // Price, start time and prize pool fill the placeholders of their format
                // resources, one argument each.
                pkPrice.setText(context.getString(R.string.pk_room_price, room.roomPrice));
                pkStartTime.setText(context.getString(R.string.pk_start_time, room.startTime));
                pkPreAward.setText(context.getString(R.string.pk_pre_award, room.reward));
                // Shows the official badge only when official equals 1. Any other value, 0
                // included, sets GONE, so the badge takes no space.
                pkOfficialReward.setVisibility(room.official == 1 ? View.VISIBLE : View.GONE);
                // The badge text is set even while the badge is hidden, so it is ready if a later
                // bind shows it.
                pkOfficialReward.setText(room.rewardExtra);
                // The lock shows on a PK that asks for a password.
                imageView3.setVisibility(room.needPassword == 1 ? View.VISIBLE : View.GONE);
                // A hasJoin of 1 gives the pk_joined label, and any other value gives pk_join.
                pkJoinBtn.setText(room.hasJoin == 1 ? R.string.pk_joined : R.string.pk_join);
            }
        }
    }

    /**
     * Starts with all bits set, so a fresh row counts as pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
