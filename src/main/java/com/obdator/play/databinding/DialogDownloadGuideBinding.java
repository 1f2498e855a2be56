/*
 * Exposes the dialog_download_guide layout as typed fields: a button, an image view, two plain
 * views and a ViewPager under a ConstraintLayout root. The inflate methods build the tree and call
 * bind. bind finds each id in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first missing id. Callers then use the fields and getRoot
 * directly.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obdator.play.R;

public final class DialogDownloadGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores all five children alongside the root; bind guarantees none of them is null.
   */
  public DialogDownloadGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull View view, @NonNull View view2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.view = view;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is guide_button, image_view, view, view2, view_pager. If the first four are found
    // but view_pager is not, id equals R.id.view_pager at the fifth break.
    missingId: {
      id = R.id.guide_button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as a plain View, so any widget class carrying this id satisfies the lookup.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All five lookups have succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogDownloadGuideBinding((ConstraintLayout) rootView, button, imageView, view,
          view2, viewPager);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogDownloadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView below adds the view only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_download_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
