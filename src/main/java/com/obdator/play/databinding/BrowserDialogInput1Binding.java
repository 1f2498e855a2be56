/*
 * Binds a single-input dialog layout: a ConstraintLayout root holding one EditText and three
 * TextViews. inflate creates the tree from a layout resource and passes it to bind. bind resolves
 * the four children in a fixed order and throws on the first one that is absent, so a returned
 * binding has every field set.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.work.R;

public final class BrowserDialogInput1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView title;

  public BrowserDialogInput1Binding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull TextView title, @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.input = input;
    this.label1 = label1;
    this.label2 = label2;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserDialogInput1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserDialogInput1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558441, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserDialogInput1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each search so that, after a break, it still holds the id of the
      // view that was not found.
      id = 2131362224;
      EditText input = (EditText) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      // The title id comes from the imported R class, while the others are literal ids. Both kinds
      // are searched in rootView the same way.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131362644;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131362661;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // Field types are checked only by the casts above, so a child with a matching id but a
      // different view class throws ClassCastException rather than the missing-view error.
      return new BrowserDialogInput1Binding((ConstraintLayout) rootView, input, title, label1,
          label2);
    }
    // getResourceName turns the integer id into its resource name for a readable message, and
    // throws Resources.NotFoundException if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
