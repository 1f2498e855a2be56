/*
 * Binds the item_video_folder layout. inflate builds the tree and passes its root to bind, which
 * requires three children by id before constructing the binding. Any missing child ends in a
 * NullPointerException naming it. Only the root is kept, and it must be a ConstraintLayout.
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

import com.obdator.play.R;

public final class ItemVideoFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemVideoFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anyFolderCover, @NonNull TextView anyFolderTitle,
      @NonNull TextView anyVideoTotal) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout parameters without attaching.
    // Attaching happens on the next lines only when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it names the child that was not
    // found.
    missingId: {
      // The order here decides which id the error reports when more than one child is absent:
      // anyFolderCover is checked first, anyVideoTotal last.
      id = R.id.anyFolderCover;
      ImageView anyFolderCover = (ImageView) rootView.findViewById(id);
      if (anyFolderCover == null) {
        break missingId;
      }

      id = R.id.anyFolderTitle;
      TextView anyFolderTitle = (TextView) rootView.findViewById(id);
      if (anyFolderTitle == null) {
        break missingId;
      }

      id = R.id.anyVideoTotal;
      TextView anyVideoTotal = (TextView) rootView.findViewById(id);
      if (anyVideoTotal == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemVideoFolderBinding((ConstraintLayout) rootView, anyFolderCover, anyFolderTitle,
          anyVideoTotal);
    }
    // Converts the numeric id into its resource name, for example "<package>:id/anyFolderTitle",
    // so the exception shows which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
