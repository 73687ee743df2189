/*
 * Data binding of the user_item_daily_recharge_item layout (one day of a daily plan, DailyRechargeItemHolder): one public field for each view
 * with an id. The layout declares no variables; clicks reach the screen through the layout's
 * android:onClick attributes or listeners set in code.
 */
package com.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.user.R;

/**
 * All twelve fields are final and set once from constructor arguments. Their order is alphabetical
 * by name, not the order the views appear in the layout.
 */
public abstract class UserItemDailyRechargeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ongoingItemBadge;

  @NonNull
  public final android.widget.ImageView ongoingItemBox;

  @NonNull
  public final android.widget.TextView ongoingItemBoxStatus;

  @NonNull
  public final android.widget.TextView ongoingItemBuy;

  @NonNull
  public final android.widget.TextView ongoingItemCoin;

  /**
   * ongoingItemColor, ongoingItemLine1 and ongoingItemLine2 are typed as plain View, so only View
   * methods such as background or visibility are reachable without a cast.
   */
  @NonNull
  public final android.view.View ongoingItemColor;

  @NonNull
  public final android.widget.TextView ongoingItemDay;

  @NonNull
  public final android.widget.ImageView ongoingItemIcon;

  @NonNull
  public final android.view.View ongoingItemLine1;

  @NonNull
  public final android.view.View ongoingItemLine2;

  @NonNull
  public final android.widget.ImageView ongoingItemPointer;

  @NonNull
  public final android.widget.TextView ongoingItemPrice;

  /**
   * Parameters come in alphabetical field order. The implementation maps each one from a slot
   * number that follows its own id table, so both sides must agree by name.
   */
  protected UserItemDailyRechargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ongoingItemBadge,
      android.widget.ImageView ongoingItemBox,
      android.widget.TextView ongoingItemBoxStatus,
      android.widget.TextView ongoingItemBuy,
      android.widget.TextView ongoingItemCoin,
      android.view.View ongoingItemColor,
      android.widget.TextView ongoingItemDay,
      android.widget.ImageView ongoingItemIcon,
      android.view.View ongoingItemLine1,
      android.view.View ongoingItemLine2,
      android.widget.ImageView ongoingItemPointer,
      android.widget.TextView ongoingItemPrice) {
    // The local field count sizes the superclass table of observed fields. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the argument of the same name. Several arguments share TextView,
    // ImageView or View types, so a swapped pair compiles and binds the wrong views.
    this.ongoingItemBadge = ongoingItemBadge;
    this.ongoingItemBox = ongoingItemBox;
    this.ongoingItemBoxStatus = ongoingItemBoxStatus;
    this.ongoingItemBuy = ongoingItemBuy;
    this.ongoingItemCoin = ongoingItemCoin;
    this.ongoingItemColor = ongoingItemColor;
    this.ongoingItemDay = ongoingItemDay;
    this.ongoingItemIcon = ongoingItemIcon;
    this.ongoingItemLine1 = ongoingItemLine1;
    this.ongoingItemLine2 = ongoingItemLine2;
    this.ongoingItemPointer = ongoingItemPointer;
    this.ongoingItemPrice = ongoingItemPrice;
  }

  @NonNull
  public static UserItemDailyRechargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates user_item_daily_recharge_item and returns its binding. When
    // attachToRoot is false the item stays detached, while root still resolves its layout_
    // attributes.
    return DataBindingUtil.inflate(inflater, R.layout.user_item_daily_recharge_item, root, attachToRoot);
  }

  @NonNull
  public static UserItemDailyRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root's layout_ attributes are not applied.
    return DataBindingUtil.inflate(inflater, R.layout.user_item_daily_recharge_item, null, false);
  }

  public static UserItemDailyRechargeItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated user_item_daily_recharge_item, because its layout
    // tag chooses the binding class.
    return (UserItemDailyRechargeItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_item_daily_recharge_item);
  }
}
