/*
 * Binds R.layout.fragment_history_videos. bind checks for a toolbar, a FrameLayout and two image
 * views by id, in that order, throws a NullPointerException naming the first one absent, and
 * otherwise keeps the toolbar, both image views and the ConstraintLayout root as final fields.
 * inflate creates the tree and hands it to bind.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentHistoryVideosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * toolbar comes before linearHistory and the image views here, unlike the field order; the two
   * ImageView parameters can be swapped without a compile error.
   */
  public FragmentHistoryVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout linearHistory,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryVideosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id
    int id;
    missingId: {
      id = 2131361905;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The linear_history view is cast to FrameLayout; a view of any other type with this id
      // throws ClassCastException.
      id = R.id.linear_history;
      FrameLayout linearHistory = (FrameLayout) rootView.findViewById(id);
      if (linearHistory == null) {
        break missingId;
      }

      // Both image views use literal integer ids that must match fragment_history_videos.
      id = 2131362235;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362240;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      return new FragmentHistoryVideosBinding((ConstraintLayout) rootView, toolbar, linearHistory,
          imageView1, imageView2);
    }
    // The message carries the failed id's resource name; for example, a missing linear_history
    // stops the block before either image view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
