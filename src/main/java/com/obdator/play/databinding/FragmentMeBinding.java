/*
 * Binds R.layout.fragment_me, whose LinearLayout root holds two LinearLayout sections found by id.
 * bind stops with a NullPointerException naming the first section absent, and inflate builds the
 * tree before calling bind.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  /**
   * All three parameters are LinearLayout, so swapping the sections compiles silently; bind passes
   * first_section before second_section.
   */
  public FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id
    int id;
    missingId: {
      id = R.id.first_section;
      LinearLayout firstSection = (LinearLayout) rootView.findViewById(id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.second_section;
      LinearLayout secondSection = (LinearLayout) rootView.findViewById(id);
      if (secondSection == null) {
        break missingId;
      }

      // The root cast runs last; a root other than LinearLayout throws ClassCastException even
      // when both sections exist.
      return new FragmentMeBinding((LinearLayout) rootView, firstSection, secondSection);
    }
    // If first_section is absent, id is still R.id.first_section, second_section is never
    // searched, and the message names first_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
