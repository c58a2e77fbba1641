/*
 * Binds the notification_item resource to typed fields: three CustomCompatTextView children (day,
 * message, title) and two AppCompatImageView children (icon, product), under a ConstraintLayout
 * root. inflate creates the view tree and passes its root to bind. bind resolves all five children
 * by id before building the object, so a binding either holds every view or is never created.
 * Callers read the public fields instead of repeating findViewById.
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

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

/**
 * Holds references only; it does not fill in text or images, which is left to the code that uses
 * these fields.
 */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView dayView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CustomCompatTextView message;

  @NonNull
  public final AppCompatImageView productIv;

  @NonNull
  public final CustomCompatTextView title;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView dayView, @NonNull AppCompatImageView iconView,
      @NonNull CustomCompatTextView message, @NonNull AppCompatImageView productIv,
      @NonNull CustomCompatTextView title) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.iconView = iconView;
    this.message = message;
    this.productIv = productIv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, the root is added
    // explicitly below. This requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // The block is labelled so that any failed lookup can jump past the constructor call with id
    // still set. Lookups run in the order day_view, icon_view, message, product_iv, title, and
    // only the first missing id is reported.
    missingId: {
      id = R.id.day_view;
      CustomCompatTextView dayView = rootView.findViewById(id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message;
      CustomCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.product_iv;
      AppCompatImageView productIv = rootView.findViewById(id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.title;
      CustomCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with a different root class fails here with
      // ClassCastException rather than with the missing-view message.
      return new NotificationItemBinding((ConstraintLayout) rootView, dayView, iconView, message,
          productIv, title);
    }
    // Example: with day_view and icon_view present but message absent, id is R.id.message when the
    // block is left, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
