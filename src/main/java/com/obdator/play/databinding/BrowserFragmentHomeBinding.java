/*
 * Binds the home fragment layout, whose FrameLayout root contains an included core layout. bind
 * finds that included view by id and hands its binding to BrowserLayoutCoreBinding.bind before
 * wrapping the root.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class BrowserFragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public BrowserFragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull BrowserLayoutCoreBinding layoutCore) {
    this.rootView = rootView;
  }

  /**
   * The return type narrows View to FrameLayout, so callers get the frame without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558446, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentHomeBinding bind(@NonNull View rootView) {
    // The same id is used for the search and for the error name. A missing include throws before
    // the core binding is attempted.
    View layoutCoreView = rootView.findViewById(2131361925);
    if (layoutCoreView == null) {
      String missingId = rootView.getResources().getResourceName(2131361925);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The included core layout is bound but not kept
    BrowserLayoutCoreBinding layoutCore = BrowserLayoutCoreBinding.bind(layoutCoreView);
    // A root that is not a FrameLayout fails at this cast with ClassCastException, after the core
    // binding step has already run.
    return new BrowserFragmentHomeBinding((FrameLayout) rootView, layoutCore);
  }
}
