/*
 * Binds the view_photo_preview layout: the inflate overloads inflate it, add the root to a parent
 * when asked, and hand it to bind. bind looks up each required child by ID in a fixed order and
 * throws a NullPointerException naming the first one missing. When all are found it calls the
 * constructor, which keeps the root ConstraintLayout as its single field and exposes it through
 * getRoot.
 */
package com.obdator.libpreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.obdator.libbase.views.NavigationBarView;
import com.obdator.libpreview.R;
import com.obdator.libpreview.image.views.AlphaTextView;
import com.obdator.libpreview.image.views.TopBarLayout;
import com.obdator.libpreview.image.views.photo.HackyViewPager;
import com.obdator.libpreview.image.views.photo.PhotoViewContainer;

/**
 * Unlike a binding with a field per view, an instance here holds only the root, so code that needs
 * a child such as photoViewPager must look it up from getRoot itself.
 */
public final class ViewPhotoPreviewBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Assigns rootView only; the other arguments follow bind's lookup order.
    */
   public ViewPhotoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allPhotosView, @NonNull ImageView backView, @NonNull Group barGroup, @NonNull ConstraintLayout bottomBarBackground, @NonNull TextView cameraPhotoEdit, @NonNull TextView cameraPhotoRename, @NonNull ConstraintLayout rootLayout, @NonNull TextView deleteView, @NonNull AlphaTextView editButton, @NonNull AlphaTextView emptyButton, @NonNull Group emptyGroup, @NonNull TextView emptyView, @NonNull ImageView menuView, @NonNull NavigationBarView navigationView, @NonNull PhotoViewContainer photoViewContainer, @NonNull HackyViewPager photoViewPager, @NonNull TopBarLayout topBarBackground) {
      this.rootView = rootView;
   }

   @NonNull
   public static ViewPhotoPreviewBinding bind(@NonNull View rootView) {
      // id tracks the ID currently being looked up; a failed null check skips all deeper lookups
      // and leaves id pointing at the missing view, so with no deleteView in the tree the message
      // names deleteView.
      int id = R.id.allPhotosView;
      // Each cast assumes the layout declares a compatible class for that ID; a mismatch surfaces
      // as ClassCastException, not as the missing-view error.
      TextView allPhotosView = (TextView)rootView.findViewById(id);
      if (allPhotosView != null) {
         id = R.id.backView;
         ImageView backView = (ImageView)rootView.findViewById(id);
         if (backView != null) {
            id = R.id.barGroup;
            Group barGroup = (Group)rootView.findViewById(id);
            if (barGroup != null) {
               id = R.id.bottomBarBackground;
               ConstraintLayout bottomBarBackground = (ConstraintLayout)rootView.findViewById(id);
               if (bottomBarBackground != null) {
                  id = R.id.cameraPhotoEdit;
                  TextView cameraPhotoEdit = (TextView)rootView.findViewById(id);
                  if (cameraPhotoEdit != null) {
                     id = R.id.cameraPhotoRename;
                     TextView cameraPhotoRename = (TextView)rootView.findViewById(id);
                     if (cameraPhotoRename != null) {
                        // The root is cast rather than found, with no null check; a root that is
                        // not a ConstraintLayout throws ClassCastException here, after the first
                        // six lookups have passed.
                        ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                        id = R.id.deleteView;
                        TextView deleteView = (TextView)rootView.findViewById(id);
                        if (deleteView != null) {
                           id = R.id.editButton;
                           AlphaTextView editButton = (AlphaTextView)rootView.findViewById(id);
                           if (editButton != null) {
                              id = R.id.emptyButton;
                              AlphaTextView emptyButton = (AlphaTextView)rootView.findViewById(id);
                              if (emptyButton != null) {
                                 id = R.id.emptyGroup;
                                 Group emptyGroup = (Group)rootView.findViewById(id);
                                 if (emptyGroup != null) {
                                    id = R.id.emptyView;
                                    TextView emptyView = (TextView)rootView.findViewById(id);
                                    if (emptyView != null) {
                                       id = R.id.menuView;
                                       ImageView menuView = (ImageView)rootView.findViewById(id);
                                       if (menuView != null) {
                                          id = R.id.navigationView;
                                          NavigationBarView navigationView = (NavigationBarView)rootView.findViewById(id);
                                          if (navigationView != null) {
                                             id = R.id.photoViewContainer;
                                             PhotoViewContainer photoViewContainer = (PhotoViewContainer)rootView.findViewById(id);
                                             if (photoViewContainer != null) {
                                                id = R.id.photoViewPager;
                                                HackyViewPager photoViewPager = (HackyViewPager)rootView.findViewById(id);
                                                if (photoViewPager != null) {
                                                   id = R.id.topBarBackground;
                                                   TopBarLayout topBarBackground = (TopBarLayout)rootView.findViewById(id);
                                                   if (topBarBackground != null) {
                                                      // Reached only after all sixteen child lookups
                                                      // succeed; the root goes in twice, as rootView and
                                                      // as rootLayout.
                                                      return new ViewPhotoPreviewBinding((ConstraintLayout)rootView, allPhotosView, backView, barGroup, bottomBarBackground, cameraPhotoEdit, cameraPhotoRename, rootLayout, deleteView, editButton, emptyButton, emptyGroup, emptyView, menuView, navigationView, photoViewContainer, photoViewPager, topBarBackground);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName yields the package:type/entry name for the failing id, which the message
      // appends.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ViewPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root stays detached and gets no parent-derived layout
      // params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the inflater only uses parent for layout params; attaching is
      // done separately below.
      View root = inflater.inflate(R.layout.view_photo_preview, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }

      // Binding runs after attachment, so a missing child throws with the root already in parent.
      return bind(root);
   }

   @Override
   @NonNull
   public View getRoot() {
      // The ConstraintLayout that bind received, which is the only view this binding keeps.
      return this.rootView;
   }
}
