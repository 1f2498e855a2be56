/*
 * Gives typed access to the dialog_add_playlist layout, whose ConstraintLayout root must contain
 * five views: a close image, a divider, a playlist RecyclerView, a popup LinearLayout and a title
 * text. inflate creates the tree and hands its root to bind. bind looks the five up in order and
 * builds the binding only if all are found. Otherwise it throws with the resource name of the
 * first missing id. The binding exposes the root through getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogAddPlaylistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Parameter order matches the argument order in bind, which passes the found views positionally.
   */
  public DialogAddPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull View dividerView,
      @NonNull RecyclerView playlistRecycler, @NonNull LinearLayout popupLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from the parent. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Typed as plain View, so any widget under divider_view satisfies this check.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.playlist_recycler;
      RecyclerView playlistRecycler = rootView.findViewById(id);
      if (playlistRecycler == null) {
        break missingId;
      }

      id = R.id.popup_layout;
      LinearLayout popupLayout = rootView.findViewById(id);
      if (popupLayout == null) {
        break missingId;
      }

      // The title is expected as an AppCompatTextView under title_text, the same id name
      // DialogBottomSheetItemBinding looks up.
      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogAddPlaylistBinding((ConstraintLayout) rootView, close, dividerView,
          playlistRecycler, popupLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
