/*
 * Binds the notification layout under its RelativeLayout root to six typed fields: two large
 * icons, a text and a title, plus two nested RelativeLayouts. inflate inflates the layout
 * unattached, optionally adds it to a parent, and delegates to bind. bind resolves the children by
 * id in a fixed order and throws as soon as one is absent. Construction is private, so an instance
 * exists only after every child has been found.
 */
package com.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.module.common.R;

public final class UpushNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView largeIcon1;

  @NonNull
  public final ImageView largeIcon2;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final RelativeLayout notificationLayout1;

  @NonNull
  public final RelativeLayout notificationLayout2;

  private UpushNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView largeIcon1, @NonNull ImageView largeIcon2,
      @NonNull TextView notificationText, @NonNull TextView notificationTitle,
      @NonNull RelativeLayout notificationLayout1, @NonNull RelativeLayout notificationLayout2) {
    this.rootView = rootView;
    this.largeIcon1 = largeIcon1;
    this.largeIcon2 = largeIcon2;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
    this.notificationLayout1 = notificationLayout1;
    this.notificationLayout2 = notificationLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with default layout params, since the layout_* attributes in
    // the layout have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root. With attach set, the
    // inflater would return the parent, and the cast in bind would then be applied to the wrong
    // view.
    View root = inflater.inflate(R.layout.upush_notification, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpushNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order icon1, icon2, text, title, layout1, layout2. If several views are
    // missing, only the first one in this order is reported.
    missingId: {
      id = R.id.notification_large_icon1;
      ImageView largeIcon1 = rootView.findViewById(id);
      if (largeIcon1 == null) {
        break missingId;
      }

      id = R.id.notification_large_icon2;
      ImageView largeIcon2 = rootView.findViewById(id);
      if (largeIcon2 == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The id and the field name differ here: R.id.upush_notification1 fills notificationLayout1.
      id = R.id.upush_notification1;
      RelativeLayout notificationLayout1 = rootView.findViewById(id);
      if (notificationLayout1 == null) {
        break missingId;
      }

      // Likewise, R.id.upush_notification2 fills notificationLayout2.
      id = R.id.upush_notification2;
      RelativeLayout notificationLayout2 = rootView.findViewById(id);
      if (notificationLayout2 == null) {
        break missingId;
      }

      // The bound view must itself be a RelativeLayout, or the cast throws ClassCastException
      // after all six lookups succeed.
      return new UpushNotificationBinding((RelativeLayout) rootView, largeIcon1, largeIcon2,
          notificationText, notificationTitle, notificationLayout1, notificationLayout2);
    }
    // getResourceName gives the full package:type/name form of the first missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
