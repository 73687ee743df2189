/*
 * Binding for ui_activity_setting (written to match the layout's processed form). Typed references to
 * the views the screen reads; built by UiActivitySettingBindingImpl through the module mapper.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.ui.R;

/**
 * Two switches and two text views, handed over from slots 1 to 4 by UiActivitySettingBindingImpl;
 * the fields are final and set once in the constructor.
 */
public abstract class UiActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat bgMusicSwitch;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final TextView versionInfoTv;

  /**
   * Arguments come in slot order bg_music_switch, cache_size, sound_switch, version_info_tv; the
   * two SwitchCompat and the two TextView parameters can be swapped without a compile error, so
   * only that order keeps each view on its field.
   */
  protected UiActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat bgMusicSwitch, TextView cacheSize, SwitchCompat soundSwitch, TextView versionInfoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgMusicSwitch = bgMusicSwitch;
    this.cacheSize = cacheSize;
    this.soundSwitch = soundSwitch;
    this.versionInfoTv = versionInfoTv;
  }

  /**
   * Inflates the layout with the default binding component; the root joins parent only if
   * attachToParent is true.
   */
  @NonNull
  public static UiActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return (UiActivitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ui_activity_setting, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UiActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  public static UiActivitySettingBinding bind(@NonNull View view) {
    // Gets the binding for an existing root of this layout via its layout id.
    return (UiActivitySettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ui_activity_setting);
  }
}
