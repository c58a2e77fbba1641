/*
 * Shows search results in a RecyclerView where each row comes from a ProductModel or a
 * FilteredProductModel, both held together as Modelable items. Either setter replaces the whole
 * list with a copy of its argument and redraws, and clear empties it. For each row the holder's
 * bind reads the id, name, image and old and current prices from whichever of the two types the
 * item is. It fills the row views with them and sets a click listener that uses the same type
 * check to choose how the product opens.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.model.Modelable;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.search.models.FilteredProductModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context mContext;
    /**
     * Each entry is expected to be one of the two model types; bind fills nothing for any other
     * type.
     */
    private List<Modelable> searchedProducts;
    private LayoutInflater mLayoutInflater;

    public SearchAdapter(Context context) {
        mContext = context;
        searchedProducts = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.search_item, null, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
        viewHolder.bind(searchedProducts.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return searchedProducts == null ? 0 : searchedProducts.size();
    }

    /**
     * Returns the live list, not a copy; a caller that edits it must notify the adapter itself.
     */
    public List<Modelable> getProducts() {
        return searchedProducts;
    }

    public void setProductModels(ArrayList<ProductModel> productModels) {
        // Copying into a new list means later changes to the caller's list don't alter the rows,
        // and the previous list is dropped whole, whatever its type.
        searchedProducts = new ArrayList<>(productModels);
        notifyDataSetChanged();
    }

    public void setStyleFilterModels(ArrayList<FilteredProductModel> filterModels) {
        searchedProducts = new ArrayList<>(filterModels);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place; because the constructor and both setters install a fresh list,
     * this never touches a list owned by a caller.
     */
    public void clear() {
        searchedProducts.clear();
        notifyDataSetChanged();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        protected TextView productTitle;
        protected ImageView itemImage;
        protected TextView mPriceView;
        protected TextView soldoutLabel;

        public SearchViewHolder(View itemView) {
            super(itemView);
            productTitle = itemView.findViewById(R.id.search_item_title_tv);
            itemImage = itemView.findViewById(R.id.search_item_product_iv);
            mPriceView = itemView.findViewById(R.id.search_item_product_price_tv);
            soldoutLabel = itemView.findViewById(R.id.search_item_sold_out_tv);
        }

        /**
         * The defaults stay in effect for an item of neither type: empty strings and null prices.
         */
        public void bind(Modelable modelable) {
            String productId = "";
            String productName = "";
            String imageSrc = "";
            BigDecimal original = null;
            BigDecimal discount = null;

            if (modelable instanceof ProductModel) {
                ProductModel model = (ProductModel) modelable;
                productId = model.getID().toString();
                productName = model.getTitle();
                // Only the first image is used, so a product with an empty images array throws
                // here.
                imageSrc = model.getImages()[0];
                //price
                original = model.getOldPrice();
                discount = model.getPrice();
            }

            if (modelable instanceof FilteredProductModel) {
                FilteredProductModel filteredModel = (FilteredProductModel) modelable;
                productId = filteredModel.productId;
                productName = filteredModel.productName;
                imageSrc = filteredModel.front_img_src;
                //price
                original = new BigDecimal(filteredModel.original_price);
                discount = new BigDecimal(filteredModel.price);
            }

            productTitle.setText(productName);
            ViewUtil.setImageScaleType(itemImage,imageSrc, ImageView.ScaleType.FIT_CENTER);
            ViewUtil.setPriceView(original, discount, mPriceView);
            // Search rows never show the sold-out label; false is passed for every item.
            ViewUtil.setSoldOutView(soldoutLabel,false);
            int corner_radius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            GlideUtil.loadRoundedShape(mContext,imageSrc,itemImage,corner_radius);

            // Copied into an effectively final local so the click lambda can capture it.
            String finalProductId = productId;
            itemView.setOnClickListener(v -> {
                if (modelable instanceof ProductModel) {
                    // A ProductModel is registered with the helper under its id before the product
                    // view is opened.
                    DataManagerHelper.getInstance().createProductsListByProductId(finalProductId, (ProductModel) modelable);
                    OpenViewHelper.openProduct(mContext, (finalProductId));
                    return;
                }
                if (modelable instanceof FilteredProductModel) {
                    // A filtered result's Shopify id is turned into a GraphQL id before opening,
                    // and when a variant id is present the product opens on that variant.
                    String graphqlId = DataManager.getGraphQLIdFromShopifyId(finalProductId);
                    FilteredProductModel filteredModel = (FilteredProductModel) modelable;
                    if (ObjectUtil.isNotEmpty(filteredModel.variantsId)) {
                        OpenViewHelper.openProduct(mContext, graphqlId, filteredModel.variantsId);
                    } else {
                        OpenViewHelper.openProduct(mContext, graphqlId);
                    }
                }
            });

        }
    }
}
