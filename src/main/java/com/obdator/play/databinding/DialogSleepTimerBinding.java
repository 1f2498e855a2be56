/*
 * Wraps the dialog_sleep_timer layout in an object whose public final fields point at its six
 * radio buttons and two text views, so callers can reach them without their own lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind finds each required child by id
 * under the root in a fixed order and stops at the first one absent. The root must be a
 * ConstraintLayout, because bind casts it. An instance holds no state beyond the references set in
 * its constructor.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogSleepTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six radio buttons are kept as separate fields in first-to-sixth order, which matches the
   * order bind looks them up. None of them is null once construction succeeds, because bind never
   * reaches the constructor if any lookup fails.
   */
  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final RadioButton fifthRadioButton;

  @NonNull
  public final RadioButton sixthRadioButton;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * Takes every view that bind verified, in bind's lookup order. The argument order must match the
   * call at the end of bind: the radio button and text view parameters share types with their
   * neighbours, so a swap still compiles but wires fields to the wrong widgets.
   */
  public DialogSleepTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup dialogSleepTimerRadioGroup, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton,
      @NonNull RadioButton fourthRadioButton, @NonNull RadioButton fifthRadioButton,
      @NonNull RadioButton sixthRadioButton, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull AppCompatTextView thirdTextView) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.sixthRadioButton = sixthRadioButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attachToParent is true. A non-null
   * parent only lets the inflater build layout params for the root, and the explicit addView then
   * attaches it. attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static DialogSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepTimerBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still holding the id that was not found. For example, if firstRadioButton exists but
    // secondRadioButton does not, id is R.id.secondRadioButton at the break, and the message names
    // that entry.
    missingId: {
      id = R.id.dialogSleepTimerRadioGroup;
      RadioGroup dialogSleepTimerRadioGroup = (RadioGroup) rootView.findViewById(id);
      if (dialogSleepTimerRadioGroup == null) {
        break missingId;
      }

      id = R.id.firstRadioButton;
      RadioButton firstRadioButton = (RadioButton) rootView.findViewById(id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.secondRadioButton;
      RadioButton secondRadioButton = (RadioButton) rootView.findViewById(id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.thirdRadioButton;
      RadioButton thirdRadioButton = (RadioButton) rootView.findViewById(id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.fourthRadioButton;
      RadioButton fourthRadioButton = (RadioButton) rootView.findViewById(id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = R.id.fifthRadioButton;
      RadioButton fifthRadioButton = (RadioButton) rootView.findViewById(id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = R.id.sixthRadioButton;
      RadioButton sixthRadioButton = (RadioButton) rootView.findViewById(id);
      if (sixthRadioButton == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      AppCompatTextView firstTextView = (AppCompatTextView) rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView secondTextView = (AppCompatTextView) rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      AppCompatTextView thirdTextView = (AppCompatTextView) rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      return new DialogSleepTimerBinding((ConstraintLayout) rootView, dialogSleepTimerRadioGroup,
          firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton,
          fifthRadioButton, sixthRadioButton, firstTextView, secondTextView, thirdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
