/*
 * Binds the layout_tab_top layout. inflate produces the view tree and bind requires three children
 * (icon, container and name) by id before constructing the binding around the RelativeLayout root.
 * The first missing child is reported in a NullPointerException with its resource name. Only the
 * root is retained.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class LayoutTabTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutTabTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView anyVideoTypeIcon, @NonNull LinearLayout anyVideoTypeLayout,
      @NonNull TextView anyVideoTypeName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only if attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All failed lookups share this one exit, and id identifies the failure.
    missingId: {
      // Because the icon is looked up first, it is the one reported when it and later children are
      // all absent.
      id = R.id.anyVideoTypeIcon;
      ImageView anyVideoTypeIcon = (ImageView) rootView.findViewById(id);
      if (anyVideoTypeIcon == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeLayout;
      // A view with this id that is not a LinearLayout makes the cast throw ClassCastException.
      LinearLayout anyVideoTypeLayout = (LinearLayout) rootView.findViewById(id);
      if (anyVideoTypeLayout == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeName;
      TextView anyVideoTypeName = (TextView) rootView.findViewById(id);
      if (anyVideoTypeName == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, so any other top element throws
      // ClassCastException.
      return new LayoutTabTopBinding((RelativeLayout) rootView, anyVideoTypeIcon,
          anyVideoTypeLayout, anyVideoTypeName);
    }
    // The failed id is rendered as a name like "<package>:id/anyVideoTypeLayout" in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
