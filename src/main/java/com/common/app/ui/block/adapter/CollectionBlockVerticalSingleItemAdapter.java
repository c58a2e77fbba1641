/*
 * Displays products as cards with title, image, sold-out state and price, and opens the product
 * detail when a card is tapped. The constructor derives one image aspect ratio from the quick-add
 * and portrait settings. onCreateViewHolder stamps that ratio onto each inflated image view.
 * onBindViewHolder passes each position's product to ItemViewHolder.bind, which handles a product
 * with no images by showing an empty image in place of loading a URL.
 */
package com.common.app.ui.block.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.ui.adapters.AdapterUtil;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.common.app.views.CustomCompatTextView;
import com.priletor.common.utils.ObjectUtil;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class CollectionBlockVerticalSingleItemAdapter extends RecyclerView.Adapter<CollectionBlockVerticalSingleItemAdapter.ItemViewHolder> {


    /**
     * Held by reference and read at bind time, so the caller must notify the adapter after
     * changing it.
     */
    private ArrayList<ProductModel> productModels;
    private Context mContext;
    private boolean isSupportQuickAdd;
    private boolean isSupportPortrait;

    /**
     * Shared by all cards and computed once, so later settings changes are not picked up by this
     * instance.
     */
    private float mImageViewRatioValue;


    public CollectionBlockVerticalSingleItemAdapter(Context mContext, ArrayList<ProductModel> productModels) {
        this.productModels = productModels;
        this.mContext = mContext;

        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();
        // Both flags feed the ratio calculation, so changing either setting changes the card image
        // proportions.
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);
        AspectRespectingImageView imageView = v.findViewById(R.id.item_imageview);
        imageView.setAspectRatio(mImageViewRatioValue);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        final ProductModel productModel = productModels.get(position);
        viewHolder.bind(productModel);


    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so a holder is never requested in that case.
        return productModels == null ? 0 : productModels.size();
    }


    /**
     * Caches the card's views once per holder so recycled rows reuse the lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        protected TextView productTitle;
        protected TextView label;
        protected CustomCompatTextView soldoutLabel;
        protected ImageView productImage;
        protected TextView mPriceView;


        ItemViewHolder(View view) {
            super(view);
            productTitle = view.findViewById(R.id.item_title);
            productImage = view.findViewById(R.id.item_imageview);
            mPriceView = view.findViewById(R.id.item_price);
            label = view.findViewById(R.id.label);
            soldoutLabel = view.findViewById(R.id.item_soldout_textview);
        }

        void bind(final ProductModel productModel) {

            String title = productModel.getTitle();
            String[] images = productModel.getImages();

            productTitle.setText(title);

            // An empty image array takes the empty-image path, so images[0] is read only when at
            // least one image exists.
            if (ObjectUtil.isEmpty(images)) {
                GlideUtil.setEmptyImage(productImage);
            } else {
                String imageUrl = images[0];
                GlideUtil.load(mContext, imageUrl, productImage);
            }

            ViewUtil.setSoldOutView(soldoutLabel, CommonUtils.isSoldOut(productModel), View.GONE);
            // Price comes from the first variant alone.
            ProductModel.ProductVariantModel productVariantModel = productModel.getVariants().get(0);
            ViewUtil.setPriceView(productVariantModel, mPriceView);


            // Re-set on each bind so the tap opens the product bound to this row now, not one from
            // a previous use of the holder.
            itemView.setOnClickListener(v -> OpenViewHelper.openProduct(mContext, productModel.getID()));

        }


    }
}
