/*
 * Holds the dialog_rename layout: an EditText and text views under a ConstraintLayout root.
 * inflate builds the tree and calls bind. bind requires four ids in order and either returns the
 * holder or throws a NullPointerException naming the first missing id. Callers read the edit text
 * and two text views through public fields and reach the root through getRoot.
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

import com.obdator.play.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  public DialogRenameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    // bind has confirmed every argument is non-null before calling here; rename_text_view3 must
    // exist even though no field holds it.
    this.rootView = rootView;
    this.editText = editText;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is edit_text, then rename_text_view, rename_text_view2 and rename_text_view3. If
    // only the last is missing, the fourth break leaves id as R.id.rename_text_view3.
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rename_text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.rename_text_view2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.rename_text_view3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new DialogRenameBinding((ConstraintLayout) rootView, editText, textView, textView2,
          textView3);
    }
    // Reached only after a break; the message carries the resource name of the id last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params without attaching; addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
