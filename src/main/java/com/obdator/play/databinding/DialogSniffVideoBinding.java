/*
 * Wraps the dialog_sniff_video layout for view binding. inflate builds the tree from the layout
 * resource, and bind checks that ten child views exist under the root before constructing the
 * instance. The only field kept is the ConstraintLayout root, which getRoot returns. Because bind
 * casts the root, the layout's top-level view must be a ConstraintLayout, or a ClassCastException
 * is thrown before the constructor runs.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogSniffVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every argument is marked non-null and is supplied by bind only after its own null check has
   * passed.
   */
  public DialogSniffVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeText,
      @NonNull Group closeGroup, @NonNull ImageView sniffVideoClose,
      @NonNull TextView dialogSniffVideoTitle, @NonNull ImageView sniffVideoRefresh,
      @NonNull TextView sniffVideoTitle, @NonNull TextView sniffVideoUrl, @NonNull View divider,
      @NonNull Group loadingGroup, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSniffVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated detached, and the given parent is used only to produce layout params for
   * the root. Attaching happens through addView when attachToParent is true, which then requires
   * parent to be non-null.
   */
  @NonNull
  public static DialogSniffVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sniff_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSniffVideoBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run from closeText to recyclerView. A break at any step jumps past the return and
    // leaves id at the id that failed. So when closeText and closeGroup exist but sniffVideoClose
    // is absent, the exception names sniffVideoClose and the remaining seven ids are never
    // checked.
    missingId: {
      id = R.id.closeText;
      TextView closeText = (TextView) rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.closeGroup;
      Group closeGroup = (Group) rootView.findViewById(id);
      if (closeGroup == null) {
        break missingId;
      }

      id = R.id.sniffVideoClose;
      ImageView sniffVideoClose = (ImageView) rootView.findViewById(id);
      if (sniffVideoClose == null) {
        break missingId;
      }

      id = R.id.dialogSniffVideoTitle;
      TextView dialogSniffVideoTitle = (TextView) rootView.findViewById(id);
      if (dialogSniffVideoTitle == null) {
        break missingId;
      }

      id = R.id.sniffVideoRefresh;
      ImageView sniffVideoRefresh = (ImageView) rootView.findViewById(id);
      if (sniffVideoRefresh == null) {
        break missingId;
      }

      id = R.id.sniffVideoTitle;
      TextView sniffVideoTitle = (TextView) rootView.findViewById(id);
      if (sniffVideoTitle == null) {
        break missingId;
      }

      id = R.id.sniffVideoUrl;
      TextView sniffVideoUrl = (TextView) rootView.findViewById(id);
      if (sniffVideoUrl == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is fetched as a plain View with no cast, so any view type with that id passes. The
      // other lookups cast their result and throw ClassCastException if the id belongs to a
      // different widget type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) rootView.findViewById(id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogSniffVideoBinding((ConstraintLayout) rootView, closeText, closeGroup,
          sniffVideoClose, dialogSniffVideoTitle, sniffVideoRefresh, sniffVideoTitle,
          sniffVideoUrl, divider, loadingGroup, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
