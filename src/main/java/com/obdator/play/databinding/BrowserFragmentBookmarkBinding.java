/*
 * Binds the bookmark screen layout: a ConstraintLayout root with a back bar, three LinearLayout
 * containers, two icons, a RecyclerView and four TextViews. inflate builds the tree from a layout
 * resource and passes it to bind, which resolves twelve children by id in a fixed order before
 * constructing the binding. A missing child stops the lookup at once and throws
 * NullPointerException naming that child's resource, so a constructed binding has all public view
 * fields non-null.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.browser.views.BackBarLayout;

public final class BrowserFragmentBookmarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the back bar type from the browser views package. bind casts the found view to it, so
   * the layout must declare that class at this id.
   */
  @NonNull
  public final BackBarLayout backBar;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  public BrowserFragmentBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBar, @NonNull LinearLayout firstContainer,
      @NonNull ImageView firstIcon, @NonNull LinearLayout secondContainer,
      @NonNull LinearLayout thirdContainer, @NonNull ImageView secondIcon, @NonNull View vTest,
      @NonNull RecyclerView recyclerView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.firstContainer = firstContainer;
    this.firstIcon = firstIcon;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.recyclerView = recyclerView;
    this.secondIcon = secondIcon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static BrowserFragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentBookmarkBinding bind(@NonNull View rootView) {
    // id tracks the id being searched. A break out of the labeled block leaves it at the missing
    // view's id for the error below.
    int id;
    missingId: {
      id = 2131361905;
      BackBarLayout backBar = (BackBarLayout) rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131361922;
      LinearLayout firstContainer = (LinearLayout) rootView.findViewById(id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362081;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362085;
      LinearLayout secondContainer = (LinearLayout) rootView.findViewById(id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362092;
      LinearLayout thirdContainer = (LinearLayout) rootView.findViewById(id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131362236;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362277;
      // This lookup has no cast, so any View type satisfies it. It must still exist, or bind fails
      // like it does for any other missing child.
      View vTest = rootView.findViewById(id);
      if (vTest == null) {
        break missingId;
      }

      id = 2131362467;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362647;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131362651;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131362658;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131362666;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      return new BrowserFragmentBookmarkBinding((ConstraintLayout) rootView, backBar,
          firstContainer, firstIcon, secondContainer, thirdContainer, secondIcon, vTest,
          recyclerView, text1, text2, text3, text4);
    }
    // The missing child is reported by resource name. For example, if the RecyclerView lookup
    // returns null, id still holds that view's id and the message shows its name rather than the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
