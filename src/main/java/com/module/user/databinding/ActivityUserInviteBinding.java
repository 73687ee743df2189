/*
 * Data binding of the activity_user_invite layout (invite codes, UseInviteActivity): one public field for each view the screen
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

/**
 * Base type for the invite screen's binding. All four view fields are final and set once in the
 * constructor, and none of them may be null. The screen has two AppCompatEditText fields and two
 * TextView fields.
 */
public abstract class ActivityUserInviteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView inviteFriendCodeCommit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText userAppcompatedittext;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText userAppcompatedittext2;

  @NonNull
  public final android.widget.TextView userInviteFriendTip;

  /**
   * The constructor takes the views in the same order as the slots that
   * ActivityUserInviteBindingImpl passes: the commit text, the first edit text, the second edit
   * text, then the tip.
   */
  protected ActivityUserInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView inviteFriendCodeCommit,
      androidx.appcompat.widget.AppCompatEditText userAppcompatedittext,
      androidx.appcompat.widget.AppCompatEditText userAppcompatedittext2,
      android.widget.TextView userInviteFriendTip) {
    // ActivityUserInviteBindingImpl passes 0 as the local field count, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteFriendCodeCommit = inviteFriendCodeCommit;
    this.userAppcompatedittext = userAppcompatedittext;
    this.userAppcompatedittext2 = userAppcompatedittext2;
    this.userInviteFriendTip = userInviteFriendTip;
  }

  @NonNull
  public static ActivityUserInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only gives the layout parameters, and the caller adds the
    // returned root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_invite, root, attachToRoot);
  }

  @NonNull
  public static ActivityUserInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all. This suits a call to setContentView with binding.getRoot().
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_invite, null, false);
  }

  public static ActivityUserInviteBinding bind(@NonNull View view) {
    // The module's DataBinderMapperImpl answers this call with ActivityUserInviteBindingImpl when
    // the view's tag is "layout/activity_user_invite_0". A different tag throws
    // IllegalArgumentException.
    return (ActivityUserInviteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_invite);
  }
}
