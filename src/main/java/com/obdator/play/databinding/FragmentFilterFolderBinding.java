/*
 * Binds R.layout.fragment_filter_folder: bind finds a switch, two folder text views, a list, two
 * labels, a progress view and a toolbar, in that order. It throws a NullPointerException naming
 * the first id not found. The binding keeps the ConstraintLayout root, the switch, the list and
 * the toolbar as final fields, and inflate creates the tree and hands it to bind.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFilterFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat filterSwitch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nine positional parameters, four of them AppCompatTextView, so swapping any two of those
   * compiles; bind supplies them in the order it looks them up.
   */
  public FragmentFilterFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat filterSwitch, @NonNull AppCompatTextView folderCapasity,
      @NonNull AppCompatTextView folderName, @NonNull RecyclerView list,
      @NonNull AppCompatTextView lab1, @NonNull AppCompatTextView lab2, @NonNull View progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.filterSwitch = filterSwitch;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching is done by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterFolderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id
    int id;
    missingId: {
      id = R.id.filter_switch;
      SwitchCompat filterSwitch = (SwitchCompat) rootView.findViewById(id);
      if (filterSwitch == null) {
        break missingId;
      }

      // The folder_capasity, folder_name, lab1, lab2 and progress lookups are all required: any
      // one absent makes bind throw.
      id = R.id.folder_capasity;
      AppCompatTextView folderCapasity = (AppCompatTextView) rootView.findViewById(id);
      if (folderCapasity == null) {
        break missingId;
      }

      id = R.id.folder_name;
      AppCompatTextView folderName = (AppCompatTextView) rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      // The list is found through a literal integer id that must equal its id in
      // fragment_filter_folder.
      id = 2131362177;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lab1;
      AppCompatTextView lab1 = (AppCompatTextView) rootView.findViewById(id);
      if (lab1 == null) {
        break missingId;
      }

      id = R.id.lab2;
      AppCompatTextView lab2 = (AppCompatTextView) rootView.findViewById(id);
      if (lab2 == null) {
        break missingId;
      }

      id = R.id.progress;
      // No cast here, so progress may be any View subclass; only its absence fails.
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFilterFolderBinding((ConstraintLayout) rootView, filterSwitch,
          folderCapasity, folderName, list, lab1, lab2, progress, toolbar);
    }
    // Worked case: a layout without lab2 passes the first five lookups, exits with id equal to
    // R.id.lab2, skips progress and toolbar, and the thrown message carries lab2's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
