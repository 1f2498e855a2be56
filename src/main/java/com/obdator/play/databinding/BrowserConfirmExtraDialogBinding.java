/*
 * Binds a three-text dialog layout to typed fields. inflate builds the view tree from a layout
 * resource and hands it to bind. bind looks up each required child by id and either builds the
 * binding or throws. The binding holds only view references and keeps no other state, so callers
 * work through the public fields and place getRoot() in a dialog or container.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BrowserConfirmExtraDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public BrowserConfirmExtraDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull ConstraintLayout root, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserConfirmExtraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserConfirmExtraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. Adding happens below only when asked, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(2131558439, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserConfirmExtraDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the id of the first
    // missing view, which the error below reports.
    missingId: {
      id = 2131361931;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131361933;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131361934;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new BrowserConfirmExtraDialogBinding((ConstraintLayout) rootView, firstText, root,
          secondText, thirdText);
    }
    // Reached only through a break. getResourceName converts the failed id to its resource name
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
