/*
 * Exposes the size chart layout's views as typed fields: a LinearLayout root, a WebView, and
 * nested bindings for an included empty placeholder and toolbar. Either inflate overload inflates
 * the layout and hands its root to bind, and bind can also be called directly on a root that is
 * already inflated. bind looks up each required view by id and throws a NullPointerException
 * naming the first one it cannot find, so every field of a built instance is non-null.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class ActivitySizeChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView activitySizChart;

  @NonNull
  public final CmEmptyPlaceholderBinding activitySizeChartEmptyPlaceholder;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivitySizeChartBinding(@NonNull LinearLayout rootView,
      @NonNull WebView activitySizChart,
      @NonNull CmEmptyPlaceholderBinding activitySizeChartEmptyPlaceholder,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activitySizChart = activitySizChart;
    this.activitySizeChartEmptyPlaceholder = activitySizeChartEmptyPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySizeChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySizeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params for the root
    // from that parent, and attaching happens only through the explicit addView below; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_size_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySizeChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_siz_chart;
      WebView activitySizChart = rootView.findViewById(id);
      if (activitySizChart == null) {
        break missingId;
      }

      id = R.id.activity_size_chart_empty_placeholder;
      View activitySizeChartEmptyPlaceholder = rootView.findViewById(id);
      if (activitySizeChartEmptyPlaceholder == null) {
        break missingId;
      }
      CmEmptyPlaceholderBinding binding_activitySizeChartEmptyPlaceholder = CmEmptyPlaceholderBinding.bind(activitySizeChartEmptyPlaceholder);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySizeChartBinding((LinearLayout) rootView, activitySizChart,
          binding_activitySizeChartEmptyPlaceholder, binding_toolbar);
    }
    // id still holds the last id set before the break: if the WebView is found but the placeholder
    // is not, the message names the placeholder's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
