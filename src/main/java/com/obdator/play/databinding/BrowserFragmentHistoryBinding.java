/*
 * Binds the history screen: a ConstraintLayout root holding a back bar, an icon, a LinearLayout
 * container and a RecyclerView. inflate creates the tree, and bind finds the four children in
 * order. It throws NullPointerException with the resource name of the first missing one; otherwise
 * every public field is set.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.browser.views.BackBarLayout;

public final class BrowserFragmentHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  /**
   * The container sits at the same id the bookmark screen uses for its thirdContainer. bind casts
   * it to LinearLayout, so the layout must use that class there.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order matches bind (backBar, icon, container, recyclerView), which differs from the
   * field declaration order.
   */
  public BrowserFragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull ImageView icon, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.icon = icon;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation itself never attaches. With attachToParent true, the
    // next step adds the root, which needs a non-null parent.
    View root = inflater.inflate(2131558445, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361905;
      BackBarLayout backBar = (BackBarLayout) rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131361994;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362092;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131362467;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children have been found when this runs. Casting rootView last means a missing
      // child is reported before a wrong root type.
      return new BrowserFragmentHistoryBinding((ConstraintLayout) rootView, backBar, icon, container,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
