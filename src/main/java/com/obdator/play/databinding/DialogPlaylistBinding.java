/*
 * Turns the dialog_playlist layout into a holder after checking that seven child views are present
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up each
 * id in a fixed order and either constructs the holder or throws a NullPointerException naming the
 * first id not found. Only the root is kept, in a field also returned by getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogPlaylistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull View view,
      @NonNull AppCompatImageView imageView2, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView imageView3, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatTextView textView) {
    // Only the root is stored; bind passes in the checked children.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The seven ids are checked in the order they appear below. For example, if recycler_view is
    // absent, the first three lookups pass and the fourth break leaves id as R.id.recycler_view.
    missingId: {
      id = R.id.playlist_image_view;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      // A plain View type, so any widget class with this id passes the check.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.image_view2;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.image_view3;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      // findViewById infers LinearLayout from the variable type; a view of another class under
      // this id would fail the cast.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.playlist_text_view;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogPlaylistBinding((ConstraintLayout) rootView, imageView, line, imageView2,
          recyclerView, imageView3, linearLayout, textView);
    }
    // getResourceName renders the failing id as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
