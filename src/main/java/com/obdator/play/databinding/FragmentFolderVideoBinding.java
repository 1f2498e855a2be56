/*
 * Binds R.layout.fragment_folder_video to fields for its toolbar, two image views, list and
 * total_video text view beside the ConstraintLayout root. bind resolves the five children in that
 * order and throws a NullPointerException naming the first id absent. Both inflate overloads build
 * the tree and pass it to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFolderVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalVideo;

  /**
   * imageView1 and imageView2 share a type, so their positions can be swapped without a compile
   * error; bind passes them in lookup order.
   */
  public FragmentFolderVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull RecyclerView list, @NonNull TextView totalVideo) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.list = list;
    this.toolbar = toolbar;
    this.totalVideo = totalVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_folder_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id
    int id;
    missingId: {
      // The toolbar and both image views use literal integer ids, each of which must match its id
      // in fragment_folder_video; the history binding uses this same toolbar literal.
      id = 2131361905;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362240;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362245;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.total_video;
      TextView totalVideo = (TextView) rootView.findViewById(id);
      if (totalVideo == null) {
        break missingId;
      }

      // The root is cast last; a root other than ConstraintLayout throws ClassCastException even
      // when all five children exist.
      return new FragmentFolderVideoBinding((ConstraintLayout) rootView, toolbar, imageView1,
          imageView2, list, totalVideo);
    }
    // id names the failed lookup; for example, a layout lacking total_video gets through four
    // lookups and reports the resource name of R.id.total_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
