/*
 * Binds the activity_main layout. bind checks that the root contains the container, tab container
 * and tab layout views, then exposes the LinearLayout root, the tab container and the
 * CommonTabLayout. inflate passes the newly inflated root to bind, and a missing id ends in a
 * NullPointerException that names it.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.obdator.play.view.tablayout.CommonTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View tabContainer;

  @NonNull
  public final CommonTabLayout tabLayout;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull View tabContainer, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view
    int id;
    missingId: {
      // The container id comes from the Material library's R class; a view under that id must
      // still exist in this layout for bind to succeed.
      id = com.google.android.material.R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_container;
      // Looked up as a plain View, so any view type under this id is accepted.
      View tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, container, tabContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
