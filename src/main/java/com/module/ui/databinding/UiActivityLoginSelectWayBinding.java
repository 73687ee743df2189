/*
 * Abstract data binding for the login way-selection screen, holding ten typed view references that
 * the generated subclass passes in through the constructor. The static inflate and bind methods
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal or bind with the layout id and cast the result.
 * The cast holds only while the data binding mapper maps ui_activity_login_select_way to a
 * subclass of this type.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

public abstract class UiActivityLoginSelectWayBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementPrivacy;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView loginImageview;

  @NonNull
  public final TextView loginOtherPhoneTv;

  @NonNull
  public final ImageView loginPhoneImg;

  @NonNull
  public final AppCompatCheckBox loginProtocolCb;

  @NonNull
  public final ImageView loginWxImg;

  @NonNull
  public final AppCompatTextView phoneLoginTv;

  @NonNull
  public final AppCompatTextView wechatLoginTv;

  /**
   * The subclass supplies the views in exactly this parameter order, and _localFieldCount is the
   * number of fields it observes.
   */
  public UiActivityLoginSelectWayBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, TextView agreementPrivacy,
                                            TextView agreementTv, ImageView imageView6,
                                            ImageView loginImageview, TextView loginOtherPhoneTv,
                                            ImageView loginPhoneImg,
                                            AppCompatCheckBox loginProtocolCb, ImageView loginWxImg,
                                            AppCompatTextView phoneLoginTv,
                                            AppCompatTextView wechatLoginTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementPrivacy = agreementPrivacy;
    this.agreementTv = agreementTv;
    this.imageView6 = imageView6;
    this.loginImageview = loginImageview;
    this.loginOtherPhoneTv = loginOtherPhoneTv;
    this.loginPhoneImg = loginPhoneImg;
    this.loginProtocolCb = loginProtocolCb;
    this.loginWxImg = loginWxImg;
    this.phoneLoginTv = phoneLoginTv;
    this.wechatLoginTv = wechatLoginTv;
  }

  @NonNull
  public static UiActivityLoginSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies whatever default component DataBindingUtil currently holds.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UiActivityLoginSelectWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static UiActivityLoginSelectWayBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated ui_activity_login_select_way layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiActivityLoginSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the mapper creates for it, which
    // is then cast to this type.
    return (UiActivityLoginSelectWayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_activity_login_select_way, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UiActivityLoginSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToParent false.
    return (UiActivityLoginSelectWayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_activity_login_select_way, null, false, component);
  }

  @Deprecated
  public static UiActivityLoginSelectWayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps an already inflated view to the binding for this layout id, with the same cast as
    // above.
    return (UiActivityLoginSelectWayBinding) ViewDataBinding.bind(component, view, R.layout.ui_activity_login_select_way);
  }
}
