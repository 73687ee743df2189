/*
 * Declares the typed view holder for the ui_dynamic_fragment_me layout, with one public final
 * field per exposed view and one bindable ClickTarget variable. Callers get an instance from
 * inflate, which builds the view tree, or from bind, which wraps a tree already inflated from the
 * same layout. Both paths produce the concrete subclass, which fills the fields through the
 * constructor. The view fields never change after that, while the target can be replaced at any
 * time through the abstract setTarget. The implementation of setTarget attaches the target to the
 * views' clicks on the next binding pass.
 */
package com.module.ui.databinding;

import app.core.ui.ClickTarget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

public abstract class UiDynamicFragmentMeBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor, so a reference read here stays
   * valid for the life of this binding.
   */
  @NonNull
  public final AppCompatTextView aboutUs;

  @NonNull
  public final TextView billRl;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final AppCompatTextView cardPackage;

  @NonNull
  public final TextView cleanCache;

  @NonNull
  public final TextView closeAccount;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final AppCompatTextView imRl;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final AppCompatTextView inviteReward;

  @NonNull
  public final AppCompatTextView inviteRl;

  @NonNull
  public final AppCompatTextView juvenileItem;

  @NonNull
  public final TextView kefuRedPoint;

  @NonNull
  public final TextView levelTV;

  @NonNull
  public final TextView loginOut;

  /**
   * meLl is the layout's root; the implementation passes binding slot 0 here, the same view it
   * receives as the root.
   */
  @NonNull
  public final ConstraintLayout meLl;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView msgNum;

  @NonNull
  public final AppCompatTextView msgRl;

  @NonNull
  public final TextView numAttention;

  @NonNull
  public final TextView numDynamic;

  @NonNull
  public final TextView numGame;

  @NonNull
  public final TextView numLike;

  @NonNull
  public final TextView numNews;

  @NonNull
  public final TextView packageRl;

  @NonNull
  public final TextView rechargeRl;

  @NonNull
  public final AppCompatTextView setRl;

  @NonNull
  public final TextView shareRl;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  /**
   * Fields such as topLayout are only located by id; the implementation never attaches a listener
   * to them.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView userAgreement;

  @NonNull
  public final TextView userAgreement2;

  /**
   * userEdit is typed as a plain View, yet the implementation gives it the same shared click
   * listener as the text views.
   */
  @NonNull
  public final View userEdit;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final TextView userRealName;

  @NonNull
  public final TextView userRealNameState;

  @NonNull
  public final ConstraintLayout userRecharge;

  @NonNull
  public final TextView userTextview10;

  @NonNull
  public final TextView userTextview3;

  @NonNull
  public final TextView userTextview7;

  @NonNull
  public final TextView userTextview8;

  @NonNull
  public final TextView userTextview9;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The only variable of this layout. It stays null until setTarget is called, and while it is
   * null the implementation leaves every clickable view without a listener.
   */
  @Bindable
  public ClickTarget mTarget;

  /**
   * Argument order must match the order in which the implementation casts its binding slots. Two
   * arguments of the same type swapped here would still compile but would store the wrong view in
   * a field.
   */
  public UiDynamicFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aboutUs, TextView billRl, ImageView btnEdit, TextView btnRecharge,
      AppCompatTextView cardPackage, TextView cleanCache, TextView closeAccount, TextView feedback,
      AppCompatTextView imRl, ImageView imageView17, AppCompatTextView inviteReward,
      AppCompatTextView inviteRl, AppCompatTextView juvenileItem, TextView kefuRedPoint,
      TextView levelTV, TextView loginOut, ConstraintLayout meLl, TextView money, TextView msgNum,
      AppCompatTextView msgRl, TextView numAttention, TextView numDynamic, TextView numGame,
      TextView numLike, TextView numNews, TextView packageRl, TextView rechargeRl,
      AppCompatTextView setRl, TextView shareRl, TextView textView, TextView textView12,
      TextView textView15, TextView textView16, TextView textView2, ConstraintLayout topLayout,
      AppCompatTextView userAgreement, TextView userAgreement2, View userEdit, TextView userId,
      TextView userName, ImageView userPhoto, TextView userRealName, TextView userRealNameState,
      ConstraintLayout userRecharge, TextView userTextview10, TextView userTextview3,
      TextView userTextview7, TextView userTextview8, TextView userTextview9, View view2,
      View view3) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUs = aboutUs;
    this.billRl = billRl;
    this.btnEdit = btnEdit;
    this.btnRecharge = btnRecharge;
    this.cardPackage = cardPackage;
    this.cleanCache = cleanCache;
    this.closeAccount = closeAccount;
    this.feedback = feedback;
    this.imRl = imRl;
    this.imageView17 = imageView17;
    this.inviteReward = inviteReward;
    this.inviteRl = inviteRl;
    this.juvenileItem = juvenileItem;
    this.kefuRedPoint = kefuRedPoint;
    this.levelTV = levelTV;
    this.loginOut = loginOut;
    this.meLl = meLl;
    this.money = money;
    this.msgNum = msgNum;
    this.msgRl = msgRl;
    this.numAttention = numAttention;
    this.numDynamic = numDynamic;
    this.numGame = numGame;
    this.numLike = numLike;
    this.numNews = numNews;
    this.packageRl = packageRl;
    this.rechargeRl = rechargeRl;
    this.setRl = setRl;
    this.shareRl = shareRl;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.topLayout = topLayout;
    this.userAgreement = userAgreement;
    this.userAgreement2 = userAgreement2;
    this.userEdit = userEdit;
    this.userId = userId;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userRealName = userRealName;
    this.userRealNameState = userRealNameState;
    this.userRecharge = userRecharge;
    this.userTextview10 = userTextview10;
    this.userTextview3 = userTextview3;
    this.userTextview7 = userTextview7;
    this.userTextview8 = userTextview8;
    this.userTextview9 = userTextview9;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * The implementation stores the value in mTarget, marks it dirty and requests a rebind, so the
   * click listeners change on the next pass rather than at once.
   */
  public abstract void setTarget(@Nullable ClickTarget target);

  /**
   * Returns whatever setTarget last stored, or null if it was never called.
   */
  @Nullable
  public ClickTarget getTarget() {
    return mTarget;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static UiDynamicFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads are marked deprecated; all inflate variants end here or in the
   * two-argument form with this layout's id.
   */
  @Deprecated
  @NonNull
  public static UiDynamicFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiDynamicFragmentMeBinding>inflateInternal(inflater, R.layout.ui_dynamic_fragment_me, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is attached
   * nowhere.
   */
  @NonNull
  public static UiDynamicFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiDynamicFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UiDynamicFragmentMeBinding>inflateInternal(inflater, R.layout.ui_dynamic_fragment_me, null, false, component);
  }

  /**
   * Wraps a view already inflated from ui_dynamic_fragment_me instead of creating a new tree.
   */
  public static UiDynamicFragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiDynamicFragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the returned binding is of this class; the cast only narrows the
    // declared type.
    return (UiDynamicFragmentMeBinding)bind(component, view, R.layout.ui_dynamic_fragment_me);
  }
}
