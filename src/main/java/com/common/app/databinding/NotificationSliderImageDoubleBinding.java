/*
 * Binds the notification_slider_image_double resource, a LinearLayout holding two ImageViews, to
 * typed fields. inflate produces the tree and passes its root to bind. bind finds both images by
 * id, then wraps them with the root. A layout missing either image makes bind throw instead of
 * returning a partly filled object.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class NotificationSliderImageDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as notification_slider_image_01; it is always found before image 02 is searched.
   */
  @NonNull
  public final ImageView notificationSliderImage01;

  @NonNull
  public final ImageView notificationSliderImage02;

  /**
   * Only bind calls this, so both image fields are non-null for the lifetime of the object.
   */
  private NotificationSliderImageDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationSliderImage01, @NonNull ImageView notificationSliderImage02) {
    this.rootView = rootView;
    this.notificationSliderImage01 = notificationSliderImage01;
    this.notificationSliderImage02 = notificationSliderImage02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSliderImageDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSliderImageDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The root is added below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.notification_slider_image_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSliderImageDoubleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of the label leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.notification_slider_image_01;
      ImageView notificationSliderImage01 = rootView.findViewById(id);
      if (notificationSliderImage01 == null) {
        break missingId;
      }

      id = R.id.notification_slider_image_02;
      ImageView notificationSliderImage02 = rootView.findViewById(id);
      if (notificationSliderImage02 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new NotificationSliderImageDoubleBinding((LinearLayout) rootView,
          notificationSliderImage01, notificationSliderImage02);
    }
    // Example: if image 01 exists but image 02 does not, id is R.id.notification_slider_image_02,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
