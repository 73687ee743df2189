/*
 * Wraps one avatar-grid cell. bindHeader pushes a HeaderUI into the item binding and loads its
 * image. A click on the cell hands that HeaderUI to the UserModel's default-avatar bean through
 * updateSelected. The UserModel is resolved from the item view's context when the holder is built.
 */
package com.module.user.header;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelector;
import app.common.media.engine.PictureEngine;
import app.image.loader.ImageLoader;
import app.common.util.tools.LoginUtil;
import app.viewmodel.ViewModelUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.user.R;
import com.module.user.databinding.UiItemHeaderBinding;
import com.module.user.me.UserModel;

public class HeaderItemHolder extends BaseViewHolder<UiItemHeaderBinding>{

    private HeaderUI headerUi;
    private UserModel userModel;
    public HeaderItemHolder(ViewDataBinding binding) {
        super(binding);
        // The model is resolved through the item view's context rather than passed in by the
        // adapter.
        userModel = ViewModelUtils.getViewModelFromContext(itemView.getContext(),UserModel.class);
        // A click anywhere on the cell goes to onItemClick.
        itemView.setOnClickListener(this::onItemClick);
    }

    public static HeaderItemHolder create(ViewGroup parent){
        return new HeaderItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.ui_item_header,parent,false));
    }

    private void openPicker() {
        // The cast requires the holder to be hosted in a SelectHeaderActivity.
        SelectHeaderActivity context = (SelectHeaderActivity)itemView.getContext();
        // A user who is not logged in is sent to log in and nothing further is set up.
        if(!LoginUtil.isLogin(context)){
            LoginUtil.toLogin(context);
            return;
        }

        // The 66 passed in the last call here equals the request code SelectHeaderActivity checks
        // in onActivityResult.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureEngine.createEngine())
                .setMaxSelectNum(1)
                .isDirectReturnSingle(true)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setSelectionMode(1)
                .forResult(66);
    }

    private void onItemClick(View view){
        // Clicks before the first bindHeader are ignored because headerUi is still null.
        if(headerUi != null)
            userModel.getDefaultAvatar().updateSelected(headerUi);
    }

    public void bindHeader(HeaderUI ui){
        headerUi = ui;
        getBinding().setUi(ui);
        // Runs the binding now instead of on the next frame, so a recycled cell never shows the
        // previous item's selection state.
        getBinding().executePendingBindings();
        // ui must be non-null here; with an empty url the image load is skipped and the view keeps
        // whatever image it already had.
        if(!TextUtils.isEmpty(ui.url))
            ImageLoader.loadRounded(getBinding().headerImg,ui.url,16);
    }
}
