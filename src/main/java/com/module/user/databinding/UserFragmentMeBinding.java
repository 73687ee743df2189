/*
 * Data binding of the Me tab layout (user_fragment_me), bound by UserFragmentMeBindingImpl: one
 * field for each of the 35 views the implementation collects, in the order of its constructor
 * call, and the MeFragment the views' clicks go to (variable "target"). The chat-unread badge
 * (kefu_red_point) carries no binding expression, so the implementation does not collect it; it
 * is found by id when the binding is built.
 */
package com.module.user.databinding;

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

import com.module.user.R;
import com.module.user.me.MeFragment;

/**
 * The class holds view references and the click target. setTarget is left to the implementation,
 * while getTarget only reads mTarget.
 */
public abstract class UserFragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView adRl;

  @NonNull
  public final TextView billRl;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView cardPackage;

  @NonNull
  public final TextView cleanCache;

  @NonNull
  public final AppCompatTextView copyId;

  @NonNull
  public final TextView imRl;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView inviteReward;

  @NonNull
  public final TextView inviteRl;

  @NonNull
  public final AppCompatTextView jpItem;

  @NonNull
  public final TextView levelTV;

  /**
   * meLl and topLayout are typed as ConstraintLayout, so layout-specific calls need no cast.
   */
  @NonNull
  public final ConstraintLayout meLl;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView msgNum;

  @NonNull
  public final TextView msgRl;

  @NonNull
  public final TextView packageRl;

  @NonNull
  public final TextView rechargeRl;

  @NonNull
  public final TextView setRl;

  @NonNull
  public final TextView shareRl;

  /**
   * siginInRl is typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View siginInRl;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView userAgreement2;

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
  public final View view2;

  @NonNull
  public final View view3;

  /** Unread chat badge on the chat entry. */
  @NonNull
  public final TextView kefuRedPoint;

  @Bindable
  protected MeFragment mTarget;

  /**
   * The constructor takes 35 views in a fixed order. The badge is not among them and is looked up
   * by id in the body instead.
   */
  protected UserFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutUs,
      TextView adRl,
      TextView billRl,
      ImageView btnEdit,
      TextView cardPackage,
      TextView cleanCache,
      AppCompatTextView copyId,
      TextView imRl,
      ImageView imageView2,
      TextView inviteReward,
      TextView inviteRl,
      AppCompatTextView jpItem,
      TextView levelTV,
      ConstraintLayout meLl,
      TextView money,
      TextView msgNum,
      TextView msgRl,
      TextView packageRl,
      TextView rechargeRl,
      TextView setRl,
      TextView shareRl,
      View siginInRl,
      TextView textView,
      TextView textView12,
      TextView textView2,
      ConstraintLayout topLayout,
      TextView userAgreement,
      TextView userAgreement2,
      TextView userId,
      TextView userName,
      ImageView userPhoto,
      TextView userRealName,
      TextView userRealNameState,
      View view2,
      View view3) {
    // _localFieldCount sizes the superclass table of observed fields. Its value comes from the
    // implementation.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned from the parameters of the same name. Many arguments share the TextView
    // type, so a caller that swaps two of them, for example money and msgNum, still compiles but
    // binds the wrong views.
    this.aboutUs = aboutUs;
    this.adRl = adRl;
    this.billRl = billRl;
    this.btnEdit = btnEdit;
    this.cardPackage = cardPackage;
    this.cleanCache = cleanCache;
    this.copyId = copyId;
    this.imRl = imRl;
    this.imageView2 = imageView2;
    this.inviteReward = inviteReward;
    this.inviteRl = inviteRl;
    this.jpItem = jpItem;
    this.levelTV = levelTV;
    this.meLl = meLl;
    this.money = money;
    this.msgNum = msgNum;
    this.msgRl = msgRl;
    this.packageRl = packageRl;
    this.rechargeRl = rechargeRl;
    this.setRl = setRl;
    this.shareRl = shareRl;
    this.siginInRl = siginInRl;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.topLayout = topLayout;
    this.userAgreement = userAgreement;
    this.userAgreement2 = userAgreement2;
    this.userId = userId;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userRealName = userRealName;
    this.userRealNameState = userRealNameState;
    this.view2 = view2;
    this.view3 = view3;
    // The badge is found by searching the tree under _root once, at construction, so a badge added
    // to the view later is not picked up. If no view has this id the field is null. The generic
    // findViewById result is cast to TextView implicitly, so a view of another type under this id
    // throws ClassCastException.
    this.kefuRedPoint = _root.findViewById(R.id.kefu_red_point);
  }

  /**
   * Callers hand the fragment to the binding here. Storing it and any rebind are left to the
   * subclass.
   */
  public abstract void setTarget(@Nullable MeFragment target);

  @Nullable
  public MeFragment getTarget() {
    // The getter reads the field directly, without triggering a rebind or a notification.
    return mTarget;
  }

  @NonNull
  public static UserFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the three-argument inflate exists here. DataBindingUtil builds the binding for
    // user_fragment_me, and attachToRoot false leaves adding the view to the caller.
    return DataBindingUtil.inflate(inflater, R.layout.user_fragment_me, root, attachToRoot);
  }

  public static UserFragmentMeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated user_fragment_me, since its layout tag chooses the
    // binding. The result is cast to this type, and the default component may be null.
    return (UserFragmentMeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_fragment_me);
  }
}
