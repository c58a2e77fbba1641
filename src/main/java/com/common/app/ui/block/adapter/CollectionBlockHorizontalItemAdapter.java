/*
 * Lists products in a horizontal RecyclerView that fits a fixed number of cards per screen width,
 * taken from the horizontal_item_count resource. The constructor reads the portrait and quick-add
 * settings once to pick an image aspect ratio, and each card applies that ratio to its
 * AspectRespectingImageView when it is created. Each bound card shows the first product image, the
 * title, the sold-out state and the first variant's price, and it opens the product when tapped.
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
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class CollectionBlockHorizontalItemAdapter extends RecyclerView.Adapter<CollectionBlockHorizontalItemAdapter.ItemViewHolder> {
    private Context mContext;
    private int mItemCount;
    private boolean isSupportPortrait;
    /**
     * Read once at construction; later changes to the settings don't reach an adapter that already
     * exists.
     */
    private boolean isSupportQuickAdd;
    private float mImageViewRatioValue;
    private ArrayList<ProductModel> mProductModels;

    /**
     * Constructor
     *
     * @param context        current Activity context.
     * @param productModels the list of ProductModel class.
     */
    public CollectionBlockHorizontalItemAdapter(Context context, ArrayList<ProductModel> productModels) {
        mContext = context;
        // Keeps the caller's list rather than a copy; the caller must notify the adapter after
        // changing it.
        mProductModels = productModels;
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        // The image ratio depends on both settings together and is computed once for all cards.
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);
        // Get the horizontal item count from resource.
        mItemCount = mContext.getResources().getInteger(R.integer.horizontal_item_count);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Width and aspect ratio are set here at creation rather than in bind, so recycled views
        // keep them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);
        //set the item layout params
        AdapterUtil.setItemViewLayoutParam(mContext, view, mItemCount);
        ((AspectRespectingImageView) view.findViewById(R.id.item_imageview)).setAspectRatio(mImageViewRatioValue);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ProductModel productModel = mProductModels.get(position);
        // Bind every productModel to item view.
        holder.bind(productModel);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return (mProductModels == null) ? 0 : mProductModels.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;
        protected TextView productTitle;
        protected TextView mPriceView;
        protected TextView soldoutLabel;

        ItemViewHolder(View view) {
            super(view);
            this.productTitle = view.findViewById(R.id.item_title);
            this.image = view.findViewById(R.id.item_imageview);
            this.mPriceView = view.findViewById(R.id.item_price);
            this.soldoutLabel = view.findViewById(R.id.item_soldout_textview);
        }

        /**
         * Bind productModel data to item view.
         *
         * @param singleItem the productModel data
         */
        void bind(ProductModel singleItem) {
            // Show the first image of the product pictures array.
            image.setVisibility(View.VISIBLE);
            productTitle.setText(singleItem.getTitle());

            // An empty images array makes this index throw.
            String imageUrl = singleItem.getImages()[0];
            GlideUtil.load(
                    mContext,
                    imageUrl,
                    image,
                    R.drawable.no_product_image
            );
            // sold out label
            ViewUtil.setSoldOutView(soldoutLabel, CommonUtils.isSoldOut(singleItem), View.GONE);

            // Price comes only from the first variant; the product needs at least one variant, or
            // this throws.
            ProductModel.ProductVariantModel productVariantModel = singleItem.getVariants().get(0);

            ViewUtil.setPriceView(productVariantModel, mPriceView);
            // set clickListener to open the product view.
            itemView.setOnClickListener(v -> {
                // The lambda captures the model from this bind, so a recycled holder opens the
                // product it was last bound to.
                OpenViewHelper.openProduct(mContext, singleItem.getID());
            });
        }
    }
}
