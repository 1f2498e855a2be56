/*
 * Connects a list-item layout with a RelativeLayout root to typed references for three TextViews
 * and two ImageViews. The inflate methods inflate one fixed layout resource and hand the root to
 * bind. bind finds each child by id in a fixed order. It returns the binding only if all five
 * exist and otherwise throws a NullPointerException that names the first missing id. The first
 * four ids are the same ones the history-item binding looks up, so both bindings can be built from
 * layouts that share those children.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class BrowserItemBookmarkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView secondIcon;

  public BrowserItemBookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView firstIcon,
      @NonNull TextView thirdText, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstIcon = firstIcon;
    this.thirdText = thirdText;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent here only when attachToParent is true, so a null parent is
    // accepted only together with false.
    View root = inflater.inflate(2131558449, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The lookups run firstText, secondText, firstIcon, thirdText, secondIcon; when several are
    // missing, only the first in that order is reported.
    missingId: {
      id = 2131361952;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131361953;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362155;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362156;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362290;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new BrowserItemBookmarkBinding((RelativeLayout) rootView, firstText, secondText,
          firstIcon, thirdText, secondIcon);
    }
    // id is the id whose lookup returned null, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
