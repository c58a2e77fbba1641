/*
 * Wraps the fragment_product_description layout, whose root is a LinearLayout, with typed
 * references to a title TextView and a WebView. Inflation goes through inflate, which adds the
 * root to parent only when asked, and then through bind. bind checks the title id before the
 * WebView id and throws, naming the first one that is missing.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class FragmentProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productDescriptionTitle;

  @NonNull
  public final WebView productDescriptionWebview;

  private FragmentProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productDescriptionTitle, @NonNull WebView productDescriptionWebview) {
    this.rootView = rootView;
    this.productDescriptionTitle = productDescriptionTitle;
    this.productDescriptionWebview = productDescriptionWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent, and bind must
    // receive that root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the absent view's id, so the code after the
    // block can name it. If both views are found, the block returns and that code never runs.
    missingId: {
      id = R.id.product_description_title;
      TextView productDescriptionTitle = rootView.findViewById(id);
      if (productDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.product_description_webview;
      WebView productDescriptionWebview = rootView.findViewById(id);
      if (productDescriptionWebview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentProductDescriptionBinding((LinearLayout) rootView,
          productDescriptionTitle, productDescriptionWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
