/*
 * Connects a layout whose root is a single Button, with no children to look up. inflate inflates
 * one fixed layout resource and passes its root to bind. bind only checks that root for null and
 * casts it.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class BrowserItemLinkHeaderBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public BrowserItemLinkHeaderBinding(@NonNull Button rootView, @NonNull Button root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemLinkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(2131558454, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemLinkHeaderBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" before the cast.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the layout's root is anything other than a Button.
    Button root = (Button) rootView;
    return new BrowserItemLinkHeaderBinding(root, root);
  }
}
