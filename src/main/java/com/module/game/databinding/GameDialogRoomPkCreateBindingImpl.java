/*
 * Concrete binding of game_dialog_room_pk_create (root tag
 * "layout/game_dialog_room_pk_create_0"); the dialog drives the views itself.
 */
package com.module.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.module.game.R;

/**
 * With no variables and no observed fields, a rebind does nothing but clear the dirty flags, so
 * view state comes only from the layout and the dialog code.
 */
public class GameDialogRoomPkCreateBindingImpl extends GameDialogRoomPkCreateBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 16 follow the superclass constructor's argument order. Slot 0 is the root
     * FrameLayout, so mapBindings is told 17 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_pk_close, 1);
        sViewsWithIds.put(R.id.dialog_loading, 2);
        sViewsWithIds.put(R.id.game_pk_pw, 3);
        sViewsWithIds.put(R.id.game_yeuzhan_cb, 4);
        sViewsWithIds.put(R.id.pk_count10, 5);
        sViewsWithIds.put(R.id.pk_count15, 6);
        sViewsWithIds.put(R.id.pk_count2, 7);
        sViewsWithIds.put(R.id.pk_count20, 8);
        sViewsWithIds.put(R.id.pk_count3, 9);
        sViewsWithIds.put(R.id.pk_count4, 10);
        sViewsWithIds.put(R.id.pk_count5, 11);
        sViewsWithIds.put(R.id.pk_count6, 12);
        sViewsWithIds.put(R.id.pk_count8, 13);
        sViewsWithIds.put(R.id.pk_countX, 14);
        sViewsWithIds.put(R.id.pk_create_done, 15);
        sViewsWithIds.put(R.id.pk_shuoming, 16);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public GameDialogRoomPkCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 17-entry array by the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private GameDialogRoomPkCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots. Each cast must match the view's type in the layout, or
        // construction throws.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The root is kept so its layout tag can be cleared once mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be found from the view later.
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every id is refused and the caller learns it is not
        // used here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is claimed; returning false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the flags under the lock turns hasPendingBindings false; no view is updated
        // from data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts fully set; the constructor's invalidateAll replaces it with 0x1 before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
