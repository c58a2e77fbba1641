/*
 * Binds the category navigation layout, which is made of a load-more list and an included toolbar.
 * bind looks up categoriesRecycleView and then the toolbar view, wraps the toolbar in a
 * CmToolbarBinding and builds the object. If either id is absent, it throws a NullPointerException
 * with that id's resource name. inflate only creates R.layout.activity_navigate_to_categories and
 * forwards the root to bind.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.widget.LoadMoreRecyclerView;

public final class ActivityNavigateToCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LoadMoreRecyclerView, so if a view with this id has any other class, the lookup in
   * bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LoadMoreRecyclerView categoriesRecycleView;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityNavigateToCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadMoreRecyclerView categoriesRecycleView, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.categoriesRecycleView = categoriesRecycleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigateToCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigateToCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since the root is added to it by addView
    // below.
    View root = inflater.inflate(R.layout.activity_navigate_to_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigateToCategoriesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.categoriesRecycleView;
      LoadMoreRecyclerView categoriesRecycleView = rootView.findViewById(id);
      if (categoriesRecycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      return new ActivityNavigateToCategoriesBinding((ConstraintLayout) rootView,
          categoriesRecycleView, binding_toolbar);
    }
    // Reached only by a break, so id always holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
