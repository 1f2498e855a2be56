/*
 * Wraps an inflated item_video_detail_list row. The inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up seven required children by id and constructs the
 * binding, or throws with the name of the first child it could not find. The binding keeps only
 * the root, which getRoot returns and which must be a ConstraintLayout.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class ItemVideoDetailListBinding implements ViewBinding {
  /**
   * Top view of the inflated row; getRoot hands out this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind calls this only after every child lookup has succeeded, so every argument is non-null
   * when it arrives here.
   */
  public ItemVideoDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anySourceIcon, @NonNull ImageView anyVideoCover,
      @NonNull ProgressBar anyVideoCoverFavorite, @NonNull TextView anyVideoEpisode,
      @NonNull TextView anyVideoSource, @NonNull TextView anyVideoTextSite,
      @NonNull TextView anyVideoTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters. The root is then added by
    // hand when attachToParent is true, and that case needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, and at
    // that point id holds the id that failed.
    missingId: {
      // Lookups run in declaration order, so when several are missing the error names the first.
      // For example, with both anyVideoCover and anyVideoTitle absent, the message names
      // anyVideoCover.
      id = R.id.anySourceIcon;
      // findViewById searches rootView and its descendants. A view with this id but a different
      // class makes the cast throw ClassCastException instead of taking the missing-id path.
      ImageView anySourceIcon = (ImageView) rootView.findViewById(id);
      if (anySourceIcon == null) {
        break missingId;
      }

      id = R.id.anyVideoCover;
      ImageView anyVideoCover = (ImageView) rootView.findViewById(id);
      if (anyVideoCover == null) {
        break missingId;
      }

      id = R.id.anyVideoCoverFavorite;
      ProgressBar anyVideoCoverFavorite = (ProgressBar) rootView.findViewById(id);
      if (anyVideoCoverFavorite == null) {
        break missingId;
      }

      id = R.id.anyVideoEpisode;
      TextView anyVideoEpisode = (TextView) rootView.findViewById(id);
      if (anyVideoEpisode == null) {
        break missingId;
      }

      id = R.id.anyVideoSource;
      TextView anyVideoSource = (TextView) rootView.findViewById(id);
      if (anyVideoSource == null) {
        break missingId;
      }

      id = R.id.anyVideoTextSite;
      TextView anyVideoTextSite = (TextView) rootView.findViewById(id);
      if (anyVideoTextSite == null) {
        break missingId;
      }

      id = R.id.anyVideoTitle;
      TextView anyVideoTitle = (TextView) rootView.findViewById(id);
      if (anyVideoTitle == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemVideoDetailListBinding((ConstraintLayout) rootView, anySourceIcon,
          anyVideoCover, anyVideoCoverFavorite, anyVideoEpisode, anyVideoSource, anyVideoTextSite,
          anyVideoTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/anyVideoCover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
