/*
 * Binds the fragment_video_info layout, whose root is a CoordinatorLayout, to typed fields: eight
 * text views, an image, and a toolbar. The inflate overloads build the tree and pass its root to
 * bind. bind looks up eleven required views in a fixed order, including a CollapsingToolbarLayout.
 * It throws, naming the first id that cannot be found, so the layout must keep all eleven ids for
 * binding to succeed. Once built, the binding gives callers direct references to every view, with
 * no further lookups.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentVideoInfoBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; unlike the list layouts, this one must be a
   * CoordinatorLayout for bind's cast to succeed.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView secondTextView;

  /**
   * Arguments arrive in the order bind passes them, which differs from the field order; eight
   * same-typed TextView parameters sit next to each other, so mixing up their positions would not
   * cause a compile error.
   */
  public FragmentVideoInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView eighthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView firstTextView, @NonNull TextView fourthTextView,
      @NonNull TextView secondTextView, @NonNull TextView seventhTextView,
      @NonNull TextView sixthTextView, @NonNull TextView thirdTextView,
      @NonNull ImageView imageView, @NonNull MaterialToolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout) {
    this.rootView = rootView;
    this.eighthTextView = eighthTextView;
    this.fifthTextView = fifthTextView;
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.imageView = imageView;
    this.seventhTextView = seventhTextView;
    this.sixthTextView = sixthTextView;
    this.thirdTextView = thirdTextView;
    this.toolbar = toolbar;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so the root's XML layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the CoordinatorLayout root itself; attaching, if
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in sequence; the first null breaks out with id still set to that view's
    // id. For example, if only toolbar is absent, the first nine succeed and the exception names
    // toolbar.
    missingId: {
      id = R.id.eighth_text_view;
      TextView eighthTextView = rootView.findViewById(id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.fifth_text_view;
      TextView fifthTextView = rootView.findViewById(id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.info_first_text_view;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.info_fourth_text_view;
      TextView fourthTextView = rootView.findViewById(id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.info_second_text_view;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.seventh_text_view;
      TextView seventhTextView = rootView.findViewById(id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.sixth_text_view;
      TextView sixthTextView = rootView.findViewById(id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.info_third_text_view;
      TextView thirdTextView = rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked like the others, so a layout without collapsingToolbarLayout fails to bind even
      // though the fields expose no reference to it.
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Only reached once all eleven views exist; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentVideoInfoBinding((CoordinatorLayout) rootView, eighthTextView, fifthTextView,
          firstTextView, fourthTextView, secondTextView, seventhTextView, sixthTextView,
          thirdTextView, imageView, toolbar, collapsingToolbarLayout);
    }
    // Converts the failing int id into its package:id/entry name so the error message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
