/*
 * Binds the layout_tab_bottom layout. inflate builds the tree and bind checks for three required
 * children (icon, container and name) before wrapping the RelativeLayout root. The first missing
 * child is reported through a NullPointerException carrying its resource name. The binding retains
 * only the root.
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

public final class LayoutTabBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutTabBottomBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters. Attachment happens on the
    // next lines when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_tab_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup, control breaks to the error path with id holding the failed id.
    missingId: {
      // The icon is checked before the container and the name, so it is the one reported when
      // several are missing.
      id = R.id.anyVideoTypeIcon;
      ImageView anyVideoTypeIcon = (ImageView) rootView.findViewById(id);
      if (anyVideoTypeIcon == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeLayout;
      // A view with this id that is not a LinearLayout throws ClassCastException here.
      LinearLayout anyVideoTypeLayout = (LinearLayout) rootView.findViewById(id);
      if (anyVideoTypeLayout == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeName;
      TextView anyVideoTypeName = (TextView) rootView.findViewById(id);
      if (anyVideoTypeName == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and throws ClassCastException otherwise.
      return new LayoutTabBottomBinding((RelativeLayout) rootView, anyVideoTypeIcon,
          anyVideoTypeLayout, anyVideoTypeName);
    }
    // Turns the failed id into a name such as "<package>:id/anyVideoTypeLayout" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
