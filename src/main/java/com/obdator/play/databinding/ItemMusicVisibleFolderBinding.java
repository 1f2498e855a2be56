/*
 * Binds a folder row layout. inflate produces the view tree, and bind checks that four children
 * exist before wrapping the ConstraintLayout root. The checks run in the written order and stop at
 * the first absent view. If several are absent, the exception therefore names only the first.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMusicVisibleFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemMusicVisibleFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull ImageView delete, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView path) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicVisibleFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicVisibleFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is a separate step, so the
    // returned view is the row and not the parent.
    View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicVisibleFolderBinding bind(@NonNull View rootView) {
    // One id variable serves all four lookups. Whatever value it holds when break leaves the
    // labeled block is the ID that gets reported.
    int id;
    missingId: {
      id = 2131362176;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362332;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = 2131362366;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131362527;
      AppCompatTextView path = rootView.findViewById(id);
      if (path == null) {
        break missingId;
      }

      return new ItemMusicVisibleFolderBinding((ConstraintLayout) rootView, cover, delete, name,
          path);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
