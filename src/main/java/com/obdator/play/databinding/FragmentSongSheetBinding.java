/*
 * Gives typed access to the views of a song sheet screen: a toolbar, a title, a close button, a
 * song list and an empty-state block. inflate builds the layout and hands the root to bind, which
 * requires six views in a fixed order and stops with an exception naming the first one it cannot
 * find. The constructor runs only after every lookup has succeeded, so each stored field refers to
 * a view inside the inflated tree.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSongSheetBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so this field's type depends on the layout having
     * that root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout emptyStateLayout;

    @NonNull
    public final RecyclerView songList;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Assigns the given views and checks nothing, so any caller other than bind must pass valid
     * non-null views.
     */
    public FragmentSongSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView titleText,
            @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView songList,
            @NonNull AppCompatImageView closeButton, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.emptyStateLayout = emptyStateLayout;
        this.songList = songList;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSongSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSongSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout's own root comes back for bind; the
        // parent, if present, only supplies layout parameters here.
        View root = inflater.inflate(2131558529, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSongSheetBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that after a break the error can name the
        // missing view.
        int id;
        // Breaks out to the error below on the first missing view.
        missingId: {
            // Order matters for the message: if both the first view and the toolbar are missing,
            // only the first one is named, because the block is left at the first null.
            id = 2131361879;
            // A view with this id but another type makes the cast throw a ClassCastException
            // rather than a null result.
            AppCompatImageView backButton = (AppCompatImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131362028;
            AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362377;
            LinearLayout emptyStateLayout = (LinearLayout) rootView.findViewById(id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            id = 2131362552;
            RecyclerView songList = (RecyclerView) rootView.findViewById(id);
            if (songList == null) {
                break missingId;
            }

            id = 2131362556;
            AppCompatImageView closeButton = (AppCompatImageView) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131362628;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all six lookups have found their views; the root cast fails if
            // the layout root is not a ConstraintLayout.
            return new FragmentSongSheetBinding((ConstraintLayout) rootView, backButton, titleText,
                    emptyStateLayout, songList, closeButton, toolbar);
        }
        // Resolves the id to its resource name so the message identifies the view by name rather
        // than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
