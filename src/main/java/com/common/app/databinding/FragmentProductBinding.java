/*
 * Holds typed references to the views of the fragment_product layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree from
 * the layout resource and passes its root to bind. bind finds each required view by id and stops
 * at the first one that is absent; otherwise it hands all of them, with the root, to the private
 * constructor. The resulting object cannot change, since every field is final and set once. A
 * layout whose root is not a ConstraintLayout, or which lacks any of the nineteen ids, cannot
 * produce a binding.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.CustomCompatTextView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.synnapps.carouselview.CarouselView;

/**
 * Pairs the root view with nineteen child views. The constructor is private, so instances come
 * only from bind, and every instance has passed the null checks there.
 */
public final class FragmentProductBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView floatingCartBtn;

    @NonNull
    public final CustomCompatTextView itemTitle;

    @NonNull
    public final LinearLayout prodDetailsActivityListView;

    @NonNull
    public final CustomCompatTextView productAddCardTextview;

    @NonNull
    public final LinearLayout productBasicInfoLayout;

    @NonNull
    public final FrameLayout productDescriptionHolder;

    @NonNull
    public final CustomCompatTextView productFragmentItemSoldOutLabel;

    @NonNull
    public final RecyclerView productFragmentRelatedProducts;

    @NonNull
    public final TextView productFragmentRelatedProductsTitle;

    @NonNull
    public final CarouselView productImageSlider;

    @NonNull
    public final CustomCompatTextView productItemNewPrice;

    @NonNull
    public final FrameLayout productOptionHolder;

    @NonNull
    public final FrameLayout productRatingHolder;

    @NonNull
    public final NestedScrollView productScrollview;

    @NonNull
    public final AppCompatImageButton productShareButton;

    @NonNull
    public final ShineButton productWishButton;

    @NonNull
    public final AppCompatButton sizeChartButton;

    @NonNull
    public final FrameLayout sizeChartHolder;

    @NonNull
    public final LinearLayout wishShareArea;

    /**
     * Stores the arguments unchanged and performs no checks of its own; it relies on bind having
     * rejected nulls and cast the root.
     */
    private FragmentProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView floatingCartBtn, @NonNull CustomCompatTextView itemTitle,
            @NonNull LinearLayout prodDetailsActivityListView,
            @NonNull CustomCompatTextView productAddCardTextview,
            @NonNull LinearLayout productBasicInfoLayout,
            @NonNull FrameLayout productDescriptionHolder,
            @NonNull CustomCompatTextView productFragmentItemSoldOutLabel,
            @NonNull RecyclerView productFragmentRelatedProducts,
            @NonNull TextView productFragmentRelatedProductsTitle,
            @NonNull CarouselView productImageSlider,
            @NonNull CustomCompatTextView productItemNewPrice,
            @NonNull FrameLayout productOptionHolder, @NonNull FrameLayout productRatingHolder,
            @NonNull NestedScrollView productScrollview,
            @NonNull AppCompatImageButton productShareButton,
            @NonNull ShineButton productWishButton, @NonNull AppCompatButton sizeChartButton,
            @NonNull FrameLayout sizeChartHolder, @NonNull LinearLayout wishShareArea) {
        this.rootView = rootView;
        this.floatingCartBtn = floatingCartBtn;
        this.itemTitle = itemTitle;
        this.prodDetailsActivityListView = prodDetailsActivityListView;
        this.productAddCardTextview = productAddCardTextview;
        this.productBasicInfoLayout = productBasicInfoLayout;
        this.productDescriptionHolder = productDescriptionHolder;
        this.productFragmentItemSoldOutLabel = productFragmentItemSoldOutLabel;
        this.productFragmentRelatedProducts = productFragmentRelatedProducts;
        this.productFragmentRelatedProductsTitle = productFragmentRelatedProductsTitle;
        this.productImageSlider = productImageSlider;
        this.productItemNewPrice = productItemNewPrice;
        this.productOptionHolder = productOptionHolder;
        this.productRatingHolder = productRatingHolder;
        this.productScrollview = productScrollview;
        this.productShareButton = productShareButton;
        this.productWishButton = productWishButton;
        this.sizeChartButton = sizeChartButton;
        this.sizeChartHolder = sizeChartHolder;
        this.wishShareArea = wishShareArea;
    }

    /**
     * Returns the same root that bind received, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout_ attributes on the root element are not applied and the
     * root is not attached anywhere; the caller must add it to a view hierarchy itself.
     */
    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout parameters for the root from parent, even
     * though attachment is handled here rather than by the inflater. When attachToParent is true,
     * parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the inflater returns the new layout root itself; with
        // true it would return parent, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        // Attachment happens before bind runs, so if an id is missing the exception is thrown
        // while the view is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the nineteen required children in a fixed order with findViewById, which searches
     * rootView and its descendants. Each lookup first stores its id in id, so when a lookup
     * returns null the break leaves the labeled block with id naming exactly the view that was
     * absent. Only the first missing view is reported; later ones are never checked.
     */
    @NonNull
    public static FragmentProductBinding bind(@NonNull View rootView) {
        int id;
        // This block ends in a return, so the code after it runs only when a break leaves the
        // block early.
        missingId: {
            id = R.id.floatingCartBtn;
            CardView floatingCartBtn = rootView.findViewById(id);
            if (floatingCartBtn == null) {
                break missingId;
            }

            id = R.id.item_title;
            CustomCompatTextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.prodDetailsActivityListView;
            LinearLayout prodDetailsActivityListView = rootView.findViewById(id);
            if (prodDetailsActivityListView == null) {
                break missingId;
            }

            id = R.id.product_add_card_textview;
            CustomCompatTextView productAddCardTextview = rootView.findViewById(id);
            if (productAddCardTextview == null) {
                break missingId;
            }

            id = R.id.product_basic_info_layout;
            LinearLayout productBasicInfoLayout = rootView.findViewById(id);
            if (productBasicInfoLayout == null) {
                break missingId;
            }

            id = R.id.product_description_holder;
            FrameLayout productDescriptionHolder = rootView.findViewById(id);
            if (productDescriptionHolder == null) {
                break missingId;
            }

            id = R.id.product_fragment_item_sold_out_label;
            CustomCompatTextView productFragmentItemSoldOutLabel = rootView.findViewById(id);
            if (productFragmentItemSoldOutLabel == null) {
                break missingId;
            }

            id = R.id.product_fragment_related_products;
            RecyclerView productFragmentRelatedProducts = rootView.findViewById(id);
            if (productFragmentRelatedProducts == null) {
                break missingId;
            }

            id = R.id.product_fragment_related_products_title;
            TextView productFragmentRelatedProductsTitle = rootView.findViewById(id);
            if (productFragmentRelatedProductsTitle == null) {
                break missingId;
            }

            id = R.id.productImageSlider;
            CarouselView productImageSlider = rootView.findViewById(id);
            if (productImageSlider == null) {
                break missingId;
            }

            id = R.id.product_item_new_price;
            CustomCompatTextView productItemNewPrice = rootView.findViewById(id);
            if (productItemNewPrice == null) {
                break missingId;
            }

            id = R.id.product_option_holder;
            FrameLayout productOptionHolder = rootView.findViewById(id);
            if (productOptionHolder == null) {
                break missingId;
            }

            id = R.id.product_rating_holder;
            FrameLayout productRatingHolder = rootView.findViewById(id);
            if (productRatingHolder == null) {
                break missingId;
            }

            // Example: if the layout has every id except product_scrollview, the first thirteen
            // lookups succeed. This fourteenth one sets id to R.id.product_scrollview and gets
            // null, and the exception message ends with that entry's resource name.
            id = R.id.product_scrollview;
            NestedScrollView productScrollview = rootView.findViewById(id);
            if (productScrollview == null) {
                break missingId;
            }

            id = R.id.product_share_button;
            AppCompatImageButton productShareButton = rootView.findViewById(id);
            if (productShareButton == null) {
                break missingId;
            }

            id = R.id.product_wish_button;
            ShineButton productWishButton = rootView.findViewById(id);
            if (productWishButton == null) {
                break missingId;
            }

            id = R.id.size_chart_button;
            AppCompatButton sizeChartButton = rootView.findViewById(id);
            if (sizeChartButton == null) {
                break missingId;
            }

            id = R.id.size_chart_holder;
            FrameLayout sizeChartHolder = rootView.findViewById(id);
            if (sizeChartHolder == null) {
                break missingId;
            }

            id = R.id.wishShareArea;
            LinearLayout wishShareArea = rootView.findViewById(id);
            if (wishShareArea == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all nineteen lookups have succeeded.
            return new FragmentProductBinding((ConstraintLayout) rootView, floatingCartBtn,
                    itemTitle, prodDetailsActivityListView, productAddCardTextview,
                    productBasicInfoLayout, productDescriptionHolder,
                    productFragmentItemSoldOutLabel, productFragmentRelatedProducts,
                    productFragmentRelatedProductsTitle, productImageSlider, productItemNewPrice,
                    productOptionHolder, productRatingHolder, productScrollview, productShareButton,
                    productWishButton, sizeChartButton, sizeChartHolder, wishShareArea);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so the message
        // names the view in readable text instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract on bind and on every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
