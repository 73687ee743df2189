/*
 * Data binding of the user_card_item layout (activatable card row, CardItemHolder): one public field for each view the screen
 * uses, found by id. The layout declares no variables; clicks reach the activity through the
 * layout's android:onClick attributes.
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
 * Base type of a card wallet row. It holds seven views: six TextView fields and a plain View used
 * as the background. The user module's mapper builds its subclass when the root tag is
 * "layout/user_card_item_0".
 */
public abstract class UserCardItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView userCardAddDate;

  /**
   * Declared only as a View, so code that changes the row background can call only View methods on
   * it without a cast.
   */
  @NonNull
  public final View userCardBg;

  @NonNull
  public final android.widget.TextView userCardBtn;

  @NonNull
  public final android.widget.TextView userCardContent;

  @NonNull
  public final android.widget.TextView userCardDate;

  @NonNull
  public final android.widget.TextView userCardName;

  @NonNull
  public final android.widget.TextView userCardState;

  /**
   * The views arrive in a fixed order: add date, background, button, content, date, name, state. A
   * subclass must pass them in that order, or fields get the wrong view.
   */
  protected UserCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView userCardAddDate,
      android.view.View userCardBg,
      android.widget.TextView userCardBtn,
      android.widget.TextView userCardContent,
      android.widget.TextView userCardDate,
      android.widget.TextView userCardName,
      android.widget.TextView userCardState) {
    // The local field count comes from the subclass. It is the number of observable objects this
    // binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.userCardAddDate = userCardAddDate;
    this.userCardBg = userCardBg;
    this.userCardBtn = userCardBtn;
    this.userCardContent = userCardContent;
    this.userCardDate = userCardDate;
    this.userCardName = userCardName;
    this.userCardState = userCardState;
  }

  @NonNull
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Used with a parent and false when a list row is created. The parent only supplies the layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.user_card_item, root, attachToRoot);
  }

  @NonNull
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The row then has no layout parameters until it is added to a
    // container.
    return DataBindingUtil.inflate(inflater, R.layout.user_card_item, null, false);
  }

  public static UserCardItemBinding bind(@NonNull View view) {
    // Binds an existing row view. The cast relies on the mapper returning UserCardItemBindingImpl
    // for the tag "layout/user_card_item_0". Any other tag throws IllegalArgumentException.
    return (UserCardItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_card_item);
  }
}
