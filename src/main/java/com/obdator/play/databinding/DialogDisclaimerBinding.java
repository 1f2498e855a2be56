/*
 * Wraps the dialog_disclaimer layout in a typed holder for its button, checkbox and image view,
 * each found by id. Either inflate method builds the view tree and passes it to bind. bind checks
 * six ids in a fixed order, then either builds the holder or throws an exception that names the
 * first id it could not find. getRoot returns the root view, which bind requires to be a
 * ConstraintLayout.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogDisclaimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView imageView;

  public DialogDisclaimerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3) {
    // Stores the root and three of the child views in the public final fields; bind is the path
    // that guarantees they are non-null.
    this.rootView = rootView;
    this.button = button;
    this.checkbox = checkbox;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisclaimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so at a break it still holds that lookup's id. For example, if
    // button and checkbox are found but image_view is not, the third break leaves id as
    // R.id.image_view and the message names that id.
    missingId: {
      id = R.id.button;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // This id comes from com.airbnb.lottie.R rather than com.obdator.play.R, so the lookup
      // matches whichever view in the layout carries that id.
      id = com.airbnb.lottie.R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new DialogDisclaimerBinding((ConstraintLayout) rootView, button, checkbox, imageView,
          textView, textView2, textView3);
    }
    // Runs only after a break; getResourceName expands the integer id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater but attachToParent does not, so the parent only supplies
    // layout params; addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.dialog_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
