/*
 * Gives typed access to the views of a song details screen: a toolbar, a cover image, a scroll
 * view and text views for title, artist, album, genre, year, bitrate, track number, path and
 * description. inflate builds the layout and passes its root to bind; bind can also be given a
 * tree that is already inflated. bind looks up each required view in order and constructs the
 * binding only when all are present, otherwise it throws with the name of the first missing one.
 * The root must be a CoordinatorLayout, which bind enforces with a cast.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSongInfoBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to CoordinatorLayout there; getRoot returns it unchanged.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView trackNumberText;

    @NonNull
    public final AppCompatTextView genreText;

    @NonNull
    public final AppCompatTextView artistText;

    @NonNull
    public final AppCompatTextView pathText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The scroll view is the only field whose id comes from an imported R class rather than a
     * numeric literal in bind.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView bitrateText;

    @NonNull
    public final AppCompatTextView albumText;

    @NonNull
    public final AppCompatTextView yearText;

    /**
     * Takes the views in the order bind finds them and stores them without any check, so a direct
     * caller must supply non-null views of the right kind.
     */
    public FragmentSongInfoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView artistText,
            @NonNull AppCompatTextView albumText, @NonNull AppCompatTextView genreText,
            @NonNull AppCompatTextView yearText, @NonNull AppCompatTextView bitrateText,
            @NonNull AppCompatTextView trackNumberText, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView pathText, @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatImageView coverImage, @NonNull MaterialToolbar toolbar,
            @NonNull CollapsingToolbarLayout collapsingToolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.genreText = genreText;
        this.yearText = yearText;
        this.bitrateText = bitrateText;
        this.trackNumberText = trackNumberText;
        this.scrollView = scrollView;
        this.pathText = pathText;
        this.descriptionText = descriptionText;
        this.coverImage = coverImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every field refers to a view inside this tree, so the tree must stay alive for as long
        // as the binding is used.
        return rootView;
    }

    @NonNull
    public static FragmentSongInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root unattached and without layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSongInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's own root, which bind
        // then casts and searches.
        View root = inflater.inflate(2131558528, parent, false);
        // parent must be non-null on this branch, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The attached and the detached paths both resolve their views through the same bind.
        return bind(root);
    }

    @NonNull
    public static FragmentSongInfoBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it holds the id whose lookup
        // returned null.
        int id;
        // Breaks out to the error below on the first missing view.
        missingId: {
            // Each step assigns id before calling findViewById, so the error always names the view
            // that was not found, not the last one that was.
            id = 2131361887;
            // The cast throws a ClassCastException if the view found with this id is not an
            // AppCompatTextView, before the null check can run.
            AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131361897;
            AppCompatTextView artistText = (AppCompatTextView) rootView.findViewById(id);
            if (artistText == null) {
                break missingId;
            }

            id = 2131362036;
            AppCompatTextView albumText = (AppCompatTextView) rootView.findViewById(id);
            if (albumText == null) {
                break missingId;
            }

            id = 2131362077;
            AppCompatTextView genreText = (AppCompatTextView) rootView.findViewById(id);
            if (genreText == null) {
                break missingId;
            }

            id = 2131362160;
            AppCompatTextView yearText = (AppCompatTextView) rootView.findViewById(id);
            if (yearText == null) {
                break missingId;
            }

            id = 2131362179;
            AppCompatTextView bitrateText = (AppCompatTextView) rootView.findViewById(id);
            if (bitrateText == null) {
                break missingId;
            }

            id = 2131362188;
            AppCompatTextView trackNumberText = (AppCompatTextView) rootView.findViewById(id);
            if (trackNumberText == null) {
                break missingId;
            }

            // Unlike the other steps, this id is read from the imported R class; it is looked up
            // in rootView the same way.
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131362527;
            AppCompatTextView pathText = (AppCompatTextView) rootView.findViewById(id);
            if (pathText == null) {
                break missingId;
            }

            id = 2131362554;
            AppCompatTextView descriptionText = (AppCompatTextView) rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131362621;
            AppCompatImageView coverImage = (AppCompatImageView) rootView.findViewById(id);
            if (coverImage == null) {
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

            // Reached only when all thirteen lookups above have found their views; the root cast
            // can still fail if the layout root is not a CoordinatorLayout.
            return new FragmentSongInfoBinding((CoordinatorLayout) rootView, titleText, artistText,
                    albumText, genreText, yearText, bitrateText, trackNumberText, scrollView,
                    pathText, descriptionText, coverImage, toolbar, collapsingToolbar);
        }
        // Turns the id into its resource name so the message shows a readable name rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at binding time instead of
        // at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
