/*
 * One feed row (item_dynamic_list): shows a DynamicItemBean (author, text, pictures, time, topic,
 * like and comment counts; delete only on the user's own entries) and handles the row's clicks
 * (ItemDynamicListBindingImpl sends them to onItemClick): the like count toggles the like on the
 * server, the more button deletes an own entry.
 */
package com.comm.dynamic.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.core.base.rx.ResultObserver;
import app.image.loader.ImageLoader;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;

import com.comm.dynamic.DynamicApi;
import com.comm.dynamic.R;
import com.comm.dynamic.databinding.ItemDynamicListBinding;
import com.comm.dynamic.databinding.ItemDynamicPicBinding;
import com.luck.picture.lib.entity.LocalMedia;
import com.module.common.base.RequestBean;
import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Binds a DynamicItemBean to the row in code through bind; the data binding itself carries only
 * this holder, set in the constructor.
 */
public class DynamicItemViewHolder extends BaseViewHolder<ItemDynamicListBinding> {
    /**
     * The bean last passed to bind; it is null until then, and onItemClick ignores clicks while it
     * is null.
     */
    private DynamicItemBean item;
    /**
     * One adapter per holder, reused across rebinds; bind replaces its pictures each time.
     */
    private final PicAdapter picAdapter = new PicAdapter();

    public DynamicItemViewHolder(ViewDataBinding binding) {
        super(binding);
        // Done once per holder, so getHolder on this binding returns this holder even after it is
        // rebound to other beans.
        getBinding().setHolder(this);
        // Three columns, so five pictures fill one row of three and one of two.
        getBinding().dynamicPics.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        getBinding().dynamicPics.setAdapter(picAdapter);
        // dynamicDelete gets its listener in code; onItemClick maps its id to delete().
        getBinding().dynamicDelete.setOnClickListener(this::onItemClick);
    }

    public static DynamicItemViewHolder create(ViewGroup parent) {
        // Inflates with the parent for layout params but attachToRoot false, since the
        // RecyclerView attaches the row itself.
        return new DynamicItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dynamic_list, parent, false));
    }

    public void bind(DynamicItemBean item) {
        // Stored first so that clicks and pending replies compare against the bean now shown.
        this.item = item;
        ItemDynamicListBinding b = getBinding();
        ImageLoader.load(b.headImg, item.avatar, R.mipmap.pic_avatar_round);
        b.nameTv.setText(item.name);
        // Only sex value 2 shows the female icon; every other value, including 0, shows the male
        // one.
        b.dynamicAgeImg.setImageResource(item.sex == 2 ? R.mipmap.ui_dynamic_female : R.mipmap.ui_dynamic_male);
        // getContent() wins when non-null; otherwise the raw content field is shown.
        b.dynamicContentTv.setText(item.getContent() != null ? item.getContent() : item.content);
        b.dynamicTime.setText(item.uiCreateTime);
        b.dynamicTopic.setVisibility(item.topic == null || item.topic.isEmpty() ? View.GONE : View.VISIBLE);
        // Set in every case; with a null topic the view is gone, so its text is never seen.
        b.dynamicTopic.setText("#" + item.topic + "#");
        b.dynamicGoodNum.setText(item.uiLikeNum);
        // uiIsLikeImg is a drawable resource id drawn at the start of the count; the zeros leave
        // top, end and bottom empty.
        b.dynamicGoodNum.setCompoundDrawablesWithIntrinsicBounds(item.uiIsLikeImg, 0, 0, 0);
        b.dynamicCommendNum.setText(item.uiCommentNum);
        b.dynamicDelete.setVisibility(item.isSelf ? View.VISIBLE : View.GONE);
        b.dynamicOther.setVisibility(item.isSelf ? View.VISIBLE : View.GONE);
        // STATUS_NONE hides the label; STATUS_FAIL shows the failure text and any other status
        // shows the in-progress text.
        b.dynamicUploadStatus.setVisibility(item.getUploadStatus() == DynamicItemBean.STATUS_NONE ? View.GONE : View.VISIBLE);
        b.dynamicUploadStatus.setText(item.getUploadStatus() == DynamicItemBean.STATUS_FAIL ? "发布失败" : "发布中");
        List<LocalMedia> pics = item.getPics();
        // A null or empty list hides the grid; setPics still clears the adapter, so a recycled row
        // drops the previous entry's pictures.
        b.dynamicPics.setVisibility(pics == null || pics.isEmpty() ? View.GONE : View.VISIBLE);
        picAdapter.setPics(pics);
    }

    public void onItemClick(View view) {
        if (item == null) {
            return;
        }
        int id = view.getId();
        // Ids other than these three fall through and do nothing.
        if (id == R.id.dynamic_good_num) {
            toggleLike();
        } else if (id == R.id.dynamic_other || id == R.id.dynamic_delete) {
            delete();
        }
    }

    private void toggleLike() {
        // Captured because the holder may be rebound to another bean before the reply comes back.
        final DynamicItemBean current = item;
        // Asks for the opposite of the current state: agree false sends 1, agree true sends 0. The
        // bean changes only after the server confirms, so taps made before the reply send the same
        // value again.
        boolean agree = !current.agree;
        // Results are delivered on the main thread, which bind needs in order to touch views.
        ServiceLocator.get(DynamicApi.class).like(current.id, agree ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(RequestBean result) {
                        if (result.isState()) {
                            current.setAgree(agree);
                            // Reference check: the row is redrawn only if it still shows this
                            // bean; otherwise the bean is updated for its next bind.
                            if (current == item) {
                                bind(current);
                            }
                        } else {
                            // On failure the bean stays as it was and the server's message is
                            // shown.
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }

    private void delete() {
        final DynamicItemBean current = item;
        // Checked again because onItemClick reaches delete() from both the more and the delete
        // button, whatever their visibility.
        if (!current.isSelf) {
            return;
        }
        // deleteItem waits on deleteLiveData; the reply is placed there.
        current.deleteItem();
        ServiceLocator.get(DynamicApi.class).delete(current.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(RequestBean result) {
                        // Failure shows the server message, yet the reply is posted either way, so
                        // whatever waits on deleteLiveData sees both outcomes.
                        if (!result.isState()) {
                            ToastUtil.show(result.getMsg());
                        }
                        // setValue must run on the main thread, which observeOn above ensures.
                        current.deleteLiveData.setValue(result);
                    }
                });
    }

    /** The entry's pictures, three to a row. */
    private static class PicAdapter extends BaseRecyclerAdapter {
        /**
         * Holds its own list, so later changes to the caller's list do not reach the adapter until
         * setPics is called again.
         */
        private final List<LocalMedia> pics = new ArrayList<>();

        void setPics(List<LocalMedia> list) {
            // Cleared first so a null list empties the grid instead of keeping the old pictures.
            pics.clear();
            if (list != null) {
                pics.addAll(list);
            }
            // Full refresh, since the old and new lists may differ in length.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Single view type: every cell inflates item_dynamic_pic without attaching it.
            return new BaseViewHolder<ItemDynamicPicBinding>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dynamic_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ItemDynamicPicBinding b = (ItemDynamicPicBinding) holder.getBinding();
            // Loads the picture's path into the cell, with 8 passed as the corner argument.
            ImageLoader.loadRounded(b.dynamicPic, pics.get(position).getPath(), 8);
        }

        @Override
        public int getItemCount() {
            // Matches the copied list, so it is 0 after setPics(null).
            return pics.size();
        }
    }
}
