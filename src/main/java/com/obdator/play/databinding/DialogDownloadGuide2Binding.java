/*
 * Holds the dialog_download_guide2 layout: a guide image view and two text views under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind requires each of the three
 * ids in turn and either returns the holder or throws, naming the first id it could not find.
 * Callers reach the views only through the root returned by getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogDownloadGuide2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogDownloadGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView2) {
    // Only the root is kept; bind supplies children that it has already checked.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadGuide2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is guide_image_view, then common_text_view, then common_text_view2. If the
    // image is missing, the first break leaves id as R.id.guide_image_view.
    missingId: {
      id = R.id.guide_image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.common_text_view;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.common_text_view2;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogDownloadGuide2Binding((ConstraintLayout) rootView, imageView, textView,
          textView2);
    }
    // Reached only through a break; the resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogDownloadGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
