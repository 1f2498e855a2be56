/*
 * Binds a two-input dialog layout whose ConstraintLayout root holds two EditTexts, a title and two
 * labels. inflate creates the tree and calls bind. bind looks up the five children one after
 * another, stops at the first one missing and reports its resource name; otherwise it builds the
 * binding with all fields non-null. Callers read entered text through input1 and input2 and place
 * getRoot() in the dialog.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.work.R;

public final class BrowserDialogInput2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView title;

  public BrowserDialogInput2Binding(@NonNull ConstraintLayout rootView, @NonNull EditText input1,
      @NonNull EditText input2, @NonNull TextView title, @NonNull TextView label1,
      @NonNull TextView label2) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input2 = input2;
    this.label1 = label1;
    this.label2 = label2;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserDialogInput2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserDialogInput2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is done by hand below so one
    // path serves both attach choices. attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558442, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserDialogInput2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // input1 uses the same id as the single-input dialog's input field, and input2 uses the next
      // id. Lookups run in this order, so when several views are missing the message names the
      // earliest one here.
      id = 2131362224;
      EditText input1 = (EditText) rootView.findViewById(id);
      if (input1 == null) {
        break missingId;
      }

      id = 2131362225;
      EditText input2 = (EditText) rootView.findViewById(id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131362644;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131362661;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so missing children are always
      // reported before a wrong root type shows up as ClassCastException.
      return new BrowserDialogInput2Binding((ConstraintLayout) rootView, input1, input2, title,
          label1, label2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
