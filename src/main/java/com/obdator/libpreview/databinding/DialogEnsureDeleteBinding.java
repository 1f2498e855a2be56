/*
 * Typed holder for the delete-confirmation dialog layout, with a ConstraintLayout root and three
 * TextViews. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each child by id in a fixed order, and either builds the holder or throws naming the first id
 * not found.
 */
package com.obdator.libpreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.libpreview.R;

public final class DialogEnsureDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteTip;

  public DialogEnsureDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvDeleteTip) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDeleteTip = tvDeleteTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnsureDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnsureDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without attaching the view. The view is
    // added below only on request, and a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ensure_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnsureDeleteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteTip;
      TextView tvDeleteTip = rootView.findViewById(id);
      if (tvDeleteTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new DialogEnsureDeleteBinding((ConstraintLayout) rootView, tvCancel, tvDelete,
          tvDeleteTip);
    }
    // Example: if tvCancel is present but tvDelete is absent, the second break leaves id at
    // R.id.tvDelete, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
