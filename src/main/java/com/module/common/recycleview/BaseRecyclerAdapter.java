/*
 * Adapter base that forwards RecyclerView's holder callbacks to ViewLifecycle hooks. Attaching to
 * the window calls onShow, detaching calls onHide, and recycling calls onDestroy. The create, bind
 * and count methods here are stubs, so subclasses override them to show items.
 */
package com.module.common.recycleview;

import ui.binding.ViewLifecycle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

abstract public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero items RecyclerView never asks for a view holder, so a subclass must override
        // this.
        return 0;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ViewLifecycle) {
            holder.onDestroy();
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewLifecycle) {
            // A detached holder can be attached again, so onHide may be followed by another onShow
            // before onDestroy.
            holder.onHide();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ViewLifecycle) {
            holder.onShow();

        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

}
