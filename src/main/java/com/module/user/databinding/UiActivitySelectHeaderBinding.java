/*
 * Data binding of the ui_activity_select_header layout (default-avatar picker, SelectHeaderActivity): one public field for each view the screen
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

public abstract class UiActivitySelectHeaderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView headerList;

  protected UiActivitySelectHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView headerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerList = headerList;
  }

  @NonNull
  public static UiActivitySelectHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_activity_select_header, root, attachToRoot);
  }

  @NonNull
  public static UiActivitySelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_activity_select_header, null, false);
  }

  public static UiActivitySelectHeaderBinding bind(@NonNull View view) {
    return (UiActivitySelectHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_activity_select_header);
  }
}
