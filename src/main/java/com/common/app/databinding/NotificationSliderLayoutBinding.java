/*
 * Binds the notification_slider_layout resource to typed fields. Under a LinearLayout root it
 * holds a title TextView, a message TextView, and a ViewFlipper. inflate builds the tree and
 * forwards its root to bind. bind resolves the three children by id and refuses to build the
 * object if any is absent. Code that drives the slider reads these fields, for example to switch
 * the flipper's children.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class NotificationSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationSliderMessage;

  @NonNull
  public final TextView notificationSliderTitle;

  /**
   * Typed as ViewFlipper, so callers can use its child-switching methods directly without a cast.
   */
  @NonNull
  public final ViewFlipper notificationSliderViewFlipper;

  /**
   * Private; reached only from bind after all three lookups have succeeded.
   */
  private NotificationSliderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationSliderMessage, @NonNull TextView notificationSliderTitle,
      @NonNull ViewFlipper notificationSliderViewFlipper) {
    this.rootView = rootView;
    this.notificationSliderMessage = notificationSliderMessage;
    this.notificationSliderTitle = notificationSliderTitle;
    this.notificationSliderViewFlipper = notificationSliderViewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that addView below can do it conditionally; parent is used for
    // layout params when given and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.notification_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSliderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run message, then title, then view flipper. id is updated before each one so that
    // the break leaves the failing id behind.
    missingId: {
      id = R.id.notification_slider_message;
      TextView notificationSliderMessage = rootView.findViewById(id);
      if (notificationSliderMessage == null) {
        break missingId;
      }

      id = R.id.notification_slider_title;
      TextView notificationSliderTitle = rootView.findViewById(id);
      if (notificationSliderTitle == null) {
        break missingId;
      }

      id = R.id.notification_slider_view_flipper;
      // findViewById searches the whole subtree under rootView, so the flipper need not be a
      // direct child of the root.
      ViewFlipper notificationSliderViewFlipper = rootView.findViewById(id);
      if (notificationSliderViewFlipper == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root class raises ClassCastException.
      return new NotificationSliderLayoutBinding((LinearLayout) rootView, notificationSliderMessage,
          notificationSliderTitle, notificationSliderViewFlipper);
    }
    // Example: if message and title resolve but notification_slider_view_flipper does not, id is
    // that flipper id, and its resource name is used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
