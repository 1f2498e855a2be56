/*
 * Holds the dialog_simple_input layout: an edit text and three text views under a ConstraintLayout
 * root. inflate creates the tree and calls bind. bind finds the four ids in order and either
 * builds the holder or throws a NullPointerException naming the first missing id. Callers read the
 * fields directly and reach the root through getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogSimpleInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under input_edit_text; this is the only field in the holder that accepts typed input.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * Found under the text_view3 id, not under an input_ prefixed id like the other text views.
   */
  @NonNull
  public final AppCompatTextView textView3;

  public DialogSimpleInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is input_edit_text, input_text_view, input_text_view2, then text_view3. If the
    // edit text is missing, the first break leaves id as R.id.input_edit_text.
    missingId: {
      id = R.id.input_edit_text;
      AppCompatEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_text_view;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.input_text_view2;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // All four lookups succeeded; a root that is not a ConstraintLayout makes the cast throw
      // ClassCastException.
      return new DialogSimpleInputBinding((ConstraintLayout) rootView, editText, textView,
          textView2, textView3);
    }
    // Reached only through a break; the message names the id that was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSimpleInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only yields layout params;
    // addView below attaches the view when requested.
    View root = inflater.inflate(R.layout.dialog_simple_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
