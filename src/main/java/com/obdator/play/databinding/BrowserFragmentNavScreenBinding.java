/*
 * Connects one fixed layout resource to typed references for its ConstraintLayout root, three
 * ImageButtons and a RecyclerView, so callers can reach these children without looking them up
 * themselves. Either inflate method inflates the layout and passes the root to bind; a caller that
 * already has an inflated root can call bind directly. bind looks up each required child by id in
 * a fixed order and builds the binding only when every lookup succeeds. The first child that is
 * not found ends the lookup with a NullPointerException naming that id's resource.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BrowserFragmentNavScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final RecyclerView recyclerView;

  public BrowserFragmentNavScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull ImageButton thirdButton, @NonNull ConstraintLayout toolLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentNavScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentNavScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added to parent only in the next
    // step when attachToParent is true, while passing parent still lets the inflater build layout
    // params for it.
    View root = inflater.inflate(2131558447, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentNavScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the last id tried,
    // so the error names exactly the view that was missing.
    missingId: {
      id = 2131362233;
      ImageButton firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362234;
      ImageButton secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362237;
      ImageButton thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131362263;
      ConstraintLayout toolLayout = rootView.findViewById(id);
      if (toolLayout == null) {
        break missingId;
      }

      id = 2131362467;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new BrowserFragmentNavScreenBinding((ConstraintLayout) rootView, firstButton,
          secondButton, thirdButton, toolLayout, recyclerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
