/*
 * Binds the layout_tab_right layout. inflate creates the tree and bind confirms three required
 * children by id (icon, container and name) before wrapping the RelativeLayout root. If one is
 * missing, a NullPointerException names the first absent child. The binding holds only the root.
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

public final class LayoutTabRightBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutTabRightBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutTabRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The root is attached manually below only when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup exits the block here with id holding the id that was just searched.
    missingId: {
      // The icon is checked first, then the container and the name, which decides which id an
      // error reports.
      id = R.id.anyVideoTypeIcon;
      ImageView anyVideoTypeIcon = (ImageView) rootView.findViewById(id);
      if (anyVideoTypeIcon == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeLayout;
      // findViewById searches rootView and its descendants. A view with this id that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout anyVideoTypeLayout = (LinearLayout) rootView.findViewById(id);
      if (anyVideoTypeLayout == null) {
        break missingId;
      }

      id = R.id.anyVideoTypeName;
      TextView anyVideoTypeName = (TextView) rootView.findViewById(id);
      if (anyVideoTypeName == null) {
        break missingId;
      }

      // Construction happens only after all three lookups succeed, and the root must be a
      // RelativeLayout.
      return new LayoutTabRightBinding((RelativeLayout) rootView, anyVideoTypeIcon,
          anyVideoTypeLayout, anyVideoTypeName);
    }
    // Produces a name such as "<package>:id/anyVideoTypeName" so the exception identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
