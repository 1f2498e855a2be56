/*
 * Binds the layout_tab layout, whose root must be a RelativeLayout. bind requires the single child
 * anyVideoTypeName and throws a NullPointerException naming it if that child is absent. The
 * binding keeps only the root.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class LayoutTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView anyVideoTypeName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the root is added to parent afterwards only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    // With only one required child, the lookup uses R.id.anyVideoTypeName directly instead of a
    // shared id variable.
    TextView anyVideoTypeName = (TextView) rootView.findViewById(R.id.anyVideoTypeName);
    if (anyVideoTypeName == null) {
      // The resource name, such as "<package>:id/anyVideoTypeName", identifies the missing view in
      // the exception.
      String missingId = rootView.getResources().getResourceName(R.id.anyVideoTypeName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the top element of the layout is not a RelativeLayout.
    return new LayoutTabBinding((RelativeLayout) rootView, anyVideoTypeName);
  }
}
