/*
 * Binds a sort-option row. inflate turns a layout resource into views, and bind checks for five
 * children, including a RadioButton, beneath a ConstraintLayout root. The lookups happen in
 * sequence, and the first failure ends the search with a NullPointerException naming that view.
 * The returned object holds only the root, exposed through getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSortBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView right, @NonNull AppCompatTextView title,
      @NonNull RadioButton use, @NonNull AppCompatImageView video) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558545, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362022;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131362069;
      AppCompatImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = 2131362366;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131362513;
      // A view with this ID that is not a RadioButton throws ClassCastException at this
      // assignment, before the null check.
      RadioButton use = rootView.findViewById(id);
      if (use == null) {
        break missingId;
      }

      id = 2131362621;
      AppCompatImageView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      return new ItemSortBinding((ConstraintLayout) rootView, name, right, title, use, video);
    }
    // The message names only the first absent view in lookup order, even if later ones are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
