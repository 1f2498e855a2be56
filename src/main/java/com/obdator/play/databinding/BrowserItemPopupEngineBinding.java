/*
 * Gives typed access to the browser_item_popup_engine layout, whose RelativeLayout root must
 * contain one TextView and one ImageView. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each child by id in a fixed order and builds the binding only when both
 * are present. Otherwise it throws a NullPointerException that names the first id it could not
 * find.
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

import com.airbnb.lottie.R;

public final class BrowserItemPopupEngineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  public BrowserItemPopupEngineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserItemPopupEngineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserItemPopupEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(com.obdator.play.R.layout.browser_item_popup_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserItemPopupEngineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.obdator.play.R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This id comes from the imported com.airbnb.lottie.R, while the layout and text_view ids
      // come from com.obdator.play.R.
      id = R.id.image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new BrowserItemPopupEngineBinding((RelativeLayout) rootView, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
