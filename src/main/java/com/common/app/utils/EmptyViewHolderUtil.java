/*
 * Switches a screen into its empty state. The placeholder view gets an icon and a title chosen by
 * EmptyViewType and becomes visible, and the listed content views are hidden. The public method
 * picks the resources and then calls the private one. The private method tints the placeholder
 * button with the shared button color and makes a tap on it finish the activity.
 */
package com.common.app.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.common.app.R;
import com.priletor.common.utils.ObjectUtil;

public class EmptyViewHolderUtil {

    /**
     * A null holder skips showing the placeholder. A null activity or a missing button skips only
     * the button wiring. The given views are still hidden in every case.
     */
    private static void showEmptyHolderView(Activity activity, View viewHolder, View... views) {
        if (ObjectUtil.isNotNull(viewHolder)) {
            viewHolder.setVisibility(View.VISIBLE);

            if (ObjectUtil.isNotNull(activity)) {
                CardView btnCardView = viewHolder.findViewById(R.id.empty_placeholder_button);
                if (ObjectUtil.isNotNull(btnCardView)) {
                    btnCardView.setCardBackgroundColor(CommonUtils.getButtonColor());
                    btnCardView.setOnClickListener(v -> activity.finish());
                }
            }
        }

        if (ObjectUtil.isNotEmpty(views)) {
            for (View view : views) {
                // Entries are used without a null check, so each passed view must exist.
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void showEmptyHolderView(Activity activity, View viewHolder, EmptyViewType viewType, View... views) {
        // The lookups are used unchecked, so viewHolder must be non-null and contain both
        // placeholder ids.
        ImageView viewIcon = viewHolder.findViewById(R.id.empty_placeholder_iv);
        TextView viewTitle = viewHolder.findViewById(R.id.empty_placeholder_title);
        // Each constant has its own branch, for example NO_WISH sets the wishlist icon and
        // lbl_no_wish. A null type matches none of them and leaves the icon and title as they
        // were.
        if (viewType == EmptyViewType.NO_ORDERS) {
            viewIcon.setImageResource(R.drawable.ic_no_orders_140dp);
            viewTitle.setText(R.string.lbl_no_orders);
        } else if (viewType == EmptyViewType.NO_WISH) {
            viewIcon.setImageResource(R.drawable.ic_no_wishlist_140dp);
            viewTitle.setText(R.string.lbl_no_wish);
        } else if (viewType == EmptyViewType.NO_PRODUCTS) {
            viewIcon.setImageResource(R.drawable.ic_no_products_140dp);
            viewTitle.setText(R.string.lbl_no_products);
        } else if (viewType == EmptyViewType.NO_PAGE) {
            viewIcon.setImageResource(R.drawable.ic_no_link_page_140dp);
            viewTitle.setText(R.string.lbl_not_found_page);
        }else if (viewType == EmptyViewType.NO_NOTIFICATION) {
            viewIcon.setImageResource(R.drawable.ic_no_notifications_62dp);
            viewTitle.setText(R.string.lbl_no_notifications);
        }else if (viewType == EmptyViewType.NOT_FOUND_PRODUCT) {
            viewIcon.setImageResource(R.drawable.ic_no_found_product_140dp);
            viewTitle.setText(R.string.lbl_not_found_product);
        }

        showEmptyHolderView(activity, viewHolder, views);
    }

    /**
     * Each constant maps to one icon and one title in the branch chain above. A constant with no
     * branch leaves the placeholder's current content unchanged.
     */
    public enum EmptyViewType {
        NO_PRODUCTS,
        NO_ORDERS,
        NO_WISH,
        NO_PAGE,
        NO_NOTIFICATION,
        NOT_FOUND_PRODUCT
    }
}
