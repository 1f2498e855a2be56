/*
 * Wraps a view tree rooted in a LinearLayout. bind requires two descendants, a FrameLayout and a
 * divider view, and throws a NullPointerException naming the first one missing, but only the
 * divider is kept as a field.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;

/**
 * 对应布局 {@code R.layout.fragment_browser} 的 ViewBinding 包装类。
 */
public final class FragmentBrowserBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    /**
     * spacerLayout is accepted but not stored; it matters only in bind, where its absence stops
     * the bind.
     */
    public FragmentBrowserBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout spacerLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Gives the inflater parent for LayoutParams while leaving the root unattached, so the
        // value passed to bind is always the root itself.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        // A null parent combined with attachToParent true makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrowserBinding bind(@NonNull View rootView) {
        int id;
        id = 2131361993;
        // Checked first, so if both views are missing the exception names this one.
        FrameLayout spacerLayout = rootView.findViewById(id);
        if (spacerLayout == null) {
            throw missingId(rootView, id);
        }
        id = 2131362577;
        View divider = rootView.findViewById(id);
        if (divider == null) {
            throw missingId(rootView, id);
        }

        // The cast throws a ClassCastException if the root is not a LinearLayout; it runs only
        // after both lookups succeed.
        return new FragmentBrowserBinding((LinearLayout) rootView, spacerLayout, divider);
    }

    /**
     * The message carries the resource name of the missing id.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
