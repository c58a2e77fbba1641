/*
 * Exposes the web screen layout as typed fields: a ConstraintLayout root, a WebView, back, forward
 * and refresh image buttons, a ConstraintLayout control container, and nested bindings for an
 * included toolbar and empty placeholder. Both inflate overloads end in bind, which looks up the
 * views in a fixed order and passes them to the private constructor. The first lookup that returns
 * null stops the search, and bind then throws a NullPointerException naming that view's resource.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding; it is built right after its included view is found and before the
   * WebView lookup.
   */
  @NonNull
  public final CmEmptyPlaceholderBinding activityWebEmptyPlaceholder;

  @NonNull
  public final WebView activityWebWebview;

  @NonNull
  public final AppCompatImageButton controlBackButton;

  @NonNull
  public final AppCompatImageButton controlForwardButton;

  @NonNull
  public final AppCompatImageButton controlRefreshButton;

  @NonNull
  public final CmToolbarBinding toolbar;

  /**
   * Typed ConstraintLayout, so the element with this id must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout webviewControlContainer;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmEmptyPlaceholderBinding activityWebEmptyPlaceholder,
      @NonNull WebView activityWebWebview, @NonNull AppCompatImageButton controlBackButton,
      @NonNull AppCompatImageButton controlForwardButton,
      @NonNull AppCompatImageButton controlRefreshButton, @NonNull CmToolbarBinding toolbar,
      @NonNull ConstraintLayout webviewControlContainer) {
    this.rootView = rootView;
    this.activityWebEmptyPlaceholder = activityWebEmptyPlaceholder;
    this.activityWebWebview = activityWebWebview;
    this.controlBackButton = controlBackButton;
    this.controlForwardButton = controlForwardButton;
    this.controlRefreshButton = controlRefreshButton;
    this.toolbar = toolbar;
    this.webviewControlContainer = webviewControlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run placeholder, WebView, back, forward and refresh buttons, toolbar, then
    // container. If only the forward button is missing, id equals R.id.control_forward_button when
    // the block is left, and the later lookups never run.
    missingId: {
      id = R.id.activity_web_empty_placeholder;
      View activityWebEmptyPlaceholder = rootView.findViewById(id);
      if (activityWebEmptyPlaceholder == null) {
        break missingId;
      }
      // The nested bind is called only once the included view has been confirmed non-null.
      CmEmptyPlaceholderBinding binding_activityWebEmptyPlaceholder = CmEmptyPlaceholderBinding.bind(activityWebEmptyPlaceholder);

      id = R.id.activity_web_webview;
      WebView activityWebWebview = rootView.findViewById(id);
      if (activityWebWebview == null) {
        break missingId;
      }

      id = R.id.control_back_button;
      AppCompatImageButton controlBackButton = rootView.findViewById(id);
      if (controlBackButton == null) {
        break missingId;
      }

      id = R.id.control_forward_button;
      AppCompatImageButton controlForwardButton = rootView.findViewById(id);
      if (controlForwardButton == null) {
        break missingId;
      }

      id = R.id.control_refresh_button;
      AppCompatImageButton controlRefreshButton = rootView.findViewById(id);
      if (controlRefreshButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before the container lookup, so a missing container is
      // reported only after the toolbar has been found and bound.
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      id = R.id.webview_control_container;
      ConstraintLayout webviewControlContainer = rootView.findViewById(id);
      if (webviewControlContainer == null) {
        break missingId;
      }

      // The root must also be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWebBinding((ConstraintLayout) rootView,
          binding_activityWebEmptyPlaceholder, activityWebWebview, controlBackButton,
          controlForwardButton, controlRefreshButton, binding_toolbar, webviewControlContainer);
    }
    // Builds the message from the resource name of the id that failed, not from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
