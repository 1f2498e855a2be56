/*
 * Inflates and binds a grid item with seven required children under a ConstraintLayout root, among
 * them a ProgressBar and text views named size, speed and status. inflate creates the tree and
 * passes it to bind, which checks each child in turn. The first absent child ends binding with a
 * NullPointerException carrying its resource name. Otherwise a binding holding the root is
 * returned.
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

public final class ItemVideoDetailGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemVideoDetailGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkbox, @NonNull ImageView cover, @NonNull ProgressBar progress,
      @NonNull TextView size, @NonNull TextView speed, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root for bind; attaching is done
    // separately when requested.
    View root = inflater.inflate(2131558548, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362242;
      // The view with this ID must be an ImageView or a subclass, or this assignment throws
      // ClassCastException.
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = 2131362243;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362450;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362643;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = 2131362650;
      TextView speed = rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = 2131362659;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = 2131362664;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all seven lookups return non-null views; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemVideoDetailGridBinding((ConstraintLayout) rootView, checkbox, cover, progress,
          size, speed, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
