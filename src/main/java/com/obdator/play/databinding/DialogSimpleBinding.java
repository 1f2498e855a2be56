/*
 * Wraps the dialog_simple layout: four text views under a ConstraintLayout root. inflate builds
 * the tree and passes it to bind. bind checks the four ids in order and either builds the holder
 * or throws a NullPointerException naming the first missing id. The text views are exposed as
 * public final fields, and the root through getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView21;

  /**
   * Filled from the view with id common_text_view2, not from an id that matches the field name.
   */
  @NonNull
  public final AppCompatTextView textView3;

  public DialogSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView21, @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView21 = textView21;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is simple_text_view, simple_text_view2, text_view21, then common_text_view2. If
    // the first two exist but text_view21 does not, id equals R.id.text_view21 at the third break.
    missingId: {
      id = R.id.simple_text_view;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.simple_text_view2;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view21;
      AppCompatTextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.common_text_view2;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogSimpleBinding((ConstraintLayout) rootView, textView, textView2, textView21,
          textView3);
    }
    // getResourceName expands the failing id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
