/*
 * Gives typed access to the browser_layout_core layout, whose ConstraintLayout root must contain
 * thirty-seven views by id: navigation and tab buttons, a URL EditText, a progress bar, a web
 * view, a site list, and empty-state, footer and info views. bind checks each of them in a fixed
 * order and builds the binding only when all are present. Otherwise it throws, naming the first id
 * it could not find. Both inflate overloads end in bind. The instance exposes the root, autoTab
 * and defaultWebView as public fields.
 */
package com.obdator.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.obdator.play.R;
import com.obdator.play.browser.views.ScrollWebView;
import com.obdator.play.browser.views.WrapRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BrowserLayoutCoreBinding implements ViewBinding {
  /**
   * When the binding comes from bind, this is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The RelativeLayout under auto_tab, the sixteenth lookup in bind; it is non-null whenever the
   * binding comes from bind.
   */
  @NonNull
  public final RelativeLayout autoTab;

  /**
   * The ScrollWebView found under default_web_view, the twenty-first lookup. A view of another
   * type at that id makes the lookup fail with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public final ScrollWebView defaultWebView;

  /**
   * Parameters follow the same order as the lookups in bind, which passes them positionally.
   * Reordering one side requires reordering the other.
   */
  public BrowserLayoutCoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionBack,
      @NonNull LinearLayout actionFlexibleBottom, @NonNull ImageView actionFlexibleBottomIcon,
      @NonNull ImageButton actionForward, @NonNull ConstraintLayout actionHome,
      @NonNull ImageView actionRefreshUiImage, @NonNull ConstraintLayout actionSearch,
      @NonNull ImageView actionSearchImage, @NonNull ImageButton actionShowMenu,
      @NonNull ImageButton actionShowTab, @NonNull ImageButton actionShowTabMain,
      @NonNull ImageButton actionShowTabMainTransfer, @NonNull EditText actionUrlEdit,
      @NonNull FloatingActionButton actionVideoObserver, @NonNull ConstraintLayout autoHideFab,
      @NonNull RelativeLayout autoTab, @NonNull ProgressBar browserProgress,
      @NonNull Guideline contentContainerGuide, @NonNull WrapRecyclerView defaultSiteList,
      @NonNull TextView defaultTitle, @NonNull ScrollWebView defaultWebView,
      @NonNull TextView emptyStateText, @NonNull ImageView emptyStateWeb,
      @NonNull LinearLayout footerContainer, @NonNull TextView footerText,
      @NonNull ImageView footerTransfer, @NonNull View infoBottomBorder,
      @NonNull TextView infoText, @NonNull TextView infoTransferHint,
      @NonNull TextView infoTurnoffHint, @NonNull View infoWallpaper,
      @NonNull CardView listContainer, @NonNull ConstraintLayout listPadding,
      @NonNull Placeholder listTopHolder, @NonNull ImageView navIcon, @NonNull TextView navText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.autoTab = autoTab;
    this.defaultWebView = defaultWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserLayoutCoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserLayoutCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate the root's layout params,
    // while attaching is left to the addView below. That call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.browser_layout_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserLayoutCoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: action_back and action_flexible_bottom exist, but action_flexible_bottom_icon does
    // not. The third check breaks out with id set to R.id.action_flexible_bottom_icon, and none of
    // the thirty-four later lookups run.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_flexible_bottom;
      LinearLayout actionFlexibleBottom = rootView.findViewById(id);
      if (actionFlexibleBottom == null) {
        break missingId;
      }

      id = R.id.action_flexible_bottom_icon;
      ImageView actionFlexibleBottomIcon = rootView.findViewById(id);
      if (actionFlexibleBottomIcon == null) {
        break missingId;
      }

      id = R.id.action_forward;
      ImageButton actionForward = rootView.findViewById(id);
      if (actionForward == null) {
        break missingId;
      }

      id = R.id.action_home;
      // action_home, action_search, auto_hide_fab and list_padding are all read as
      // ConstraintLayout, so each must be that class or a subclass in the layout.
      ConstraintLayout actionHome = rootView.findViewById(id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.action_refresh_ui_image;
      ImageView actionRefreshUiImage = rootView.findViewById(id);
      if (actionRefreshUiImage == null) {
        break missingId;
      }

      id = R.id.action_search;
      ConstraintLayout actionSearch = rootView.findViewById(id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.action_search_image;
      ImageView actionSearchImage = rootView.findViewById(id);
      if (actionSearchImage == null) {
        break missingId;
      }

      id = R.id.action_show_menu;
      ImageButton actionShowMenu = rootView.findViewById(id);
      if (actionShowMenu == null) {
        break missingId;
      }

      id = R.id.action_show_tab;
      ImageButton actionShowTab = rootView.findViewById(id);
      if (actionShowTab == null) {
        break missingId;
      }

      id = R.id.action_show_tab_main;
      ImageButton actionShowTabMain = rootView.findViewById(id);
      if (actionShowTabMain == null) {
        break missingId;
      }

      id = R.id.action_show_tab_main_transfer;
      ImageButton actionShowTabMainTransfer = rootView.findViewById(id);
      if (actionShowTabMainTransfer == null) {
        break missingId;
      }

      id = R.id.action_url_edit;
      EditText actionUrlEdit = rootView.findViewById(id);
      if (actionUrlEdit == null) {
        break missingId;
      }

      id = R.id.action_video_observer;
      FloatingActionButton actionVideoObserver = rootView.findViewById(id);
      if (actionVideoObserver == null) {
        break missingId;
      }

      id = R.id.auto_hide_fab;
      ConstraintLayout autoHideFab = rootView.findViewById(id);
      if (autoHideFab == null) {
        break missingId;
      }

      id = R.id.auto_tab;
      RelativeLayout autoTab = rootView.findViewById(id);
      if (autoTab == null) {
        break missingId;
      }

      id = R.id.browser_progress;
      ProgressBar browserProgress = rootView.findViewById(id);
      if (browserProgress == null) {
        break missingId;
      }

      id = R.id.content_container_guide;
      // Guideline and Placeholder come from the ConstraintLayout library. They are required here
      // like any other child, so the layout must declare them under these ids.
      Guideline contentContainerGuide = rootView.findViewById(id);
      if (contentContainerGuide == null) {
        break missingId;
      }

      id = R.id.default_site_list;
      // WrapRecyclerView is this app's own view class. The element under default_site_list must be
      // that class for the assignment to succeed.
      WrapRecyclerView defaultSiteList = rootView.findViewById(id);
      if (defaultSiteList == null) {
        break missingId;
      }

      id = R.id.default_title;
      TextView defaultTitle = rootView.findViewById(id);
      if (defaultTitle == null) {
        break missingId;
      }

      id = R.id.default_web_view;
      ScrollWebView defaultWebView = rootView.findViewById(id);
      if (defaultWebView == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = rootView.findViewById(id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.empty_state_web;
      ImageView emptyStateWeb = rootView.findViewById(id);
      if (emptyStateWeb == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = rootView.findViewById(id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_transfer;
      ImageView footerTransfer = rootView.findViewById(id);
      if (footerTransfer == null) {
        break missingId;
      }

      id = R.id.info_bottom_border;
      // Declared as plain View, so any view type under info_bottom_border passes; info_wallpaper
      // below is checked the same way.
      View infoBottomBorder = rootView.findViewById(id);
      if (infoBottomBorder == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_transfer_hint;
      TextView infoTransferHint = rootView.findViewById(id);
      if (infoTransferHint == null) {
        break missingId;
      }

      id = R.id.info_turnoff_hint;
      TextView infoTurnoffHint = rootView.findViewById(id);
      if (infoTurnoffHint == null) {
        break missingId;
      }

      id = R.id.info_wallpaper;
      View infoWallpaper = rootView.findViewById(id);
      if (infoWallpaper == null) {
        break missingId;
      }

      id = R.id.list_container;
      CardView listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_padding;
      ConstraintLayout listPadding = rootView.findViewById(id);
      if (listPadding == null) {
        break missingId;
      }

      id = R.id.list_top_holder;
      Placeholder listTopHolder = rootView.findViewById(id);
      if (listTopHolder == null) {
        break missingId;
      }

      id = R.id.nav_icon;
      ImageView navIcon = rootView.findViewById(id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.nav_text;
      TextView navText = rootView.findViewById(id);
      if (navText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null. The root is cast to
      // ConstraintLayout only now, so a wrong root type surfaces as a ClassCastException after
      // every child check has passed.
      return new BrowserLayoutCoreBinding((ConstraintLayout) rootView, actionBack,
          actionFlexibleBottom, actionFlexibleBottomIcon, actionForward, actionHome,
          actionRefreshUiImage, actionSearch, actionSearchImage, actionShowMenu, actionShowTab,
          actionShowTabMain, actionShowTabMainTransfer, actionUrlEdit, actionVideoObserver,
          autoHideFab, autoTab, browserProgress, contentContainerGuide, defaultSiteList, defaultTitle,
          defaultWebView, emptyStateText, emptyStateWeb, footerContainer, footerText, footerTransfer,
          infoBottomBorder, infoText, infoTransferHint, infoTurnoffHint, infoWallpaper, listContainer,
          listPadding, listTopHolder, navIcon, navText, text);
    }
    // getResourceName turns the numeric id into a package:type/entry name ending in something like
    // id/action_back, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
