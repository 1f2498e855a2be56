/*
 * Wraps one inflated view tree whose root is a ConstraintLayout and exposes eleven of its views as
 * final fields. Both inflate methods end in bind, which looks up fourteen views in ascending id
 * order, throws a NullPointerException naming the first one missing, and then casts the root. The
 * constructor keeps all but three of the views it receives.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obdator.play.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 对应布局 {@code R.layout.fragment_any_video} 的 ViewBinding 包装类。
 */
public final class FragmentAnyVideoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both groups are ConstraintLayout helpers, so visibility set on them is applied to the views
     * each one references; they are two separate instances with separate sets of referenced views.
     */
    @NonNull
    public final Group groupOne;
    @NonNull
    public final Group groupTwo;
    /**
     * Field order (imageFour first) differs from both constructor order and lookup order (imageOne
     * first), so match fields to views by name.
     */
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final Button button;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * The older androidx ViewPager, not ViewPager2; its adapter is a PagerAdapter supplied by
     * callers.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order follows bind's lookup order, which puts textSeven before textSix. Six
     * parameters share the ImageView or TextView types, so a swapped argument still compiles but
     * binds the wrong view.
     */
    public FragmentAnyVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout spacerLayout,
            @NonNull Group groupOne,
            @NonNull Group groupTwo,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull ImageView imageFour,
            @NonNull Button button,
            @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayout,
            @NonNull TextView textSeven,
            @NonNull TextView textSix,
            @NonNull ViewPager viewPager) {
        // spacerLayout, textSeven and textSix are received but not stored, so they exist only to
        // make bind fail when the layout lacks them.
        this.rootView = rootView;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.button = button;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentAnyVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAnyVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for the root without attaching it; attachment happens
        // below, so bind sees the root itself.
        View root = inflater.inflate(R.layout.fragment_any_video, parent, false);
        // Requires a non-null parent when attachToParent is true. Because the root is added before
        // bind, a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAnyVideoBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup stops the method, so the exception names only one missing view
        // even when several are absent.
        id = 2131361985;
        FrameLayout spacerLayout = rootView.findViewById(id);
        if (spacerLayout == null) {
            throw missingId(rootView, id);
        }
        id = 2131362020;
        Group groupOne = rootView.findViewById(id);
        if (groupOne == null) {
            throw missingId(rootView, id);
        }
        id = 2131362196;
        Group groupTwo = rootView.findViewById(id);
        if (groupTwo == null) {
            throw missingId(rootView, id);
        }
        id = 2131362233;
        ImageView imageOne = rootView.findViewById(id);
        if (imageOne == null) {
            throw missingId(rootView, id);
        }
        id = 2131362239;
        ImageView imageTwo = rootView.findViewById(id);
        if (imageTwo == null) {
            throw missingId(rootView, id);
        }
        id = 2131362240;
        ImageView imageThree = rootView.findViewById(id);
        if (imageThree == null) {
            throw missingId(rootView, id);
        }
        id = 2131362245;
        ImageView imageFour = rootView.findViewById(id);
        if (imageFour == null) {
            throw missingId(rootView, id);
        }
        id = 2131362412;
        Button button = rootView.findViewById(id);
        if (button == null) {
            throw missingId(rootView, id);
        }
        id = 2131362485;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw missingId(rootView, id);
        }
        id = 2131362585;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout == null) {
            throw missingId(rootView, id);
        }
        id = 2131362657;
        TextView textSeven = rootView.findViewById(id);
        if (textSeven == null) {
            throw missingId(rootView, id);
        }
        id = 2131362667;
        TextView textSix = rootView.findViewById(id);
        if (textSix == null) {
            throw missingId(rootView, id);
        }
        id = 2131362686;
        // Assigning the lookup to ViewPager throws a ClassCastException if the view under this id
        // is some other type, such as a ViewPager2.
        ViewPager viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            throw missingId(rootView, id);
        }

        // The root is cast only after all thirteen lookups have succeeded, so a missing child is
        // reported before a root that is not a ConstraintLayout.
        return new FragmentAnyVideoBinding((ConstraintLayout) rootView, spacerLayout, groupOne,
                groupTwo, imageOne, imageTwo, imageThree, imageFour, button, recyclerView,
                tabLayout, textSeven, textSix, viewPager);
    }

    /**
     * Builds the exception from the id's resource name so the message identifies the layout entry
     * rather than a raw number.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same ConstraintLayout that bind received or that inflate produced.
        return rootView;
    }
}
