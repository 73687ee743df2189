/*
 * View binding for a sign-in dialog layout whose root is a FrameLayout. bind looks up 22 views by
 * id in a fixed order and stops at the first one missing, throwing an exception that names that
 * resource; otherwise it builds a holder whose fields are all non-null. The inflate methods always
 * inflate without attaching and add the root to the parent themselves when asked. This means bind
 * always receives the layout's own root, which getRoot later returns.
 */
package com.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.module.ui.R;
import com.module.views.SignInItem;

import me.grantland.widget.AutofitTextView;

public final class UiDialogSiginInBinding implements ViewBinding {

  /**
   * Private and exposed through getRoot; bind requires the layout root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowOperationImg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView decTv;

  /**
   * An inner view with id frameLayout, separate from rootView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final AutofitTextView signInDaysTv;

  @NonNull
  public final ImageView signInDoneImg;

  @NonNull
  public final ImageView signInImg;

  /**
   * Twelve SignInItem views; the fields run in name order, so items 10 to 12 come before item 2.
   */
  @NonNull
  public final SignInItem signItem1;

  @NonNull
  public final SignInItem signItem10;

  @NonNull
  public final SignInItem signItem11;

  @NonNull
  public final SignInItem signItem12;

  @NonNull
  public final SignInItem signItem2;

  @NonNull
  public final SignInItem signItem3;

  @NonNull
  public final SignInItem signItem4;

  @NonNull
  public final SignInItem signItem5;

  @NonNull
  public final SignInItem signItem6;

  @NonNull
  public final SignInItem signItem7;

  @NonNull
  public final SignInItem signItem8;

  @NonNull
  public final SignInItem signItem9;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private UiDialogSiginInBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowOperationImg,
      @NonNull ImageView closeImg, @NonNull TextView decTv, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView10, @NonNull AutofitTextView signInDaysTv,
      @NonNull ImageView signInDoneImg, @NonNull ImageView signInImg, @NonNull SignInItem signItem1,
      @NonNull SignInItem signItem10, @NonNull SignInItem signItem11, @NonNull SignInItem signItem12,
      @NonNull SignInItem signItem2, @NonNull SignInItem signItem3, @NonNull SignInItem signItem4,
      @NonNull SignInItem signItem5, @NonNull SignInItem signItem6, @NonNull SignInItem signItem7,
      @NonNull SignInItem signItem8, @NonNull SignInItem signItem9, @NonNull TextView textView11,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.arrowOperationImg = arrowOperationImg;
    this.closeImg = closeImg;
    this.decTv = decTv;
    this.frameLayout = frameLayout;
    this.imageView10 = imageView10;
    this.signInDaysTv = signInDaysTv;
    this.signInDoneImg = signInDoneImg;
    this.signInImg = signInImg;
    this.signItem1 = signItem1;
    this.signItem10 = signItem10;
    this.signItem11 = signItem11;
    this.signItem12 = signItem12;
    this.signItem2 = signItem2;
    this.signItem3 = signItem3;
    this.signItem4 = signItem4;
    this.signItem5 = signItem5;
    this.signItem6 = signItem6;
    this.signItem7 = signItem7;
    this.signItem8 = signItem8;
    this.signItem9 = signItem9;
    this.textView11 = textView11;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogSiginInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root comes back detached, with no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogSiginInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the call returns the layout root itself; with true it would
    // return the parent, and bind would then search from the parent and cast it to FrameLayout.
    View root = inflater.inflate(R.layout.ui_dialog_sigin_in, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogSiginInBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Any break leaves this block and skips the constructor, falling through to the error path
    // below with id still set.
    missingId: {
      // The first missing view is the one reported; if both close_img and dec_tv are absent, the
      // exception names close_img.
      id = R.id.arrow_operation_img;
      ImageView arrowOperationImg = (ImageView) rootView.findViewById(id);
      if (arrowOperationImg == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = (ImageView) rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.dec_tv;
      TextView decTv = (TextView) rootView.findViewById(id);
      if (decTv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = (ImageView) rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.sign_in_days_tv;
      // If a view with this id exists but is not an AutofitTextView, the cast throws
      // ClassCastException instead of the missing-view error.
      AutofitTextView signInDaysTv = (AutofitTextView) rootView.findViewById(id);
      if (signInDaysTv == null) {
        break missingId;
      }

      id = R.id.sign_in_done_img;
      ImageView signInDoneImg = (ImageView) rootView.findViewById(id);
      if (signInDoneImg == null) {
        break missingId;
      }

      id = R.id.sign_in_img;
      ImageView signInImg = (ImageView) rootView.findViewById(id);
      if (signInImg == null) {
        break missingId;
      }

      // Items are looked up as 1, 10, 11, 12, then 2 to 9, so when sign_item2 and sign_item10 are
      // both missing, sign_item10 is reported.
      id = R.id.sign_item1;
      SignInItem signItem1 = (SignInItem) rootView.findViewById(id);
      if (signItem1 == null) {
        break missingId;
      }

      id = R.id.sign_item10;
      SignInItem signItem10 = (SignInItem) rootView.findViewById(id);
      if (signItem10 == null) {
        break missingId;
      }

      id = R.id.sign_item11;
      SignInItem signItem11 = (SignInItem) rootView.findViewById(id);
      if (signItem11 == null) {
        break missingId;
      }

      id = R.id.sign_item12;
      SignInItem signItem12 = (SignInItem) rootView.findViewById(id);
      if (signItem12 == null) {
        break missingId;
      }

      id = R.id.sign_item2;
      SignInItem signItem2 = (SignInItem) rootView.findViewById(id);
      if (signItem2 == null) {
        break missingId;
      }

      id = R.id.sign_item3;
      SignInItem signItem3 = (SignInItem) rootView.findViewById(id);
      if (signItem3 == null) {
        break missingId;
      }

      id = R.id.sign_item4;
      SignInItem signItem4 = (SignInItem) rootView.findViewById(id);
      if (signItem4 == null) {
        break missingId;
      }

      id = R.id.sign_item5;
      SignInItem signItem5 = (SignInItem) rootView.findViewById(id);
      if (signItem5 == null) {
        break missingId;
      }

      id = R.id.sign_item6;
      SignInItem signItem6 = (SignInItem) rootView.findViewById(id);
      if (signItem6 == null) {
        break missingId;
      }

      id = R.id.sign_item7;
      SignInItem signItem7 = (SignInItem) rootView.findViewById(id);
      if (signItem7 == null) {
        break missingId;
      }

      id = R.id.sign_item8;
      SignInItem signItem8 = (SignInItem) rootView.findViewById(id);
      if (signItem8 == null) {
        break missingId;
      }

      id = R.id.sign_item9;
      SignInItem signItem9 = (SignInItem) rootView.findViewById(id);
      if (signItem9 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view.
      return new UiDialogSiginInBinding((FrameLayout) rootView, arrowOperationImg, closeImg, decTv,
          frameLayout, imageView10, signInDaysTv, signInDoneImg, signInImg, signItem1, signItem10,
          signItem11, signItem12, signItem2, signItem3, signItem4, signItem5, signItem6, signItem7,
          signItem8, signItem9, textView11, textView13);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
