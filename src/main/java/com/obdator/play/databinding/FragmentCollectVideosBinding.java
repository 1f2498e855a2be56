/*
 * Wraps a view tree rooted in a ConstraintLayout that holds a Material toolbar and two image
 * views. Both inflate methods end in bind, which finds four views in ascending id order, throws a
 * NullPointerException naming the first one absent, and passes them with the cast root to the
 * constructor. The constructor discards the FrameLayout and keeps the other three views as fields.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * 对应布局 {@code R.layout.fragment_collect_videos} 的 ViewBinding 包装类。
 */
public final class FragmentCollectVideosBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The toolbar comes second because it is the first lookup in bind. The two ImageView
     * parameters are adjacent and share a type, so swapping them still compiles but binds the
     * wrong images.
     */
    public FragmentCollectVideosBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull FrameLayout spacerLayout,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo) {
        // spacerLayout is dropped here; bind still requires it, so removing it from the layout
        // makes bind throw.
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentCollectVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for the root but does not receive it; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_collect_videos, parent, false);
        // parent must be non-null when attachToParent is true. The root is added before bind, so
        // it remains attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectVideosBinding bind(@NonNull View rootView) {
        int id;
        // The toolbar lookup runs first, so when several views are missing, the toolbar is
        // reported ahead of the others.
        id = 2131361905;
        MaterialToolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
            throw missingId(rootView, id);
        }
        id = 2131362181;
        FrameLayout spacerLayout = rootView.findViewById(id);
        if (spacerLayout == null) {
            throw missingId(rootView, id);
        }
        id = 2131362240;
        ImageView imageOne = rootView.findViewById(id);
        if (imageOne == null) {
            throw missingId(rootView, id);
        }
        id = 2131362245;
        ImageView imageTwo = rootView.findViewById(id);
        if (imageTwo == null) {
            throw missingId(rootView, id);
        }

        // A root that is not a ConstraintLayout throws a ClassCastException here, only after all
        // four lookups have passed.
        return new FragmentCollectVideosBinding((ConstraintLayout) rootView, toolbar,
                spacerLayout, imageOne, imageTwo);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // Turns the id into its resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same ConstraintLayout passed to bind or produced by inflate.
        return rootView;
    }
}
