/*
 * Holds the dialog_download_guide1 layout, which must contain a Lottie animation view and two text
 * views under a ConstraintLayout root. The inflate methods create the tree and pass it to bind.
 * bind looks up the three ids in order and either constructs the holder or throws a
 * NullPointerException naming the first missing id. Only the root is exposed, through a field and
 * getRoot.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdator.play.R;

public final class DialogDownloadGuide1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogDownloadGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView2) {
    // bind has already checked the child views for null before calling here; this constructor
    // keeps only the root.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadGuide1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if the animation view is found but common_text_view is not, id equals
    // R.id.common_text_view when the second break runs, and that name goes into the message.
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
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

      // Reached only when all three lookups succeed; the cast throws ClassCastException for a root
      // of another type.
      return new DialogDownloadGuide1Binding((ConstraintLayout) rootView, lottieAnimationView,
          textView, textView2);
    }
    // getResourceName turns the integer id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogDownloadGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent is used only for layout params,
    // and attaching happens through addView below.
    View root = inflater.inflate(R.layout.dialog_download_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
