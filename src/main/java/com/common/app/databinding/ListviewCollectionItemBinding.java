/*
 * Binds a list item laid out as a CardView root containing an image, a title, a price, a sold-out
 * text and a nested card with its own text, each exposed as a final field. Creation always goes
 * through bind, which both inflate overloads call after inflating. bind resolves the six children
 * by id in a fixed order and builds the binding only when all are found; otherwise it throws
 * naming the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

public final class ListviewCollectionItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AspectRespectingImageView itemImageview;

    @NonNull
    public final CustomCompatTextView itemPrice;

    @NonNull
    public final CustomCompatTextView itemSoldoutTextview;

    @NonNull
    public final CustomCompatTextView itemTitle;

    /**
     * Typed as CardView; findViewById's result is cast on assignment, so a view of another class
     * under this id throws ClassCastException inside bind.
     */
    @NonNull
    public final CardView quickAddButtonContainer;

    @NonNull
    public final CustomCompatTextView quickAddTextview;

    /**
     * Private so that only bind constructs instances. Four parameters share the
     * CustomCompatTextView type, so a swapped argument order would still compile; keep this list,
     * the assignments and the call in bind matched.
     */
    private ListviewCollectionItemBinding(@NonNull CardView rootView,
            @NonNull AspectRespectingImageView itemImageview, @NonNull CustomCompatTextView itemPrice,
            @NonNull CustomCompatTextView itemSoldoutTextview, @NonNull CustomCompatTextView itemTitle,
            @NonNull CardView quickAddButtonContainer, @NonNull CustomCompatTextView quickAddTextview) {
        this.rootView = rootView;
        this.itemImageview = itemImageview;
        this.itemPrice = itemPrice;
        this.itemSoldoutTextview = itemSoldoutTextview;
        this.itemTitle = itemTitle;
        this.quickAddButtonContainer = quickAddButtonContainer;
        this.quickAddTextview = quickAddTextview;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only provides layout parameters. When
        // attachToParent is true the root is added by addView, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.listview_collection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewCollectionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Lookups stop at the first absent child. For example, with both item_price and
        // quick_add_textview missing, the break happens at item_price, and only that name reaches
        // the message.
        missingId: {
            id = R.id.item_imageview;
            AspectRespectingImageView itemImageview = rootView.findViewById(id);
            if (itemImageview == null) {
                break missingId;
            }

            id = R.id.item_price;
            CustomCompatTextView itemPrice = rootView.findViewById(id);
            if (itemPrice == null) {
                break missingId;
            }

            id = R.id.item_soldout_textview;
            CustomCompatTextView itemSoldoutTextview = rootView.findViewById(id);
            if (itemSoldoutTextview == null) {
                break missingId;
            }

            id = R.id.item_title;
            CustomCompatTextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.quick_add_button_container;
            CardView quickAddButtonContainer = rootView.findViewById(id);
            if (quickAddButtonContainer == null) {
                break missingId;
            }

            id = R.id.quick_add_textview;
            CustomCompatTextView quickAddTextview = rootView.findViewById(id);
            if (quickAddTextview == null) {
                break missingId;
            }

            // The root is cast to CardView only after all six lookups succeed.
            return new ListviewCollectionItemBinding((CardView) rootView, itemImageview, itemPrice,
                    itemSoldoutTextview, itemTitle, quickAddButtonContainer, quickAddTextview);
        }
        // Converts the recorded int id into its resource name so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
