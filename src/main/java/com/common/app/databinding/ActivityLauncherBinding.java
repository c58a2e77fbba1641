/*
 * Binds the launcher layout, which has just two views: a Lottie animation view and an image view.
 * inflate creates R.layout.activity_launcher and hands its root to bind. bind finds both views by
 * id and builds the object, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.app.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView splashLoadview;

  @NonNull
  public final AppCompatImageView splashScreen;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView splashLoadview, @NonNull AppCompatImageView splashScreen) {
    this.rootView = rootView;
    this.splashLoadview = splashLoadview;
    this.splashScreen = splashScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand if asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks splash_loadview before splash_screen, so when both are absent the message names
   * splash_loadview.
   */
  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.splash_loadview;
      LottieAnimationView splashLoadview = rootView.findViewById(id);
      if (splashLoadview == null) {
        break missingId;
      }

      id = R.id.splash_screen;
      AppCompatImageView splashScreen = rootView.findViewById(id);
      if (splashScreen == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after both lookups pass; a root of another class
      // throws ClassCastException here.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, splashLoadview, splashScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
