/*
 * Binds the back-bar layout's views. bind looks up backView and titleTv under a root and fails
 * with the missing view's resource name. inflate adds the layout into a given parent and binds
 * that parent, so the parent becomes the root.
 */
package com.obdator.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obdator.libbase.R;

import java.util.Objects;

public final class ViewBackBarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewBackBarLayoutBinding(@NonNull View rootView, @NonNull ImageView backView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackBarLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.backView;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewBackBarLayoutBinding(rootView, backView, titleTv);
    }
    // getResourceName gives the package:type/name form, so a missing titleTv yields a message
    // ending in the titleTv id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating into parent attaches the children to it, so bind(parent) finds them there, and
    // getRoot then returns parent.
    inflater.inflate(R.layout.view_back_bar_layout, parent);
    return bind(parent);
  }
}
