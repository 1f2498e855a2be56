/*
 * Binds a selectable row whose root is a LinearLayout. inflate builds the views, and bind requires
 * five children, including a RadioButton. The first child that cannot be found stops binding and
 * raises an exception carrying its resource name.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemSpecialVideoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind casts the inflated root to that class and the layout's
   * top-level element must match.
   */
  @NonNull
  public final LinearLayout rootView;

  public ItemSpecialVideoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView name, @NonNull RadioButton selected, @NonNull TextView size,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; the optional parent only
    // supplies layout parameters.
    View root = inflater.inflate(2131558546, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the first ID that was not found.
    int id;
    missingId: {
      id = 2131362278;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362454;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131362456;
      RadioButton selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = 2131362527;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = 2131362672;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root of any class other than LinearLayout
      // throws ClassCastException here.
      return new ItemSpecialVideoBinding((LinearLayout) rootView, divider, name, selected, size,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
