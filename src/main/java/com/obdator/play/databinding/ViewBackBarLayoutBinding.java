/*
 * Binds the view_back_bar_layout layout into a caller-supplied container. inflate attaches the
 * inflated views under parent and then binds parent itself, so getRoot returns the caller's
 * container rather than a fresh view. bind requires two children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class ViewBackBarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewBackBarLayoutBinding(@NonNull View rootView, @NonNull ImageView anyVideoBack,
      @NonNull TextView anyVideoName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the inflated views have nowhere else to go; a null parent
    // fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the views are already in the
    // hierarchy before bind runs.
    inflater.inflate(R.layout.view_back_bar_layout, parent);
    // Binding parent lets findViewById locate the newly added children among any other views
    // parent already holds.
    return bind(parent);
  }

  @NonNull
  public static ViewBackBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks to the error path with id holding that child's id.
    missingId: {
      // The back view is checked before the name, so if both are absent, the error names
      // anyVideoBack.
      id = R.id.anyVideoBack;
      ImageView anyVideoBack = (ImageView) rootView.findViewById(id);
      if (anyVideoBack == null) {
        break missingId;
      }

      id = R.id.anyVideoName;
      TextView anyVideoName = (TextView) rootView.findViewById(id);
      if (anyVideoName == null) {
        break missingId;
      }

      // No cast here, so any View that contains both children can serve as the root.
      return new ViewBackBarLayoutBinding(rootView, anyVideoBack, anyVideoName);
    }
    // Produces a name such as "<package>:id/anyVideoName" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
