/*
 * Wraps the fragment_video_folder layout, exposing its root, a RecyclerView and a TextView. The
 * inflate overloads build the view tree and pass its root to bind. bind checks for the two
 * required children and throws, naming the first missing id, if either one is absent.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class FragmentVideoFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public FragmentVideoFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; the optional parent only supplies
    // layout parameters. A true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_video_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so after a break the message can point at the exact view
    // that is missing.
    missingId: {
      id = R.id.video_folder_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdTextView = rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The view found under third_text_view is stored as textView; the ConstraintLayout cast
      // throws ClassCastException for any other root type.
      return new FragmentVideoFolderBinding((ConstraintLayout) rootView, recyclerView,
          thirdTextView);
    }
    // Resolves the numeric id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
