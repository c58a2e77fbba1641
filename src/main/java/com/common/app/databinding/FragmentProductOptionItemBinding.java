/*
 * Binds the fragment_product_option_item layout, a LinearLayout root holding a CardView and a text
 * view. inflate creates the views, and bind checks them before building the binding, which cannot
 * change. bind looks up the card first and the name second, and throws NullPointerException with
 * the resource name of whichever is absent first.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;

public final class FragmentProductOptionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView productOptionItemCardview;

    @NonNull
    public final CustomCompatTextView productOptionItemName;

    private FragmentProductOptionItemBinding(@NonNull LinearLayout rootView,
            @NonNull CardView productOptionItemCardview,
            @NonNull CustomCompatTextView productOptionItemName) {
        this.rootView = rootView;
        this.productOptionItemCardview = productOptionItemCardview;
        this.productOptionItemName = productOptionItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root element are not applied and the
     * root is left unattached.
     */
    @NonNull
    public static FragmentProductOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductOptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not parent, reaches bind; when
        // attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_product_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductOptionItemBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup means a break leaves it naming the view that was null.
        // After a successful pass the block returns and the throw below is skipped.
        missingId: {
            id = R.id.product_option_item_cardview;
            CardView productOptionItemCardview = rootView.findViewById(id);
            if (productOptionItemCardview == null) {
                break missingId;
            }

            id = R.id.product_option_item_name;
            CustomCompatTextView productOptionItemName = rootView.findViewById(id);
            if (productOptionItemName == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FragmentProductOptionItemBinding((LinearLayout) rootView,
                    productOptionItemCardview, productOptionItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
