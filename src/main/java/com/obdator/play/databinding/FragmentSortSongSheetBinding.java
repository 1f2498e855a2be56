/*
 * Binds the views of the fragment_sort_song_sheet layout to final, typed fields. The inflate
 * overloads create the layout and hand its root to bind, which looks up eight required children by
 * id, one after another. Any view that is absent stops the lookup, and bind throws with that
 * view's resource name. The result exposes the root plus the views stored by the constructor.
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

public final class FragmentSortSongSheetBinding implements ViewBinding {
  /**
   * Layout root, which getRoot returns; bind requires the view it receives to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final View dividerView;

  /**
   * Stores the views that bind located; views passed from outside bind are assumed to come from
   * the same inflated tree.
   */
  public FragmentSortSongSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull View view1,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout,
      @NonNull RadioButton radioButton, @NonNull AppCompatTextView thirdTextView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.radioButton = radioButton;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortSongSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortSongSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the layout's own root rather than the parent, so attaching is never
    // delegated to it here; the parent only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_sort_song_sheet, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortSongSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the id that failed. If
    // the first six views exist but sort_third_text_view does not, the exception names
    // sort_third_text_view.
    missingId: {
      id = R.id.fourth_text_view;
      AppCompatTextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      AppCompatTextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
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

      id = R.id.sort_third_text_view;
      AppCompatTextView thirdTextView = rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // All eight views exist at this point; a root that is not a ConstraintLayout makes the cast
      // throw ClassCastException.
      return new FragmentSortSongSheetBinding((ConstraintLayout) rootView, firstTextView,
          secondTextView, dividerVertical2, recyclerView, linearLayout, radioButton,
          thirdTextView, dividerView);
    }
    // getResourceName maps the int id back to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
