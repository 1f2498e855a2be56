/*
 * Holds typed references to the views of the activity_any_video_play layout. inflate creates the
 * layout and passes its root to bind, which finds each required view by id and throws with the
 * name of the first id it cannot find. The constructor only stores what bind found, and getRoot
 * returns the top ConstraintLayout.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obdator.libbase.views.BackBarLayout;
import com.obdator.libbase.views.StatusBarView;
import com.obdator.libpreview.player.views.ReversalNavigationBarView;
import com.obdator.libpreview.player.views.VideoPlayView;
import com.obdator.play.R;

public final class ActivityAnyVideoPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final ReversalNavigationBarView reversalNavigationBar;

  @NonNull
  public final VideoPlayView videoPlayView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Same object as rootView: bind casts the root view itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final StatusBarView statusBarView;

  public ActivityAnyVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull ReversalNavigationBarView reversalNavigationBar,
      @NonNull VideoPlayView videoPlayView, @NonNull LinearLayout contentLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull ViewPager viewPager, @NonNull ConstraintLayout constraintLayout,
      @NonNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.reversalNavigationBar = reversalNavigationBar;
    this.videoPlayView = videoPlayView;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.viewPager = viewPager;
    this.constraintLayout = constraintLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, which bind
    // needs; with true the parent would be returned instead. Passing the parent still lets its
    // layout params be generated. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_any_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyVideoPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view
    int id;
    missingId: {
      // id is assigned before each search, so whatever break leaves in it names the view that
      // failed; the lookups stop at the first null.
      id = R.id.back_bar_layout;
      BackBarLayout backBarLayout = rootView.findViewById(id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.reversal_navigation_bar;
      ReversalNavigationBarView reversalNavigationBar = rootView.findViewById(id);
      if (reversalNavigationBar == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      VideoPlayView videoPlayView = rootView.findViewById(id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException instead of the
      // missing-id error, once the earlier lookups have passed.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityAnyVideoPlayBinding((ConstraintLayout) rootView, backBarLayout,
          reversalNavigationBar, videoPlayView, contentLayout, primaryText, secondaryText,
          viewPager, constraintLayout, statusBarView);
    }
    // getResourceName returns the full package:type/entry form, which gives the exception message
    // an unambiguous id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
