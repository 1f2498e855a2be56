/*
 * Inflates and binds a header layout rooted at a ConstraintLayout with four required children: two
 * text views and two image views. bind checks them in the order count, cover, folder, play. It
 * either wraps the root or throws naming the first child that is absent.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSpecialVideoHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSpecialVideoHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView cover, @NonNull TextView folder, @NonNull ImageView play) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialVideoHeaderBinding bind(@NonNull View rootView) {
    // Example: if every lookup up to folder succeeds but play is absent, the block breaks with id
    // set to play's ID.
    int id;
    missingId: {
      id = 2131362077;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = 2131362083;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362366;
      TextView folder = rootView.findViewById(id);
      if (folder == null) {
        break missingId;
      }

      id = 2131362621;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      // Every required view was found, so the binding is built around the root, cast to
      // ConstraintLayout.
      return new ItemSpecialVideoHeaderBinding((ConstraintLayout) rootView, count, cover, folder,
          play);
    }
    // getResourceName maps the leftover id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
