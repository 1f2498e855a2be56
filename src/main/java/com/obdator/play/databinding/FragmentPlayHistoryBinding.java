/*
 * Gives typed access to the views of the play history screen: a list, an empty-state block, a
 * toolbar and two buttons. inflate builds the layout and hands its root to bind; bind can also be
 * called on a tree that is already inflated. bind looks up the five required views in a fixed
 * order and throws on the first one that is absent, so it never returns a partly filled binding.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPlayHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final LinearLayout emptyStateLayout;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Does no checking of its own, so callers other than bind must pass the matching non-null
     * views themselves.
     */
    public FragmentPlayHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull RecyclerView historyList,
            @NonNull LinearLayout emptyStateLayout, @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatImageView clearButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.historyList = historyList;
        this.emptyStateLayout = emptyStateLayout;
        this.toolbar = toolbar;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters; attaching is left to the next step,
        // so the returned root is the layout's own root.
        View root = inflater.inflate(2131558526, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out to the error below on the first missing view.
        missingId: {
            // id is updated before every lookup so that a break leaves it naming the view that was
            // not found.
            id = 2131361995;
            AppCompatImageView backButton = (AppCompatImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131362362;
            RecyclerView historyList = (RecyclerView) rootView.findViewById(id);
            if (historyList == null) {
                break missingId;
            }

            id = 2131362416;
            LinearLayout emptyStateLayout = (LinearLayout) rootView.findViewById(id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            id = 2131362628;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362687;
            AppCompatImageView clearButton = (AppCompatImageView) rootView.findViewById(id);
            if (clearButton == null) {
                break missingId;
            }

            // The root cast requires the layout to have a ConstraintLayout root, otherwise a
            // ClassCastException is thrown here after all the lookups have succeeded.
            return new FragmentPlayHistoryBinding((ConstraintLayout) rootView, backButton,
                    historyList, emptyStateLayout, toolbar, clearButton);
        }
        // Only the first missing view is reported; later ones are never looked up once the block
        // is left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
