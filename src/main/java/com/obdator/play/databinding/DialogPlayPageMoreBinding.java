/*
 * Wraps the dialog_play_page_more layout, whose root is a LinearLayout holding an image view and
 * two text views. inflate creates the tree and calls bind. bind looks up three ids and reuses the
 * root itself for the layout field, then either builds the holder or throws with the first missing
 * id's name. getRoot and the layout field return the same object.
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

public final class DialogPlayPageMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Holds the same object as rootView; bind fills it from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  public DialogPlayPageMoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout layout,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayPageMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // more_image_view is checked first. If it is missing, id still equals R.id.more_image_view
      // when the break runs.
      id = R.id.more_image_view;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, so this field can never cause a missing-id
      // error. A root that is not a LinearLayout throws ClassCastException at this line, before
      // the text views are looked up.
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.more_text_view;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.more_text_view2;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after both text views are found; the root is cast again for the rootView
      // argument.
      return new DialogPlayPageMoreBinding((LinearLayout) rootView, imageView, view, textView,
          textView2);
    }
    // Reached only through a break; the message names the id that was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPlayPageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayPageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not receive the view; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.dialog_play_page_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
