/*
 * Binds the spinner_down_item layout, whose root is itself a CheckedTextView with no child
 * lookups. bind rejects a null root, casts it, and passes the same view as both the root and the
 * tv argument. The binding keeps that root for getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class SpinnerDownItemBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  public SpinnerDownItemBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView tv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The root is added to parent afterwards only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.spinner_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDownItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tv is the root itself, not a child; a root of any other class throws ClassCastException at
    // this cast.
    CheckedTextView tv = (CheckedTextView) rootView;

    return new SpinnerDownItemBinding((CheckedTextView) rootView, tv);
  }
}
