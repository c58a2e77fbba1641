/*
 * Binds the featured screen, whose root is a DrawerLayout rather than a ConstraintLayout. bind
 * checks the base layout, navigation view, list, log-in button, tab layout and included toolbar by
 * id, in that order, and wraps the toolbar in a CmToolbarLogoBinding. It returns the object once
 * all are found, and the first missing one ends the call with a NullPointerException naming its
 * id. inflate just creates R.layout.activity_featured and passes its root to bind.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFeaturedBinding implements ViewBinding {
  /**
   * The same object as drawerLayout, since both come from the one root passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout baseLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so it has no missing-view check.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerOptionsContainer;

  @NonNull
  public final RecyclerView featuredRecycle;

  @NonNull
  public final AppCompatButton logInOut;

  @NonNull
  public final TabLayout mainMultipageTablayout;

  @NonNull
  public final CmToolbarLogoBinding toolbar;

  private ActivityFeaturedBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView drawerOptionsContainer, @NonNull RecyclerView featuredRecycle,
      @NonNull AppCompatButton logInOut, @NonNull TabLayout mainMultipageTablayout,
      @NonNull CmToolbarLogoBinding toolbar) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.drawerLayout = drawerLayout;
    this.drawerOptionsContainer = drawerOptionsContainer;
    this.featuredRecycle = featuredRecycle;
    this.logInOut = logInOut;
    this.mainMultipageTablayout = mainMultipageTablayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without attaching; when attachToParent is true it is added to parent
    // below, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.baseLayout;
      ConstraintLayout baseLayout = rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      // The root itself serves as the drawer, so no findViewById runs; if the root is not a
      // DrawerLayout, the cast throws ClassCastException here, after baseLayout was found, and the
      // id-based error below is never reached.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_options_container;
      NavigationView drawerOptionsContainer = rootView.findViewById(id);
      if (drawerOptionsContainer == null) {
        break missingId;
      }

      id = R.id.featured_recycle;
      RecyclerView featuredRecycle = rootView.findViewById(id);
      if (featuredRecycle == null) {
        break missingId;
      }

      id = R.id.logInOut;
      AppCompatButton logInOut = rootView.findViewById(id);
      if (logInOut == null) {
        break missingId;
      }

      id = R.id.main_multipage_tablayout;
      TabLayout mainMultipageTablayout = rootView.findViewById(id);
      if (mainMultipageTablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped in CmToolbarLogoBinding to match the declared type of the toolbar field, where the
      // other screens use CmToolbarBinding.
      CmToolbarLogoBinding binding_toolbar = CmToolbarLogoBinding.bind(toolbar);

      return new ActivityFeaturedBinding((DrawerLayout) rootView, baseLayout, drawerLayout,
          drawerOptionsContainer, featuredRecycle, logInOut, mainMultipageTablayout,
          binding_toolbar);
    }
    // Only baseLayout and the later ids can lead here; the drawer cast never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
