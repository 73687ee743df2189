/*
 * Binding of the game_item_holder layout (a lobby machine card): the card's image, machine
 * number, name, price, status tag, restock and discount marks, and the GameItemHolder variable
 * whose navigateToRoom a tap on the card calls (see GameItemHolderBindingImpl).
 */
package com.module.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.game.R;
import com.module.game.room.item.GameItemHolder;

public abstract class GameItemHolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView buhuo;

  @NonNull
  public final TextView busTv;

  @NonNull
  public final TextView dollFlag;

  @NonNull
  public final TextView dollName;

  @NonNull
  public final ImageView gameImageview;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView preferential;

  @Bindable
  protected GameItemHolder mHolder;

  protected GameItemHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buhuo, TextView busTv, TextView dollFlag, TextView dollName, ImageView gameImageview,
      ImageView img, TextView money, ImageView preferential) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buhuo = buhuo;
    this.busTv = busTv;
    this.dollFlag = dollFlag;
    this.dollName = dollName;
    this.gameImageview = gameImageview;
    this.img = img;
    this.money = money;
    this.preferential = preferential;
  }

  public abstract void setHolder(@Nullable GameItemHolder holder);

  @Nullable
  public GameItemHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static GameItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameItemHolderBinding>inflateInternal(inflater, R.layout.game_item_holder, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemHolderBinding>inflateInternal(inflater, R.layout.game_item_holder, null, false, component);
  }

  public static GameItemHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameItemHolderBinding)bind(component, view, R.layout.game_item_holder);
  }
}
