/*
 * Holds the single-row chat item layout: a ConstraintLayout root with one TextView. inflate loads
 * the layout and bind looks up the TextView by id, throwing NullPointerException with the id's
 * resource name when it is absent.
 */
package com.module.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.module.game.R;

public final class GameChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatItemContent;

  private GameChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatItemContent) {
    this.rootView = rootView;
    this.chatItemContent = chatItemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so the parent's layout params apply
   * without adding the view yet. It is then added by hand. Passing attachToParent as true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static GameChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameChatItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for a missing view. A failed lookup breaks out with id
    // still set, and code after the block builds the error from it.
    missingId: {
      id = R.id.chat_item_content;
      TextView chatItemContent = rootView.findViewById(id);
      if (chatItemContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new GameChatItemBinding((ConstraintLayout) rootView, chatItemContent);
    }
    // Turns the numeric id into its resource name so that the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
