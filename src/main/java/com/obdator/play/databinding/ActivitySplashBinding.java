/*
 * Binds the activity_splash layout. bind requires the action button, logo, title and text views to
 * be present under the root, checked in that order, and builds the binding from them. The binding
 * exposes the ConstraintLayout root, the button and the text view. inflate produces the root and
 * routes it through bind.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view under action_button must be an AppCompatButton or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView textView;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatImageView logoView,
      @NonNull AppCompatTextView titleView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate keeps root pointing at the inflated layout; it is added to the parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view
    int id;
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // The logo and title must exist for bind to succeed, even though the binding keeps no field
      // for them.
      id = R.id.logo_view;
      AppCompatImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only when all four children
      // were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, actionButton, logoView,
          titleView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
