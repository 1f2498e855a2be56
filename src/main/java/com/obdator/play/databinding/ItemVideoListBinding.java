/*
 * Binds the item_video_list layout. inflate builds the tree and bind requires four children by id
 * in a fixed order before wrapping the root. The first child not found is reported by resource
 * name in a NullPointerException. The root must be a ConstraintLayout and is the only view the
 * binding keeps.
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
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class ItemVideoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anyVideoListCover, @NonNull ImageView anyVideoFavorite,
      @NonNull TextView anyVideoListEpisode, @NonNull TextView anyVideoTextSite) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets parent supply layout parameters without adding the view.
    // The next lines add it only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block, and id then still holds the id that was being
    // searched.
    missingId: {
      // Order matters for the report: with anyVideoListCover and anyVideoTextSite both missing,
      // the message names anyVideoListCover because it is checked first.
      id = R.id.anyVideoListCover;
      ImageView anyVideoListCover = (ImageView) rootView.findViewById(id);
      if (anyVideoListCover == null) {
        break missingId;
      }

      id = R.id.anyVideoFavorite;
      // findViewById covers rootView and its descendants. A match of the wrong class throws
      // ClassCastException at this cast.
      ImageView anyVideoFavorite = (ImageView) rootView.findViewById(id);
      if (anyVideoFavorite == null) {
        break missingId;
      }

      id = R.id.anyVideoListEpisode;
      TextView anyVideoListEpisode = (TextView) rootView.findViewById(id);
      if (anyVideoListEpisode == null) {
        break missingId;
      }

      id = R.id.anyVideoTextSite;
      TextView anyVideoTextSite = (TextView) rootView.findViewById(id);
      if (anyVideoTextSite == null) {
        break missingId;
      }

      // Runs only after all four children were found, and requires the top element to be a
      // ConstraintLayout.
      return new ItemVideoListBinding((ConstraintLayout) rootView, anyVideoListCover,
          anyVideoFavorite, anyVideoListEpisode, anyVideoTextSite);
    }
    // The message ends with the resource name, for example "<package>:id/anyVideoFavorite".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
