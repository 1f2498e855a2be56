/*
 * Binds the browser_confirm_dialog layout: the root ConstraintLayout plus the decision, title,
 * confirm and content text views. bind checks them in that order and throws naming the first id
 * that is absent. inflate creates the layout and hands its root to bind.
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

import com.obdator.play.R;

public final class BrowserConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView decision;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  public BrowserConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView decision, @NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull TextView confirm, @NonNull TextView content) {
    this.rootView = rootView;
    this.decision = decision;
    this.title = title;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the dialog layout's root, which bind
    // requires.
    View root = inflater.inflate(R.layout.browser_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view
    int id;
    missingId: {
      id = R.id.decision;
      TextView decision = rootView.findViewById(id);
      if (decision == null) {
        break missingId;
      }

      // The root is cast between the decision and title lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before title is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      // The content id comes from the Lottie library's R class; the layout must hold a TextView
      // under that id for bind to succeed.
      id = com.airbnb.lottie.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      return new BrowserConfirmDialogBinding((ConstraintLayout) rootView, decision, root, title,
          confirm, content);
    }
    // id still holds the lookup that broke out, so the message names the missing view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
