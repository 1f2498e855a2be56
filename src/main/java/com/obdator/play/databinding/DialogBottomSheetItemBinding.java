/*
 * Gives typed access to the dialog_bottom_sheet_item layout, a LinearLayout root holding an
 * AppCompatImageView under item_icon and an AppCompatTextView under title_text. inflate builds the
 * tree, and bind checks both children in that order before wrapping the root. If one is missing,
 * bind throws with the first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogBottomSheetItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogBottomSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      // The title view is looked up under title_text, the same id name dialog_add_playlist uses.
      // An error here therefore reports title_text rather than an item-specific name.
      id = R.id.title_text;
      AppCompatTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new DialogBottomSheetItemBinding((LinearLayout) rootView, itemIcon, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
