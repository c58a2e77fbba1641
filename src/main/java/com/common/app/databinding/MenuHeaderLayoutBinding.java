/*
 * Binds the menu_header_layout resource to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up the email text view and the two ShapedImageView children by id
 * and stores them with the ConstraintLayout root. Both inflate overloads end in bind, so a layout
 * that lacks any of the three ids fails the same way whether it was inflated here or elsewhere.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.ShapedImageView;

public final class MenuHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never null, because bind throws before construction if the
   * view is absent.
   */
  @NonNull
  public final TextView sidemenuEmail;

  @NonNull
  public final ShapedImageView sidemenuLanguage;

  @NonNull
  public final ShapedImageView sidemenuNotification;

  /**
   * Private, so every instance comes through bind, which has already checked that each child
   * exists.
   */
  private MenuHeaderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sidemenuEmail,
      @NonNull ShapedImageView sidemenuLanguage, @NonNull ShapedImageView sidemenuNotification) {
    this.rootView = rootView;
    this.sidemenuEmail = sidemenuEmail;
    this.sidemenuLanguage = sidemenuLanguage;
    this.sidemenuNotification = sidemenuNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, so the parent still supplies
    // layout params while addView below does the attaching. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so breaking out of this block leaves it naming the
    // first view not found. Lookups run in the order email, language, notification.
    missingId: {
      id = R.id.sidemenu_email;
      TextView sidemenuEmail = rootView.findViewById(id);
      if (sidemenuEmail == null) {
        break missingId;
      }

      id = R.id.sidemenu_language;
      ShapedImageView sidemenuLanguage = rootView.findViewById(id);
      if (sidemenuLanguage == null) {
        break missingId;
      }

      id = R.id.sidemenu_notification;
      ShapedImageView sidemenuNotification = rootView.findViewById(id);
      if (sidemenuNotification == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MenuHeaderLayoutBinding((ConstraintLayout) rootView, sidemenuEmail,
          sidemenuLanguage, sidemenuNotification);
    }
    // Example: if sidemenu_email is found but sidemenu_language is not, id equals
    // R.id.sidemenu_language, and that resource's name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
