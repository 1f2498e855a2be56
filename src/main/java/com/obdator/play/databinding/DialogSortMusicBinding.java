/*
 * Binds the dialog_sort_music layout. inflate builds the view tree, and bind resolves eighteen
 * child ids under the root in a fixed order before the constructor runs, so every public field is
 * non-null once an instance exists. The fields give callers the layout's AppCompatTextViews, row
 * LinearLayouts and RadioButtons directly. If any id is not found, construction ends with a
 * NullPointerException naming that id. The root itself must be a ConstraintLayout.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

public final class DialogSortMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogSortMusicCancel;

  /**
   * Holds a LinearLayout, not a button. Checked state lives on the RadioButton fields, such as
   * dialogSortMusicModifiedTimeDesRadio below, not on this container.
   */
  @NonNull
  public final LinearLayout dialogSortMusicCreateTimeDes;

  @NonNull
  public final RadioButton dialogSortMusicModifiedTimeDesRadio;

  @NonNull
  public final LinearLayout dialogSortMusicModifiedTimeAsc;

  @NonNull
  public final RadioButton dialogSortMusicModifiedTimeAscRadio;

  @NonNull
  public final LinearLayout titleAscLayout;

  @NonNull
  public final RadioButton dialogSortMusicNameAscRadio;

  @NonNull
  public final AppCompatTextView dialogSortMusicSure;

  @NonNull
  public final LinearLayout dialogSortMusicByTitleLayout;

  @NonNull
  public final LinearLayout dialogSortMusicModifiedTimeLayout;

  /**
   * dialogSortMusicRandomLater and dialogSortMusicRandomNow are RadioButtons looked up directly by
   * id, with no container field of their own.
   */
  @NonNull
  public final RadioButton dialogSortMusicRandomLater;

  @NonNull
  public final RadioButton dialogSortMusicRandomNow;

  @NonNull
  public final AppCompatTextView dialogSortMusicTitleAsc;

  @NonNull
  public final AppCompatTextView dialogSortMusicTitleDes;

  @NonNull
  public final LinearLayout titleDesLayout;

  @NonNull
  public final RadioButton dialogSortMusicNameDesRadio;

  /**
   * Takes nineteen views in bind's lookup order, root first. Many adjacent parameters share a
   * type, so reordering arguments here or in bind still compiles but wires fields to the wrong
   * widgets.
   */
  public DialogSortMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogSortMusicCancel,
      @NonNull LinearLayout dialogSortMusicCreateTimeDes,
      @NonNull RadioButton dialogSortMusicModifiedTimeDesRadio,
      @NonNull LinearLayout dialogSortMusicModifiedTimeAsc,
      @NonNull RadioButton dialogSortMusicModifiedTimeAscRadio, @NonNull View divider,
      @NonNull LinearLayout titleAscLayout, @NonNull RadioButton dialogSortMusicNameAscRadio,
      @NonNull AppCompatTextView dialogSortMusicSure,
      @NonNull LinearLayout dialogSortMusicByTitleLayout,
      @NonNull LinearLayout dialogSortMusicModifiedTimeLayout,
      @NonNull RadioButton dialogSortMusicRandomLater,
      @NonNull RadioButton dialogSortMusicRandomNow,
      @NonNull AppCompatTextView dialogSortMusicTitleAsc,
      @NonNull AppCompatTextView dialogSortMusicTitleDes, @NonNull LinearLayout titleDesLayout,
      @NonNull RadioButton dialogSortMusicNameDesRadio,
      @NonNull AppCompatTextView dialogSortMusicTitle) {
    this.rootView = rootView;
    this.dialogSortMusicCancel = dialogSortMusicCancel;
    this.dialogSortMusicCreateTimeDes = dialogSortMusicCreateTimeDes;
    this.dialogSortMusicModifiedTimeDesRadio = dialogSortMusicModifiedTimeDesRadio;
    this.dialogSortMusicModifiedTimeAsc = dialogSortMusicModifiedTimeAsc;
    this.dialogSortMusicModifiedTimeAscRadio = dialogSortMusicModifiedTimeAscRadio;
    this.titleAscLayout = titleAscLayout;
    this.dialogSortMusicNameAscRadio = dialogSortMusicNameAscRadio;
    this.dialogSortMusicSure = dialogSortMusicSure;
    this.dialogSortMusicByTitleLayout = dialogSortMusicByTitleLayout;
    this.dialogSortMusicModifiedTimeLayout = dialogSortMusicModifiedTimeLayout;
    this.dialogSortMusicRandomLater = dialogSortMusicRandomLater;
    this.dialogSortMusicRandomNow = dialogSortMusicRandomNow;
    this.dialogSortMusicTitleAsc = dialogSortMusicTitleAsc;
    this.dialogSortMusicTitleDes = dialogSortMusicTitleDes;
    this.titleDesLayout = titleDesLayout;
    this.dialogSortMusicNameDesRadio = dialogSortMusicNameDesRadio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with a null parent and no attach. The root's own layout_ attributes
   * therefore have no parent to turn them into LayoutParams until some container adds the view.
   */
  @NonNull
  public static DialogSortMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false in every case. The parent only supplies layout params, and
   * the addView below does the attaching, which requires a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static DialogSortMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sort_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortMusicBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its resource name.
    int id;
    // The block runs eighteen guarded lookups, and each one assigns id before its findViewById, so
    // a null result leaves id pointing at the view that was absent. For instance, if everything
    // through dialogSortMusicSure resolves and dialogSortMusicByTitleLayout does not, the eight
    // later lookups never run and the message names dialogSortMusicByTitleLayout.
    missingId: {
      id = R.id.dialogSortMusicCancel;
      AppCompatTextView dialogSortMusicCancel = (AppCompatTextView) rootView.findViewById(id);
      if (dialogSortMusicCancel == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicCreateTimeDes;
      LinearLayout dialogSortMusicCreateTimeDes = (LinearLayout) rootView.findViewById(id);
      if (dialogSortMusicCreateTimeDes == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicModifiedTimeDesRadio;
      RadioButton dialogSortMusicModifiedTimeDesRadio = (RadioButton) rootView.findViewById(id);
      if (dialogSortMusicModifiedTimeDesRadio == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicModifiedTimeAsc;
      LinearLayout dialogSortMusicModifiedTimeAsc = (LinearLayout) rootView.findViewById(id);
      if (dialogSortMusicModifiedTimeAsc == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicModifiedTimeAscRadio;
      RadioButton dialogSortMusicModifiedTimeAscRadio = (RadioButton) rootView.findViewById(id);
      if (dialogSortMusicModifiedTimeAscRadio == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is taken as a plain View without a cast, so any widget class with this id
      // satisfies the check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleAscLayout;
      LinearLayout titleAscLayout = (LinearLayout) rootView.findViewById(id);
      if (titleAscLayout == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicNameAscRadio;
      RadioButton dialogSortMusicNameAscRadio = (RadioButton) rootView.findViewById(id);
      if (dialogSortMusicNameAscRadio == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicSure;
      AppCompatTextView dialogSortMusicSure = (AppCompatTextView) rootView.findViewById(id);
      if (dialogSortMusicSure == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicByTitleLayout;
      LinearLayout dialogSortMusicByTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (dialogSortMusicByTitleLayout == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicModifiedTimeLayout;
      LinearLayout dialogSortMusicModifiedTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (dialogSortMusicModifiedTimeLayout == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicRandomLater;
      RadioButton dialogSortMusicRandomLater = (RadioButton) rootView.findViewById(id);
      if (dialogSortMusicRandomLater == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicRandomNow;
      RadioButton dialogSortMusicRandomNow = (RadioButton) rootView.findViewById(id);
      if (dialogSortMusicRandomNow == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicTitleAsc;
      AppCompatTextView dialogSortMusicTitleAsc = (AppCompatTextView) rootView.findViewById(id);
      if (dialogSortMusicTitleAsc == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicTitleDes;
      AppCompatTextView dialogSortMusicTitleDes = (AppCompatTextView) rootView.findViewById(id);
      if (dialogSortMusicTitleDes == null) {
        break missingId;
      }

      id = R.id.titleDesLayout;
      LinearLayout titleDesLayout = (LinearLayout) rootView.findViewById(id);
      if (titleDesLayout == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicNameDesRadio;
      RadioButton dialogSortMusicNameDesRadio = (RadioButton) rootView.findViewById(id);
      if (dialogSortMusicNameDesRadio == null) {
        break missingId;
      }

      id = R.id.dialogSortMusicTitle;
      AppCompatTextView dialogSortMusicTitle = (AppCompatTextView) rootView.findViewById(id);
      if (dialogSortMusicTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A layout that lacks an id therefore fails
      // with the NullPointerException even if its root is also not a ConstraintLayout.
      return new DialogSortMusicBinding((ConstraintLayout) rootView, dialogSortMusicCancel,
          dialogSortMusicCreateTimeDes, dialogSortMusicModifiedTimeDesRadio,
          dialogSortMusicModifiedTimeAsc, dialogSortMusicModifiedTimeAscRadio, divider,
          titleAscLayout, dialogSortMusicNameAscRadio, dialogSortMusicSure,
          dialogSortMusicByTitleLayout, dialogSortMusicModifiedTimeLayout,
          dialogSortMusicRandomLater, dialogSortMusicRandomNow, dialogSortMusicTitleAsc,
          dialogSortMusicTitleDes, titleDesLayout, dialogSortMusicNameDesRadio,
          dialogSortMusicTitle);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.obdator.play:id/dialogSortMusicTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by an exception, not a null return, so callers of inflate or
    // bind never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
