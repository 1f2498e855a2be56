/*
 * Gives typed access to the views of the playlist screen: a collapsing toolbar area with cover and
 * background images, a header, a song list and an empty-state block. inflate builds the layout and
 * passes the root to bind, which resolves the seven required views one by one and calls the
 * constructor only when all are found. A missing view stops bind with an exception naming it, so a
 * returned binding has every field set. The root must be a CoordinatorLayout, which bind enforces
 * by casting.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPlaylistBinding implements ViewBinding {
    /**
     * Returned by getRoot; it has the CoordinatorLayout type because bind casts the root to that
     * class.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout emptyStateLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView songList;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Assigns each argument to the field of the same name and checks nothing, so the non-null
     * guarantee comes only from bind.
     */
    public FragmentPlaylistBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull RecyclerView songList,
            @NonNull LinearLayout emptyStateLayout, @NonNull ImageView coverImage,
            @NonNull ImageView backgroundImage, @NonNull MaterialToolbar toolbar,
            @NonNull CollapsingToolbarLayout collapsingToolbar) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.songList = songList;
        this.emptyStateLayout = emptyStateLayout;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout parameters; the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that the layout's own root comes back, which is what bind
        // expects to cast and search.
        View root = inflater.inflate(2131558527, parent, false);
        // parent must not be null on this branch, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaylistBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that the error after the block can name the view
        // that was missing.
        int id;
        // Breaks out to the error below on the first missing view.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing the error names
            // the earliest one, e.g. headerLayout before songList.
            id = 2131361881;
            // A view with this id but another type makes the cast throw a ClassCastException
            // instead of reaching the null check.
            LinearLayout headerLayout = (LinearLayout) rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362362;
            RecyclerView songList = (RecyclerView) rootView.findViewById(id);
            if (songList == null) {
                break missingId;
            }

            id = 2131362416;
            LinearLayout emptyStateLayout = (LinearLayout) rootView.findViewById(id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            id = 2131362556;
            ImageView coverImage = (ImageView) rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131362621;
            ImageView backgroundImage = (ImageView) rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = 2131362628;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362629;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Reached only after all seven lookups have succeeded; the CoordinatorLayout cast
            // throws a ClassCastException if the layout root is a different type.
            return new FragmentPlaylistBinding((CoordinatorLayout) rootView, headerLayout,
                    songList, emptyStateLayout, coverImage, backgroundImage, toolbar,
                    collapsingToolbar);
        }
        // Resolves the id to its resource name so the message identifies the view instead of
        // showing only the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
