/*
 * Binds the notifications layout: an included empty placeholder, a RecyclerView and an included
 * toolbar. bind finds each by id in that order, turns both included views into their own bindings,
 * and builds the object once all three are found. The first missing id ends the call with a
 * NullPointerException naming it. inflate creates R.layout.activity_notifications and passes the
 * root on to bind.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the CmEmptyPlaceholderBinding made from the empty_placeholder view, so this screen
   * reaches that layout through a binding rather than a view field.
   */
  @NonNull
  public final CmEmptyPlaceholderBinding emptyPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmEmptyPlaceholderBinding emptyPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.empty_placeholder;
      View emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      // Built before recycler_view is checked, so any fault raised inside the placeholder's own
      // bind comes ahead of a missing-view error for the list or toolbar.
      CmEmptyPlaceholderBinding binding_emptyPlaceholder = CmEmptyPlaceholderBinding.bind(emptyPlaceholder);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout only now, after all three lookups.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, binding_emptyPlaceholder,
          recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
