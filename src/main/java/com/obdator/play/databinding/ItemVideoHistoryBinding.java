/*
 * Binds the item_video_history layout. The inflate methods produce the view tree, and bind
 * confirms three required children exist by id before wrapping the root. A missing child leads to
 * a NullPointerException carrying its resource name. The root must be a ConstraintLayout and is
 * the only view the binding holds.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class ItemVideoHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemVideoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anyVideoCover, @NonNull ProgressBar anyVideoCoverFavorite,
      @NonNull TextView anyVideoSource) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation, and the manual addView below runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null breaks here with id already set to the id that was being
    // searched.
    missingId: {
      // anyVideoCover is checked first, so if both it and anyVideoSource are absent, the error
      // names anyVideoCover.
      id = R.id.anyVideoCover;
      ImageView anyVideoCover = (ImageView) rootView.findViewById(id);
      if (anyVideoCover == null) {
        break missingId;
      }

      id = R.id.anyVideoCoverFavorite;
      // A view with this id that is not a ProgressBar causes a ClassCastException rather than the
      // missing-id exception.
      ProgressBar anyVideoCoverFavorite = (ProgressBar) rootView.findViewById(id);
      if (anyVideoCoverFavorite == null) {
        break missingId;
      }

      id = R.id.anyVideoSource;
      TextView anyVideoSource = (TextView) rootView.findViewById(id);
      if (anyVideoSource == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a ConstraintLayout root.
      return new ItemVideoHistoryBinding((ConstraintLayout) rootView, anyVideoCover,
          anyVideoCoverFavorite, anyVideoSource);
    }
    // The resource name, such as "<package>:id/anyVideoSource", is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
