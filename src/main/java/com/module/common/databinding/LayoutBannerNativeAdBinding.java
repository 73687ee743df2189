/*
 * Gives typed access to the four child views of the banner native ad layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate the layout, optionally add it to a parent, and
 * then pass the root to bind. bind looks up each child by id and builds the object only when every
 * one is found. The fields point at views that stay inside the inflated hierarchy, so changes made
 * through them show on screen.
 */
package com.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.module.common.R;

public final class LayoutBannerNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button creativeButton;

  @NonNull
  public final ImageView dislikeImage;

  @NonNull
  public final ImageView nativeImage;

  @NonNull
  public final TextView descText;

  private LayoutBannerNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button creativeButton, @NonNull ImageView dislikeImage,
      @NonNull ImageView nativeImage, @NonNull TextView descText) {
    this.rootView = rootView;
    this.creativeButton = creativeButton;
    this.dislikeImage = dislikeImage;
    this.nativeImage = nativeImage;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no parent to resolve
    // against, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the parent only supplies layout params. If
    // inflate attached it, it would return the parent, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_banner_native_ad, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerNativeAdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup stores its id before searching. On a break, id therefore holds the one that
    // failed, and the lookups after it are skipped.
    missingId: {
      id = R.id.btn_native_creative;
      Button creativeButton = rootView.findViewById(id);
      if (creativeButton == null) {
        break missingId;
      }

      id = R.id.img_native_dislike;
      ImageView dislikeImage = rootView.findViewById(id);
      if (dislikeImage == null) {
        break missingId;
      }

      id = R.id.iv_native_image;
      ImageView nativeImage = rootView.findViewById(id);
      if (nativeImage == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all four children exist.
      return new LayoutBannerNativeAdBinding((ConstraintLayout) rootView, creativeButton,
          dislikeImage, nativeImage, descText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
