/*
 * Typed holder for the rename dialog layout: an EditText plus OK and Cancel TextViews inside a
 * ConstraintLayout root. inflate creates the layout and delegates to bind, which checks each id in
 * turn and throws with the first missing id's resource name. The holder is built only once every
 * lookup succeeds.
 */
package com.obdator.libpreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.libpreview.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  public DialogRenameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRename,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.etRename = etRename;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; a true attachToParent with a null parent makes the addView
    // call below throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.etRename;
      EditText etRename = rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // tvRename is looked up last, and if it is absent the bind fails like it would for any other
      // view.
      id = R.id.tvRename;
      TextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new DialogRenameBinding((ConstraintLayout) rootView, etRename, tvCancel, tvOk,
          tvRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
