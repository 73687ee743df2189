/*
 * Data binding of the ui_activity_card_package layout (card wallet, CardPackageActivity): one public field for each view the screen
 * uses, found by id. The layout declares no variables; clicks reach the activity through the
 * layout's android:onClick attributes.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

public abstract class UiActivityCardPackageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView userCardList;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout userCardRefresh;

  protected UiActivityCardPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView userCardList,
      com.scwang.smart.refresh.layout.SmartRefreshLayout userCardRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userCardList = userCardList;
    this.userCardRefresh = userCardRefresh;
  }

  @NonNull
  public static UiActivityCardPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_activity_card_package, root, attachToRoot);
  }

  @NonNull
  public static UiActivityCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.ui_activity_card_package, null, false);
  }

  public static UiActivityCardPackageBinding bind(@NonNull View view) {
    return (UiActivityCardPackageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_activity_card_package);
  }
}
