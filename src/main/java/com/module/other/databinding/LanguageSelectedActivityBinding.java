/*
 * Binding for language_selected_activity (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by LanguageSelectedActivityBindingImpl through the module mapper.
 */
package com.module.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.other.R;

/**
 * Holds one final reference to each of the four language choices of language_selected_activity;
 * the subclass fills them once in its constructor and nothing reassigns them.
 */
public abstract class LanguageSelectedActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageEn;

  @NonNull
  public final TextView languageSystem;

  @NonNull
  public final TextView languageTh;

  @NonNull
  public final TextView languageZh;

  /**
   * _localFieldCount is the number of observables the subclass tracks; the implementation passes
   * 0.
   */
  protected LanguageSelectedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView languageEn, TextView languageSystem, TextView languageTh, TextView languageZh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageEn = languageEn;
    this.languageSystem = languageSystem;
    this.languageTh = languageTh;
    this.languageZh = languageZh;
  }

  @NonNull
  public static LanguageSelectedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the view gets the parent's layout params but is not added to it;
    // the cast relies on the binding mapper returning the implementation for this layout id.
    return (LanguageSelectedActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.language_selected_activity, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageSelectedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static LanguageSelectedActivityBinding bind(@NonNull View view) {
    // The view must be the root of an inflated language_selected_activity, because the layout id
    // given decides which binding class is built.
    return (LanguageSelectedActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.language_selected_activity);
  }
}
