/*
 * Gives the favorites screen typed access to its list, container, two image views and toolbar, all
 * held in final fields beside the ConstraintLayout root. inflate builds
 * R.layout.fragment_favorites and defers to bind. bind resolves the five children by id in order
 * and throws a NullPointerException naming the first one absent.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView trackBtn;

  /**
   * Parameter order differs from field order (list comes before container); imageView1 and
   * trackBtn share a type, so swapping them would compile yet misassign the views.
   */
  public FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull LinearLayout container,
      @NonNull AppCompatImageView imageView1, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView trackBtn) {
    this.rootView = rootView;
    this.container = container;
    this.imageView1 = imageView1;
    this.list = list;
    this.toolbar = toolbar;
    this.trackBtn = trackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens afterwards
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Looked up by a literal integer id, which must match the image view's id in
      // fragment_favorites.
      id = 2131362556;
      AppCompatImageView imageView1 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.track_btn;
      AppCompatImageView trackBtn = (AppCompatImageView) rootView.findViewById(id);
      if (trackBtn == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found; a root of any type other than
      // ConstraintLayout throws ClassCastException.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, list, container, imageView1,
          toolbar, trackBtn);
    }
    // id still holds the failed lookup's id; for example, a missing toolbar leaves id at
    // R.id.toolbar, track_btn is never searched, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
