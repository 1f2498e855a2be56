/*
 * Wraps the equalizer screen's view tree in an object whose final fields point at its root layout,
 * toolbar, five band labels and seven band sliders. Both inflate overloads build the tree from
 * R.layout.fragment_equalizer and pass it to bind. bind fetches each child by id in a fixed order,
 * casts it, and stops at the first absent one with a NullPointerException naming that id. Every
 * field is final, so a binding stays tied to the one tree it was built from.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

public final class FragmentEqualizerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to LinearLayout once and passes that reference
   * for both parameters.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView bandLabel1;

  @NonNull
  public final AppCompatTextView bandLabel2;

  @NonNull
  public final AppCompatTextView bandLabel3;

  @NonNull
  public final AppCompatTextView bandLabel4;

  @NonNull
  public final AppCompatTextView bandLabel5;

  @NonNull
  public final Slider bandSlider1;

  @NonNull
  public final Slider bandSlider2;

  @NonNull
  public final Slider bandSlider3;

  @NonNull
  public final Slider bandSlider4;

  @NonNull
  public final Slider bandSlider5;

  @NonNull
  public final Slider bandSlider6;

  @NonNull
  public final Slider bandSlider7;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are positional and many share a type (five labels, seven sliders, two
   * LinearLayouts), so a swapped pair still compiles but wires the wrong view to a field; bind
   * passes them in exactly this order.
   */
  public FragmentEqualizerBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView bandLabel1, @NonNull AppCompatTextView bandLabel2,
      @NonNull AppCompatTextView bandLabel3, @NonNull AppCompatTextView bandLabel4,
      @NonNull AppCompatTextView bandLabel5, @NonNull Slider bandSlider1,
      @NonNull Slider bandSlider2, @NonNull Slider bandSlider3, @NonNull Slider bandSlider4,
      @NonNull Slider bandSlider5, @NonNull Slider bandSlider6, @NonNull Slider bandSlider7,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.bandLabel1 = bandLabel1;
    this.bandLabel2 = bandLabel2;
    this.bandLabel3 = bandLabel3;
    this.bandLabel4 = bandLabel4;
    this.bandLabel5 = bandLabel5;
    this.bandSlider1 = bandSlider1;
    this.bandSlider2 = bandSlider2;
    this.bandSlider3 = bandSlider3;
    this.bandSlider4 = bandSlider4;
    this.bandSlider5 = bandSlider5;
    this.bandSlider6 = bandSlider6;
    this.bandSlider7 = bandSlider7;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout that container also refers to.
    return rootView;
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against and
    // nothing is attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params; attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate; findViewById searches rootView
   * and its descendants, and each cast throws ClassCastException if a view with a matching id has
   * another type.
   */
  @NonNull
  public static FragmentEqualizerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id
    int id;
    // Each successful lookup falls through to the next, and only the final return leaves the block
    // normally, so reaching the code after the block means id holds the id that failed.
    missingId: {
      id = 2131362098;
      // This lookup uses a literal integer id; it has to equal the toolbar's id in
      // fragment_equalizer or bind throws here.
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.band_label_1;
      AppCompatTextView bandLabel1 = (AppCompatTextView) rootView.findViewById(id);
      if (bandLabel1 == null) {
        break missingId;
      }

      id = R.id.band_label_2;
      AppCompatTextView bandLabel2 = (AppCompatTextView) rootView.findViewById(id);
      if (bandLabel2 == null) {
        break missingId;
      }

      id = R.id.band_label_3;
      AppCompatTextView bandLabel3 = (AppCompatTextView) rootView.findViewById(id);
      if (bandLabel3 == null) {
        break missingId;
      }

      id = R.id.band_label_4;
      AppCompatTextView bandLabel4 = (AppCompatTextView) rootView.findViewById(id);
      if (bandLabel4 == null) {
        break missingId;
      }

      id = R.id.band_label_5;
      AppCompatTextView bandLabel5 = (AppCompatTextView) rootView.findViewById(id);
      if (bandLabel5 == null) {
        break missingId;
      }

      id = R.id.band_slider_1;
      Slider bandSlider1 = (Slider) rootView.findViewById(id);
      if (bandSlider1 == null) {
        break missingId;
      }

      id = R.id.band_slider_2;
      Slider bandSlider2 = (Slider) rootView.findViewById(id);
      if (bandSlider2 == null) {
        break missingId;
      }

      id = R.id.band_slider_3;
      Slider bandSlider3 = (Slider) rootView.findViewById(id);
      if (bandSlider3 == null) {
        break missingId;
      }

      id = R.id.band_slider_4;
      Slider bandSlider4 = (Slider) rootView.findViewById(id);
      if (bandSlider4 == null) {
        break missingId;
      }

      id = R.id.band_slider_5;
      Slider bandSlider5 = (Slider) rootView.findViewById(id);
      if (bandSlider5 == null) {
        break missingId;
      }

      id = R.id.band_slider_6;
      Slider bandSlider6 = (Slider) rootView.findViewById(id);
      if (bandSlider6 == null) {
        break missingId;
      }

      id = R.id.band_slider_7;
      Slider bandSlider7 = (Slider) rootView.findViewById(id);
      if (bandSlider7 == null) {
        break missingId;
      }

      // The root is cast without any lookup; a root of another type throws ClassCastException
      // here, after all children were already found.
      LinearLayout container = (LinearLayout) rootView;

      return new FragmentEqualizerBinding(container, toolbar, bandLabel1, bandLabel2,
          bandLabel3, bandLabel4, bandLabel5, bandSlider1, bandSlider2, bandSlider3, bandSlider4,
          bandSlider5, bandSlider6, bandSlider7, container);
    }
    // Worked case: if band_slider_4 is absent, the block exits with id equal to
    // R.id.band_slider_4, sliders 5 to 7 are never searched, and getResourceName turns that id
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
