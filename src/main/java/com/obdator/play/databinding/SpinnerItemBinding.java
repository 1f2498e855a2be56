/*
 * Binds the spinner_item layout, whose root view is a CheckedTextView. bind checks for null, casts
 * the root, and passes that one view as both root and tv. The binding stores the root for getRoot.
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

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  public SpinnerItemBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView tv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView" before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to find; tv and the root are the same object, and a
    // non-CheckedTextView root throws ClassCastException.
    CheckedTextView tv = (CheckedTextView) rootView;

    return new SpinnerItemBinding((CheckedTextView) rootView, tv);
  }
}
