/*
 * Gives typed access to the controls and text views of the music player screen so callers can
 * reach them without repeated lookups. Both inflate methods end in bind, and bind can also be
 * handed a tree that is already inflated. bind finds every required view by id and passes them to
 * the constructor. It stops at the first missing view and throws, so it only returns a binding
 * once every lookup has succeeded. The binding only points into the view tree; the code that
 * inflated the tree owns it.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMusicPlayerBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout whose root is another type fails with a
     * ClassCastException at the end of bind rather than at any lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatImageView favoriteButton;

    @NonNull
    public final AppCompatImageView lyricsButton;

    @NonNull
    public final AppCompatImageView menuButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatTextView artistText;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatImageView playlistButton;

    @NonNull
    public final AppCompatImageView previousButton;

    @NonNull
    public final SeekBar progressSeekBar;

    @NonNull
    public final AppCompatTextView elapsedTimeText;

    @NonNull
    public final AppCompatImageView repeatButton;

    @NonNull
    public final AppCompatImageView albumArt;

    @NonNull
    public final AppCompatImageView shuffleButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView volumeButton;

    /**
     * Only stores views that bind has already found and checked; it does no lookups or checks
     * itself, so a direct caller must supply the right non-null views.
     */
    public FragmentMusicPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView menuButton,
            @NonNull AppCompatImageView albumArt, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView artistText, @NonNull AppCompatImageView favoriteButton,
            @NonNull AppCompatTextView elapsedTimeText, @NonNull AppCompatImageView playButton,
            @NonNull AppCompatImageView previousButton, @NonNull AppCompatImageView nextButton,
            @NonNull FrameLayout controlsContainer, @NonNull AppCompatImageView repeatButton,
            @NonNull AppCompatImageView shuffleButton, @NonNull AppCompatImageView playlistButton,
            @NonNull SeekBar progressSeekBar, @NonNull AppCompatImageView volumeButton,
            @NonNull AppCompatImageView lyricsButton, @NonNull AppCompatImageView moreButton,
            @NonNull AppCompatTextView durationText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.albumArt = albumArt;
        this.titleText = titleText;
        this.artistText = artistText;
        this.favoriteButton = favoriteButton;
        this.elapsedTimeText = elapsedTimeText;
        this.playButton = playButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.playlistButton = playlistButton;
        this.progressSeekBar = progressSeekBar;
        this.volumeButton = volumeButton;
        this.lyricsButton = lyricsButton;
        this.moreButton = moreButton;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the view to place in a hierarchy or return as content, and it is the tree that
        // every field points into.
        return rootView;
    }

    @NonNull
    public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a parent and is not attached, so
        // the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout's own root rather than the
        // parent; a non-null parent still supplies layout parameters for that root.
        View root = inflater.inflate(2131558525, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both the attached and the detached paths reach the views through the same lookup in
        // bind.
        return bind(root);
    }

    @NonNull
    public static FragmentMusicPlayerBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the id of the view that
        // was missing, for the error below.
        int id;
        // Breaks out to the error below on the first missing view.
        missingId: {
            // Each step sets id before its lookup, and the order of the steps decides which view
            // is reported when several are absent: if both backButton and durationText are
            // missing, only backButton's name appears in the message.
            id = 2131361879;
            // findViewById searches the whole tree under rootView; the cast throws a
            // ClassCastException if the view found with this id has another type.
            AppCompatImageView backButton = (AppCompatImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131361885;
            AppCompatImageView menuButton = (AppCompatImageView) rootView.findViewById(id);
            if (menuButton == null) {
                break missingId;
            }

            id = 2131361886;
            AppCompatImageView albumArt = (AppCompatImageView) rootView.findViewById(id);
            if (albumArt == null) {
                break missingId;
            }

            id = 2131361897;
            AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362030;
            AppCompatTextView artistText = (AppCompatTextView) rootView.findViewById(id);
            if (artistText == null) {
                break missingId;
            }

            id = 2131362063;
            AppCompatImageView favoriteButton = (AppCompatImageView) rootView.findViewById(id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = 2131362077;
            AppCompatTextView elapsedTimeText = (AppCompatTextView) rootView.findViewById(id);
            if (elapsedTimeText == null) {
                break missingId;
            }

            id = 2131362099;
            AppCompatImageView playButton = (AppCompatImageView) rootView.findViewById(id);
            if (playButton == null) {
                break missingId;
            }

            id = 2131362159;
            AppCompatImageView previousButton = (AppCompatImageView) rootView.findViewById(id);
            if (previousButton == null) {
                break missingId;
            }

            id = 2131362332;
            AppCompatImageView nextButton = (AppCompatImageView) rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = 2131362397;
            FrameLayout controlsContainer = (FrameLayout) rootView.findViewById(id);
            if (controlsContainer == null) {
                break missingId;
            }

            id = 2131362417;
            AppCompatImageView repeatButton = (AppCompatImageView) rootView.findViewById(id);
            if (repeatButton == null) {
                break missingId;
            }

            id = 2131362418;
            AppCompatImageView shuffleButton = (AppCompatImageView) rootView.findViewById(id);
            if (shuffleButton == null) {
                break missingId;
            }

            id = 2131362469;
            AppCompatImageView playlistButton = (AppCompatImageView) rootView.findViewById(id);
            if (playlistButton == null) {
                break missingId;
            }

            id = 2131362508;
            SeekBar progressSeekBar = (SeekBar) rootView.findViewById(id);
            if (progressSeekBar == null) {
                break missingId;
            }

            id = 2131362519;
            AppCompatImageView volumeButton = (AppCompatImageView) rootView.findViewById(id);
            if (volumeButton == null) {
                break missingId;
            }

            id = 2131362530;
            AppCompatImageView lyricsButton = (AppCompatImageView) rootView.findViewById(id);
            if (lyricsButton == null) {
                break missingId;
            }

            id = 2131362531;
            AppCompatImageView moreButton = (AppCompatImageView) rootView.findViewById(id);
            if (moreButton == null) {
                break missingId;
            }

            id = 2131362554;
            AppCompatTextView durationText = (AppCompatTextView) rootView.findViewById(id);
            if (durationText == null) {
                break missingId;
            }

            // Reached only when every lookup above has found its view.
            return new FragmentMusicPlayerBinding((ConstraintLayout) rootView, backButton,
                    menuButton, albumArt, titleText, artistText, favoriteButton, elapsedTimeText,
                    playButton, previousButton, nextButton, controlsContainer, repeatButton,
                    shuffleButton, playlistButton, progressSeekBar, volumeButton, lyricsButton,
                    moreButton, durationText);
        }
        // Turns the numeric id into its resource name so the message names the missing view
        // instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here with a NullPointerException surfaces a missing view at binding time rather
        // than at the first use of a null field later on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
