/*
 * Gives typed access to the browser_item_resource layout, whose LinearLayout root must contain the
 * resource_title and url_text TextViews. inflate builds the view tree and passes its root to bind.
 * bind checks both children in that order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class BrowserItemResourceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BrowserItemResourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView urlText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params, while the explicit addView
    // below controls attachment.
    View root = inflater.inflate(R.layout.browser_item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.resource_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = rootView.findViewById(id);
      if (urlText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a LinearLayout fails
      // here with a ClassCastException rather than with the missing-view message.
      return new BrowserItemResourceBinding((LinearLayout) rootView, titleText, urlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
