/*
 * Binding of one feed entry (item_dynamic_list): author (avatar, name, sex icon), text, pictures, time,
 * topic, like and comment counts, upload status and delete; clicks on the comment area, the like count
 * and the more button go to the DynamicItemViewHolder.
 */
package com.comm.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the fifteen views of a feed row as public final fields plus the bindable holder; a
 * concrete subclass must pass the views to the constructor and implement setHolder.
 */
public abstract class ItemDynamicListBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View clickToUser;

  @NonNull
  public final android.view.View commentV;

  /**
   * Shows the male or female icon that DynamicItemViewHolder.bind picks from the bean's sex value.
   */
  @NonNull
  public final android.widget.ImageView dynamicAgeImg;

  /**
   * Comment count text, filled from the bean's uiCommentNum.
   */
  @NonNull
  public final android.widget.TextView dynamicCommendNum;

  @NonNull
  public final android.widget.TextView dynamicContentTv;

  /**
   * Visible only for the user's own entries; its click listener is set in DynamicItemViewHolder's
   * constructor and ends in delete().
   */
  @NonNull
  public final android.widget.TextView dynamicDelete;

  /**
   * Like count; DynamicItemViewHolder.bind also draws the like icon at its start, and a click with
   * its id toggles the like.
   */
  @NonNull
  public final android.widget.TextView dynamicGoodNum;

  /**
   * More button, shown under the same own-entry rule as dynamicDelete; onItemClick also routes its
   * id to delete().
   */
  @NonNull
  public final android.widget.ImageView dynamicOther;

  /**
   * Picture grid; the holder gives it a three-column GridLayoutManager and its own PicAdapter
   * once, at construction.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dynamicPics;

  @NonNull
  public final android.widget.TextView dynamicTime;

  /**
   * Hidden when the bean has no topic; otherwise shows the topic between # signs.
   */
  @NonNull
  public final android.widget.TextView dynamicTopic;

  /**
   * Hidden for STATUS_NONE; shows failure text for STATUS_FAIL and in-progress text for any other
   * status.
   */
  @NonNull
  public final android.widget.TextView dynamicUploadStatus;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.view.View view12;

  /**
   * Null until setHolder is called; DynamicItemViewHolder sets itself here in its constructor, so
   * one holder stays tied to one binding while it is rebound to many beans.
   */
  @Bindable
  protected com.comm.dynamic.item.DynamicItemViewHolder mHolder;

  /**
   * Stores each view in the field of the same name, in parameter order; a caller passing them in
   * another order would put views in the wrong fields or fail the casts.
   */
  protected ItemDynamicListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View clickToUser, android.view.View commentV, android.widget.ImageView dynamicAgeImg, android.widget.TextView dynamicCommendNum, android.widget.TextView dynamicContentTv, android.widget.TextView dynamicDelete, android.widget.TextView dynamicGoodNum, android.widget.ImageView dynamicOther, androidx.recyclerview.widget.RecyclerView dynamicPics, android.widget.TextView dynamicTime, android.widget.TextView dynamicTopic, android.widget.TextView dynamicUploadStatus, android.widget.ImageView headImg, android.widget.TextView nameTv, android.view.View view12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickToUser = clickToUser;
    this.commentV = commentV;
    this.dynamicAgeImg = dynamicAgeImg;
    this.dynamicCommendNum = dynamicCommendNum;
    this.dynamicContentTv = dynamicContentTv;
    this.dynamicDelete = dynamicDelete;
    this.dynamicGoodNum = dynamicGoodNum;
    this.dynamicOther = dynamicOther;
    this.dynamicPics = dynamicPics;
    this.dynamicTime = dynamicTime;
    this.dynamicTopic = dynamicTopic;
    this.dynamicUploadStatus = dynamicUploadStatus;
    this.headImg = headImg;
    this.nameTv = nameTv;
    this.view12 = view12;
  }

  /**
   * Abstract, so the concrete binding decides how the holder reaches the layout; the argument may
   * be null.
   */
  public abstract void setHolder(@Nullable com.comm.dynamic.item.DynamicItemViewHolder holder);

  @Nullable
  public com.comm.dynamic.item.DynamicItemViewHolder getHolder() {
    // Returns whatever is stored in mHolder, or null before any holder has been stored.
    return mHolder;
  }

  @NonNull
  public static ItemDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_dynamic_list; DynamicItemViewHolder.create instead calls
    // DataBindingUtil.inflate with the parent and attachToRoot false, because a RecyclerView
    // attaches rows itself.
    return ViewDataBinding.<ItemDynamicListBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_dynamic_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: the root's XML layout params are not applied.
    return ViewDataBinding.<ItemDynamicListBinding>inflateInternal(inflater, com.comm.dynamic.R.layout.item_dynamic_list, null, false, component);
  }

  public static ItemDynamicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ItemDynamicListBinding.
    return (ItemDynamicListBinding) bind(component, view, com.comm.dynamic.R.layout.item_dynamic_list);
  }
}
