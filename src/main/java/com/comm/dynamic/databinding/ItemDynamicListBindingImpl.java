/*
 * Binds one list item layout to a DynamicItemViewHolder. The comment area, the like count and the
 * "other" view all get the same click listener, which forwards to the holder's onItemClick.
 * setHolder and invalidateAll mark dirty bits and request a rebind. executeBindings consumes those
 * bits under a lock and attaches or clears the listener on all three views together. The remaining
 * views are only exposed as fields for other code to fill.
 */
package com.comm.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.comm.dynamic.R;
import com.comm.dynamic.item.DynamicItemViewHolder;

import app.common.binding.BR;

public class ItemDynamicListBindingImpl extends ItemDynamicListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids for the views found by id, mapped to slots 4 to 15; slots 1 to 3 (commentV,
     * dynamicGoodNum, dynamicOther) and the root at slot 0 are found without an id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_img, 4);
        sViewsWithIds.put(R.id.name_tv, 5);
        sViewsWithIds.put(R.id.dynamic_age_img, 6);
        sViewsWithIds.put(R.id.dynamic_content_tv, 7);
        sViewsWithIds.put(R.id.dynamic_time, 8);
        sViewsWithIds.put(R.id.dynamic_commend_num, 9);
        sViewsWithIds.put(R.id.dynamic_topic, 10);
        sViewsWithIds.put(R.id.dynamic_upload_status, 11);
        sViewsWithIds.put(R.id.dynamic_delete, 12);
        sViewsWithIds.put(R.id.click_to_user, 13);
        sViewsWithIds.put(R.id.view12, 14);
        sViewsWithIds.put(R.id.dynamic_pics, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once, when the first rebind sees a non-null holder, then reused and retargeted on
     * each later rebind.
     */
    private com.comm.dynamic.databinding.ItemDynamicListBindingImpl.DynamicItemClickListener mItemClickListener;

    public ItemDynamicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, 0 to 15. The index of each cast in the private constructor must agree
        // with this table, or a view would be cast to the wrong type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemDynamicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (android.view.View) bindings[14]
            );
        // Clears the mapping tag on each of the three clickable views, leaving them untagged after
        // setup.
        this.commentV.setTag(null);
        this.dynamicGoodNum.setTag(null);
        this.dynamicOther.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x2 set, so the listener step runs on the first binding pass even
        // before a holder is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for a full rebind; it is replaced, not ORed, since all other
                // bits are implied by it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit, from setHolder (0x1) or invalidateAll (0x2), counts as pending
            // until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The holder is the only variable accepted; other ids leave state untouched and return
        // false.
        if (BR.holder == variableId) {
            setHolder((com.comm.dynamic.item.DynamicItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.comm.dynamic.item.DynamicItemViewHolder Holder) {
        // The field is written before the flag is set, so the binding pass that the flag triggers
        // reads the new holder.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the same lock setHolder uses, so a
            // concurrent setHolder is never lost; at worst it causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            DynamicItemViewHolder holder = mHolder;
            android.view.View.OnClickListener androidViewViewOnClickListenerHolderOnItemClickAndroidViewViewJavaLangObjectNull = null;

            // Runs when either flag is set; for example, a holder set after construction gives
            // 0x3, while a plain invalidateAll gives 0x2.
            if ((dirtyFlags & 0x3L) != 0) {

                    if (holder != null) {
                        // read holder::onItemClick(null)
                        if (mItemClickListener == null) {
                            mItemClickListener = new DynamicItemClickListener();
                        }
                        // A non-null holder yields the shared listener; a null holder skips this,
                        // so the three views end up with a null listener.
                        androidViewViewOnClickListenerHolderOnItemClickAndroidViewViewJavaLangObjectNull = mItemClickListener.bindHolder(holder);
                    }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views get the same listener instance and are updated in one step, so they
            // always point at the same holder.
            this.commentV.setOnClickListener(androidViewViewOnClickListenerHolderOnItemClickAndroidViewViewJavaLangObjectNull);
            this.dynamicGoodNum.setOnClickListener(androidViewViewOnClickListenerHolderOnItemClickAndroidViewViewJavaLangObjectNull);
            this.dynamicOther.setOnClickListener(androidViewViewOnClickListenerHolderOnItemClickAndroidViewViewJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations

    public static class DynamicItemClickListener implements android.view.View.OnClickListener{
        private DynamicItemViewHolder value;
        public DynamicItemClickListener bindHolder(DynamicItemViewHolder value) {
            this.value = value;
            // Null in gives null out, so the caller installs no listener rather than one bound to
            // nothing.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view, letting the holder tell which of the three views fired.
            this.value.onItemClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}
