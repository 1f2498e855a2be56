/*
 * Wraps one inflated view tree whose root is a MotionLayout and exposes its required child views
 * as final fields. Callers either inflate the layout through one of the two inflate methods, which
 * both finish in bind, or call bind directly on a tree they already hold. bind looks up each
 * required view by id, throws a NullPointerException naming the first one that is absent, and
 * passes every result to the constructor, which keeps only a subset. The fields never change after
 * construction, so each instance stays tied to the single tree it was built from.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obdator.play.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * 对应布局 {@code R.layout.fragment_any_music} 的 ViewBinding 包装类。
 */
public final class FragmentAnyMusicBinding implements ViewBinding {

    /**
     * 根视图，即 binding 对应的 MotionLayout。
     */
    @NonNull
    public final MotionLayout rootView;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final AppCompatTextView textOne;
    /**
     * Stored as a field, unlike spacerView and spacerViewThree, which bind only checks for
     * existence before the constructor drops them.
     */
    @NonNull
    public final View spacerViewTwo;
    /**
     * A ConstraintLayout helper with no drawn content of its own; visibility set on it is applied
     * to the views it references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatTextView textTwo;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final AppCompatTextView textThree;
    @NonNull
    public final AppCompatImageView imageFour;
    @NonNull
    public final AppCompatImageView imageFive;
    /**
     * Material tab strip; linking it to viewPager or secondViewPager is left to callers, since
     * nothing here connects them.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final AppCompatTextView textSix;
    /**
     * Typed as the Material CircularProgressIndicator, so the lookup in bind fails with a
     * ClassCastException rather than a NullPointerException if the layout places another view type
     * under this id.
     */
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final AppCompatTextView textSeven;
    @NonNull
    public final AppCompatImageView imageEight;

    /**
     * bind() 中与根视图为同一对象。
     */
    @NonNull
    public final MotionLayout motionRoot;
    @NonNull
    public final Button button;
    @NonNull
    public final AppCompatImageView imageNine;
    @NonNull
    public final AppCompatImageView imageTen;
    @NonNull
    public final AppCompatImageView imageEleven;
    /**
     * A plain framework SeekBar; its progress range and listener are not set here and come from
     * the layout or the caller.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final AppCompatImageView imageTwelve;
    @NonNull
    public final AppCompatImageView imageThirteen;
    @NonNull
    public final AppCompatImageView imageFourteen;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final AppCompatTextView textTen;
    /**
     * A second ViewPager2 in the same tree, found last in bind; it is a separate instance from
     * viewPager, with its own adapter and page state.
     */
    @NonNull
    public final ViewPager2 secondViewPager;

    /**
     * Declared after secondViewPager, although bind finds it between tabLayout and leftPanel;
     * field order here follows neither lookup order nor constructor order, so match fields to
     * views by name.
     */
    @NonNull
    public final AppCompatImageView imageSix;

    @NonNull
    public final AppCompatImageView imageSeven;

    @NonNull
    public final AppCompatTextView textFive;

    /**
     * Found in bind immediately after the root is cast to MotionLayout, so it is the first lookup
     * that runs once the root type has been checked.
     */
    @NonNull
    public final View spacerViewFour;

    @NonNull
    public final AppCompatTextView textEight;

    @NonNull
    public final AppCompatImageView imageFifteen;

    @NonNull
    public final AppCompatTextView textNine;

    /**
     * Takes every view that bind() requires, in bind()'s lookup order. That includes views with no
     * field here, such as spacerView, spacerLayout and textFour;
     * those only have to exist. Many neighbouring parameters share a type, so a swapped argument
     * still compiles but stores the wrong view.
     */
    public FragmentAnyMusicBinding(@NonNull MotionLayout rootView,
            @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo,
            @NonNull ViewPager2 viewPager,
            @NonNull AppCompatTextView textOne,
            @NonNull View spacerView,
            @NonNull FrameLayout spacerLayout,
            @NonNull View spacerViewTwo,
            @NonNull Group group,
            @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatImageView imageThree,
            @NonNull AppCompatTextView textThree,
            @NonNull AppCompatImageView imageFour,
            @NonNull AppCompatImageView imageFive,
            @NonNull TabLayout tabLayout,
            @NonNull AppCompatImageView imageSix,
            @NonNull LinearLayout leftPanel,
            @NonNull AppCompatTextView textFour,
            @NonNull AppCompatImageView imageSeven,
            @NonNull LinearLayout rightPanel,
            @NonNull AppCompatTextView textFive,
            @NonNull View spacerViewThree,
            @NonNull AppCompatTextView textSix,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull AppCompatTextView textSeven,
            @NonNull AppCompatImageView imageEight,
            @NonNull MotionLayout motionRoot,
            @NonNull View spacerViewFour,
            @NonNull AppCompatTextView textEight,
            @NonNull FrameLayout spacerLayoutTwo,
            @NonNull Button button,
            @NonNull AppCompatImageView imageNine,
            @NonNull AppCompatImageView imageTen,
            @NonNull AppCompatImageView imageEleven,
            @NonNull SeekBar seekBar,
            @NonNull AppCompatImageView imageTwelve,
            @NonNull AppCompatImageView imageThirteen,
            @NonNull AppCompatImageView imageFourteen,
            @NonNull AppCompatImageView imageFifteen,
            @NonNull LinearLayout bottomPanel,
            @NonNull AppCompatTextView textNine,
            @NonNull AppCompatTextView textTen,
            @NonNull ViewPager2 secondViewPager) {
        // Only 38 of the 43 parameters are kept: spacerView, spacerLayout, textFour,
        // spacerViewThree and spacerLayoutTwo are discarded, so removing any of those five from
        // the layout still makes bind throw even though no field refers to them.
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.viewPager = viewPager;
        this.textOne = textOne;
        this.spacerViewTwo = spacerViewTwo;
        this.group = group;
        this.textTwo = textTwo;
        this.imageThree = imageThree;
        this.textThree = textThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.tabLayout = tabLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.textSix = textSix;
        this.progressIndicator = progressIndicator;
        this.textSeven = textSeven;
        this.imageEight = imageEight;
        this.motionRoot = motionRoot;
        this.button = button;
        this.imageNine = imageNine;
        this.imageTen = imageTen;
        this.imageEleven = imageEleven;
        this.seekBar = seekBar;
        this.imageTwelve = imageTwelve;
        this.imageThirteen = imageThirteen;
        this.imageFourteen = imageFourteen;
        this.bottomPanel = bottomPanel;
        this.textTen = textTen;
        this.secondViewPager = secondViewPager;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.textFive = textFive;
        this.spacerViewFour = spacerViewFour;
        this.textEight = textEight;
        this.imageFifteen = imageFifteen;
        this.textNine = textNine;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent ViewGroup to
     * produce LayoutParams from, and the caller supplies them when adding the root somewhere.
     */
    @NonNull
    public static FragmentAnyMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAnyMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
        // from parent's type without attaching it; attaching is done on the next line so bind
        // always receives the root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_any_music, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException. Because the root is added before bind runs, a failing bind leaves
        // it attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so an inflated tree gets the same required-view checks
        // as one passed straight to bind.
        return bind(root);
    }

    @NonNull
    public static FragmentAnyMusicBinding bind(@NonNull View rootView) {
        // A single variable carries the id of the current lookup, so each failure branch passes
        // exactly the id that came back empty to missingId.
        int id;
        // Lookups run in ascending id order and stop at the first null. If imageOne and textOne
        // were both absent, only imageOne's name would appear in the exception.
        id = 2131361879;
        // findViewById searches the root and all of its descendants, so a view nested at any depth
        // is found. Declaring the local as a narrower type than the actual view causes a
        // ClassCastException here instead of the null check.
        AppCompatImageView imageOne = rootView.findViewById(id);
        if (imageOne == null) {
            throw missingId(rootView, id);
        }
        id = 2131361885;
        AppCompatImageView imageTwo = rootView.findViewById(id);
        if (imageTwo == null) {
            throw missingId(rootView, id);
        }
        id = 2131361888;
        ViewPager2 viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            throw missingId(rootView, id);
        }
        id = 2131361897;
        AppCompatTextView textOne = rootView.findViewById(id);
        if (textOne == null) {
            throw missingId(rootView, id);
        }
        id = 2131361920;
        View spacerView = rootView.findViewById(id);
        if (spacerView == null) {
            throw missingId(rootView, id);
        }
        id = 2131361985;
        FrameLayout spacerLayout = rootView.findViewById(id);
        if (spacerLayout == null) {
            throw missingId(rootView, id);
        }
        id = 2131361997;
        View spacerViewTwo = rootView.findViewById(id);
        if (spacerViewTwo == null) {
            throw missingId(rootView, id);
        }
        id = 2131362020;
        Group group = rootView.findViewById(id);
        if (group == null) {
            throw missingId(rootView, id);
        }
        id = 2131362030;
        AppCompatTextView textTwo = rootView.findViewById(id);
        if (textTwo == null) {
            throw missingId(rootView, id);
        }
        id = 2131362063;
        AppCompatImageView imageThree = rootView.findViewById(id);
        if (imageThree == null) {
            throw missingId(rootView, id);
        }
        id = 2131362077;
        AppCompatTextView textThree = rootView.findViewById(id);
        if (textThree == null) {
            throw missingId(rootView, id);
        }
        id = 2131362099;
        AppCompatImageView imageFour = rootView.findViewById(id);
        if (imageFour == null) {
            throw missingId(rootView, id);
        }
        id = 2131362159;
        AppCompatImageView imageFive = rootView.findViewById(id);
        if (imageFive == null) {
            throw missingId(rootView, id);
        }
        id = 2131362187;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout == null) {
            throw missingId(rootView, id);
        }
        id = 2131362206;
        AppCompatImageView imageSix = rootView.findViewById(id);
        if (imageSix == null) {
            throw missingId(rootView, id);
        }
        id = 2131362207;
        LinearLayout leftPanel = rootView.findViewById(id);
        if (leftPanel == null) {
            throw missingId(rootView, id);
        }
        id = 2131362208;
        AppCompatTextView textFour = rootView.findViewById(id);
        if (textFour == null) {
            throw missingId(rootView, id);
        }
        id = 2131362271;
        AppCompatImageView imageSeven = rootView.findViewById(id);
        if (imageSeven == null) {
            throw missingId(rootView, id);
        }
        id = 2131362272;
        LinearLayout rightPanel = rootView.findViewById(id);
        if (rightPanel == null) {
            throw missingId(rootView, id);
        }
        id = 2131362273;
        AppCompatTextView textFive = rootView.findViewById(id);
        if (textFive == null) {
            throw missingId(rootView, id);
        }
        id = 2131362278;
        View spacerViewThree = rootView.findViewById(id);
        if (spacerViewThree == null) {
            throw missingId(rootView, id);
        }
        id = 2131362323;
        AppCompatTextView textSix = rootView.findViewById(id);
        if (textSix == null) {
            throw missingId(rootView, id);
        }
        id = 2131362324;
        CircularProgressIndicator progressIndicator = rootView.findViewById(id);
        if (progressIndicator == null) {
            throw missingId(rootView, id);
        }
        id = 2131362325;
        AppCompatTextView textSeven = rootView.findViewById(id);
        if (textSeven == null) {
            throw missingId(rootView, id);
        }
        id = 2131362332;
        AppCompatImageView imageEight = rootView.findViewById(id);
        if (imageEight == null) {
            throw missingId(rootView, id);
        }
        // The root is never looked up; it is cast directly, and a root that is not a MotionLayout
        // throws a ClassCastException at this step. Because the cast falls between the imageEight
        // and spacerViewFour lookups, a missing view among the earlier lookups is reported before
        // a wrong root type.
        MotionLayout motionRoot = (MotionLayout) rootView;
        id = 2131362361;
        View spacerViewFour = rootView.findViewById(id);
        if (spacerViewFour == null) {
            throw missingId(rootView, id);
        }
        id = 2131362363;
        AppCompatTextView textEight = rootView.findViewById(id);
        if (textEight == null) {
            throw missingId(rootView, id);
        }
        id = 2131362397;
        FrameLayout spacerLayoutTwo = rootView.findViewById(id);
        if (spacerLayoutTwo == null) {
            throw missingId(rootView, id);
        }
        id = 2131362412;
        Button button = rootView.findViewById(id);
        if (button == null) {
            throw missingId(rootView, id);
        }
        id = 2131362417;
        AppCompatImageView imageNine = rootView.findViewById(id);
        if (imageNine == null) {
            throw missingId(rootView, id);
        }
        id = 2131362418;
        AppCompatImageView imageTen = rootView.findViewById(id);
        if (imageTen == null) {
            throw missingId(rootView, id);
        }
        id = 2131362469;
        AppCompatImageView imageEleven = rootView.findViewById(id);
        if (imageEleven == null) {
            throw missingId(rootView, id);
        }
        id = 2131362508;
        SeekBar seekBar = rootView.findViewById(id);
        if (seekBar == null) {
            throw missingId(rootView, id);
        }
        id = 2131362519;
        AppCompatImageView imageTwelve = rootView.findViewById(id);
        if (imageTwelve == null) {
            throw missingId(rootView, id);
        }
        id = 2131362530;
        AppCompatImageView imageThirteen = rootView.findViewById(id);
        if (imageThirteen == null) {
            throw missingId(rootView, id);
        }
        id = 2131362531;
        AppCompatImageView imageFourteen = rootView.findViewById(id);
        if (imageFourteen == null) {
            throw missingId(rootView, id);
        }
        id = 2131362550;
        AppCompatImageView imageFifteen = rootView.findViewById(id);
        if (imageFifteen == null) {
            throw missingId(rootView, id);
        }
        id = 2131362551;
        LinearLayout bottomPanel = rootView.findViewById(id);
        if (bottomPanel == null) {
            throw missingId(rootView, id);
        }
        id = 2131362553;
        AppCompatTextView textNine = rootView.findViewById(id);
        if (textNine == null) {
            throw missingId(rootView, id);
        }
        id = 2131362554;
        AppCompatTextView textTen = rootView.findViewById(id);
        if (textTen == null) {
            throw missingId(rootView, id);
        }
        id = 2131362692;
        ViewPager2 secondViewPager = rootView.findViewById(id);
        if (secondViewPager == null) {
            throw missingId(rootView, id);
        }

        // motionRoot is passed both as the first argument and as the motionRoot argument, so the
        // rootView and motionRoot fields refer to the same object and getRoot returns that object.
        return new FragmentAnyMusicBinding(motionRoot, imageOne, imageTwo, viewPager, textOne,
                spacerView, spacerLayout, spacerViewTwo, group, textTwo, imageThree, textThree,
                imageFour, imageFive, tabLayout, imageSix, leftPanel, textFour, imageSeven,
                rightPanel, textFive, spacerViewThree, textSix, progressIndicator, textSeven,
                imageEight, motionRoot, spacerViewFour, textEight, spacerLayoutTwo, button,
                imageNine, imageTen, imageEleven, seekBar, imageTwelve, imageThirteen,
                imageFourteen, imageFifteen, bottomPanel, textNine, textTen, secondViewPager);
    }

    /**
     * Returns the exception instead of throwing it so that call sites read "throw missingId(...)",
     * which lets the compiler treat each null branch as ending there. getResourceName turns the id
     * into a package:type/entry name, and an id unknown to the resources would raise
     * Resources.NotFoundException before any NullPointerException is built.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Returns the MotionLayout that bind received or that inflate produced, the same instance held
     * in motionRoot.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
