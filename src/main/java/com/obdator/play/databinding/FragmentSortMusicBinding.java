/*
 * Gives typed access to the views of the fragment_sort_music layout, so callers reach them without
 * doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * searches for ten required children by id in a fixed order. It builds the binding only when every
 * one of them is found; otherwise it throws an exception naming the first id that is missing. All
 * fields are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class FragmentSortMusicBinding implements ViewBinding {
  /**
   * Top of the inflated layout and the value getRoot returns; bind casts the view it is given to
   * this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView fourthTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AppCompatTextView ratingResTextView;

  @NonNull
  public final View dividerView;

  /**
   * Takes the views bind found; a caller using this directly must pass views from one inflated
   * tree, because nothing here checks that they belong together.
   */
  public FragmentSortMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView fourthTextView,
      @NonNull AppCompatTextView secondTextView,
      @NonNull View view0, @NonNull View view1, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton,
      @NonNull AppCompatTextView ratingResTextView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.secondTextView = secondTextView;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.radioButton = radioButton;
    this.ratingResTextView = ratingResTextView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The whole bound tree hangs from this view, so this is the view to hand to whatever hosts the
    // layout.
    return rootView;
  }

  @NonNull
  public static FragmentSortMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: a given parent still supplies the root's
    // layout parameters, and with true the inflater would return the parent instead of the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_sort_music, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortMusicBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error code below. Because id always holds
    // the last id tried, it names the missing view. For example, if first_text_view is found but
    // fourth_text_view is not, id equals R.id.fourth_text_view when the break runs.
    missingId: {
      id = R.id.first_text_view;
      AppCompatTextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.fourth_text_view;
      AppCompatTextView fourthTextView = rootView.findViewById(id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      AppCompatTextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.divider_vertical1;
      View dividerVertical1 = rootView.findViewById(id);
      if (dividerVertical1 == null) {
        break missingId;
      }

      id = R.id.divider_vertical2;
      View dividerVertical2 = rootView.findViewById(id);
      if (dividerVertical2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.rating_res_text_view;
      AppCompatTextView ratingResTextView = rootView.findViewById(id);
      if (ratingResTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new FragmentSortMusicBinding((ConstraintLayout) rootView, firstTextView,
          fourthTextView, secondTextView, dividerVertical1, dividerVertical2,
          recyclerView, linearLayout, radioButton, ratingResTextView, dividerView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
