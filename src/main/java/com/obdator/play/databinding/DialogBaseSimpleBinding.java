/*
 * Gives typed access to the dialog_base_simple layout, a ConstraintLayout root holding four
 * AppCompatTextViews with ids btn_negative, btn_neutral, btn_positive and message_text. inflate
 * builds the layout, and bind finds the four views in that order. bind returns a binding that
 * stores each view as a public final field, or throws with the name of the first missing id.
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

public final class DialogBaseSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four view fields are set once in the constructor and are never null when the binding is
   * created through bind.
   */
  @NonNull
  public final AppCompatTextView btnNegative;

  @NonNull
  public final AppCompatTextView btnNeutral;

  @NonNull
  public final AppCompatTextView btnPositive;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Arguments arrive in the order bind finds them: negative, neutral, positive, then message.
   */
  public DialogBaseSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNegative, @NonNull AppCompatTextView btnNeutral,
      @NonNull AppCompatTextView btnPositive, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent then calls addView on it,
    // so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_base_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if all four views are present except btn_positive, the third check breaks out
      // with id holding R.id.btn_positive, and message_text is never looked up.
      id = R.id.btn_negative;
      AppCompatTextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      AppCompatTextView btnNeutral = rootView.findViewById(id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      AppCompatTextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogBaseSimpleBinding((ConstraintLayout) rootView, btnNegative, btnNeutral,
          btnPositive, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
