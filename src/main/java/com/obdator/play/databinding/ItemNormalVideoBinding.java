/*
 * Inflates and binds a video row layout with eight required children, from a checkbox to a time
 * label, under a ConstraintLayout root. bind walks the children in a fixed order and records each
 * ID before looking it up. On the first absent view it converts that ID to a resource name and
 * throws. When all are present it wraps the root, which getRoot then exposes.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.R;

public final class ItemNormalVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemNormalVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView count, @NonNull ImageView cover, @NonNull View divider,
      @NonNull TextView folder, @NonNull TextView name, @NonNull ImageView play,
      @NonNull TextView time) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and attachToParent false, so the row
    // gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558543, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the R class imported from the Lottie package, not from a numeric
      // literal like the other lookups.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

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

      id = 2131362278;
      // Typed as a plain View, so any view class with this ID passes; only its absence fails the
      // check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362366;
      TextView folder = rootView.findViewById(id);
      if (folder == null) {
        break missingId;
      }

      id = 2131362527;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131362621;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = 2131362672;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemNormalVideoBinding((ConstraintLayout) rootView, checkbox, count, cover, divider,
          folder, name, play, time);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
