/*
 * Binds the order_list_item resource to typed fields. The root is a CardView containing an
 * ImageView and three CustomCompatTextView children for date, title, and total price. inflate
 * produces the tree and passes its root to bind. bind finds the four children by id and constructs
 * the object only if all exist, so callers can use the fields without null checks.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomCompatTextView orderDate;

  /**
   * A plain ImageView, unlike the three text fields, which use the custom text view class.
   */
  @NonNull
  public final ImageView orderImage;

  @NonNull
  public final CustomCompatTextView orderTitle;

  @NonNull
  public final CustomCompatTextView orderTotalPrice;

  /**
   * Private; bind is the only caller and passes children it has already null-checked.
   */
  private OrderListItemBinding(@NonNull CardView rootView, @NonNull CustomCompatTextView orderDate,
      @NonNull ImageView orderImage, @NonNull CustomCompatTextView orderTitle,
      @NonNull CustomCompatTextView orderTotalPrice) {
    this.rootView = rootView;
    this.orderDate = orderDate;
    this.orderImage = orderImage;
    this.orderTitle = orderTitle;
    this.orderTotalPrice = orderTotalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the card is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below adds the card only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip straight to the error path while id still
    // holds that lookup's resource id.
    missingId: {
      id = R.id.orderDate;
      CustomCompatTextView orderDate = rootView.findViewById(id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderImage;
      ImageView orderImage = rootView.findViewById(id);
      if (orderImage == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      CustomCompatTextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.orderTotalPrice;
      CustomCompatTextView orderTotalPrice = rootView.findViewById(id);
      if (orderTotalPrice == null) {
        break missingId;
      }

      // Casts the root to CardView; a layout whose root is another class throws ClassCastException
      // here.
      return new OrderListItemBinding((CardView) rootView, orderDate, orderImage, orderTitle,
          orderTotalPrice);
    }
    // Example: if orderDate and orderImage are found but orderTitle is not, id is R.id.orderTitle,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
