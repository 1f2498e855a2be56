/*
 * Exposes the list, previous-path text and toolbar of R.layout.fragment_folder_music as final
 * fields over a ConstraintLayout root. bind looks up four children by id in order (list,
 * path_view, previousPath, toolbar) and stops at the first absent one with a NullPointerException
 * naming it. inflate creates the tree and delegates to bind.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFolderMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView previousPath;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentFolderMusicBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull HorizontalScrollView pathView, @NonNull AppCompatTextView previousPath,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.previousPath = previousPath;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_folder_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderMusicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // path_view must be present and be a HorizontalScrollView, or bind fails here with a
      // NullPointerException or ClassCastException.
      id = R.id.path_view;
      HorizontalScrollView pathView = (HorizontalScrollView) rootView.findViewById(id);
      if (pathView == null) {
        break missingId;
      }

      // This id is named in camel case, unlike the others, so renaming it in the layout means
      // changing this constant too.
      id = R.id.previousPath;
      AppCompatTextView previousPath = (AppCompatTextView) rootView.findViewById(id);
      if (previousPath == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // list, pathView, previousPath and toolbar all have distinct types, so passing them in the
      // wrong order fails to compile.
      return new FragmentFolderMusicBinding((ConstraintLayout) rootView, list, pathView,
          previousPath, toolbar);
    }
    // Worked case: if only toolbar is absent, the first three lookups succeed, id ends as
    // R.id.toolbar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
