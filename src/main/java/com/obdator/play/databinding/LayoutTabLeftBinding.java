/*
 * Binds the layout_tab_left layout. The inflate methods produce the tree, and bind requires three
 * children (icon, container and name) by id before wrapping the root, which must be a
 * RelativeLayout. A missing child ends in a NullPointerException naming the first one not found.
 * Only the root is stored.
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

public final class LayoutTabLeftBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutTabLeftBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The following lines add the root to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips construction and reaches the error path with id set to the
    // failed lookup.
    missingId: {
      // Lookup order is icon, container, name, so with the icon and name both absent the icon is
      // reported.
      id = R.id.anyVideoTypeIcon;
      ImageView anyVideoTypeIcon = (ImageView) rootView.findViewById(id);
      if (anyVideoTypeIcon == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeLayout;
      // A match of the wrong class throws ClassCastException instead of reaching the missing-id
      // path.
      LinearLayout anyVideoTypeLayout = (LinearLayout) rootView.findViewById(id);
      if (anyVideoTypeLayout == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeName;
      TextView anyVideoTypeName = (TextView) rootView.findViewById(id);
      if (anyVideoTypeName == null) {
        break missingId;
      }

      // Only reached when all three children exist, and requires the root to be a RelativeLayout.
      return new LayoutTabLeftBinding((RelativeLayout) rootView, anyVideoTypeIcon, anyVideoTypeLayout,
          anyVideoTypeName);
    }
    // The numeric id becomes a name such as "<package>:id/anyVideoTypeIcon", which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
