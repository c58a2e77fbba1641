/*
 * Binds the notification_slider_image_single resource, whose root is itself an ImageView, so there
 * is no child lookup. bind casts the given view once and stores the same object as both the root
 * and notificationSliderImageView. inflate creates the view and passes it through bind like the
 * other bindings.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class NotificationSliderImageSingleBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Always the same object as rootView, because the layout consists of that one image.
   */
  @NonNull
  public final ImageView notificationSliderImageView;

  private NotificationSliderImageSingleBinding(@NonNull ImageView rootView,
      @NonNull ImageView notificationSliderImageView) {
    this.rootView = rootView;
    this.notificationSliderImageView = notificationSliderImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSliderImageSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSliderImageSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. When attachToParent is true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_slider_image_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSliderImageSingleBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the missing-id path of other bindings, since there are no
    // ids to look up; the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not an ImageView.
    ImageView notificationSliderImageView = (ImageView) rootView;

    return new NotificationSliderImageSingleBinding((ImageView) rootView,
        notificationSliderImageView);
  }
}
