/*
 * Binds the browser_bookmarks_none layout and exposes only its ConstraintLayout root. bind still
 * requires the add, bookmarks manager and none container views to exist, so calling it also checks
 * that the inflated layout has them. The first absent id is reported in a NullPointerException.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class BrowserBookmarksNoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BrowserBookmarksNoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull ImageView bookmarksManager,
      @NonNull RelativeLayout noneContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserBookmarksNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBookmarksNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.browser_bookmarks_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserBookmarksNoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view
    int id;
    missingId: {
      id = R.id.add;
      // The views under add and bookmarks_manager must be ImageViews or subclasses, or the
      // assignment throws ClassCastException.
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.bookmarks_manager;
      ImageView bookmarksManager = rootView.findViewById(id);
      if (bookmarksManager == null) {
        break missingId;
      }

      id = R.id.none_container;
      // none_container must be a RelativeLayout or a subclass for the same reason.
      RelativeLayout noneContainer = rootView.findViewById(id);
      if (noneContainer == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type
      // surfaces as ClassCastException here.
      return new BrowserBookmarksNoneBinding((ConstraintLayout) rootView, add, bookmarksManager,
          noneContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
