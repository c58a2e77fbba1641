/*
 * Shows up to six products as fixed-size cards in a horizontal RecyclerView. The card size is
 * worked out once from the screen width when the adapter is attached, and each card created after
 * that gets this size. Each card shows the product's first image with rounded corners, its title,
 * price and sold-out label, and it opens the product when tapped.
 */
package com.common.app.ui.block.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class CollectionBlockCarouselItemAdapter extends RecyclerView.Adapter<CollectionBlockCarouselItemAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<ProductModel> mProductModels;

    /**
     * Card size in pixels; both stay zero until onAttachedToRecyclerView runs.
     */
    private int itemWidth;
    private int itemHeight;

    public CollectionBlockCarouselItemAdapter(Context context, ArrayList<ProductModel> models) {
        mContext = context;
        mProductModels = models;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Point size = new Point();
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = ((Activity) mContext);
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // Example: a screen 1080 px wide gives a width of round(648.0) = 648 and a height of
        // round(648 × 1.35) = round(874.8) = 875.
        itemWidth = Math.round(size.x * 0.60f);
        float product_image_view_ratio = 1.35f;
        itemHeight = Math.round(itemWidth * product_image_view_ratio);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.block_collection_carousel_item, parent, false);
        // Replaces the layout's own size with the computed card size, so every card has the same
        // dimensions.
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(mProductModels.get(position));
    }

    @Override
    public int getItemCount() {
        if (ObjectUtil.isEmpty(mProductModels)) {
            return 0;
        }
        // Caps the carousel at six cards; with ten products only positions 0 to 5 are ever bound.
        return Math.min(mProductModels.size(), 6);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemTitle;
        private TextView mPriceView;
        private AppCompatTextView soldoutLabel;
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.block_collection_carousel_item_image);
            itemTitle = itemView.findViewById(R.id.block_collection_carousel_item_title);
            mPriceView = itemView.findViewById(R.id.block_collection_carousel_item_new_price);
            soldoutLabel = itemView.findViewById(R.id.block_collection_carousel_item_sold_out);
        }

        public void bind(ProductModel productModel) {
            // placeholder image is centerInside, otherwise the configured scale type
            if (productModel.getImages()[0].equals("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")) {
                itemImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                itemImage.setScaleType(SettingIntegrationManager.newInstance().getImageScaleType());
            }

            int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            // The corner radius comes from a resource, so every card uses the same rounding.
            GlideUtil.loadRoundedShape(mContext, productModel.getImages()[0], itemImage, cornerRadius);

            itemTitle.setText(productModel.getTitle());

            // set onClickListener to openProduct
            itemView.setOnClickListener(v -> {
                // The lambda captures the model from this bind, so a recycled holder opens
                // whichever product it was last bound to.
                OpenViewHelper.openProduct(mContext, productModel.getID());
            });

            ViewUtil.setPriceView(productModel, mPriceView);

            // sold out label
            ViewUtil.setSoldOutView(soldoutLabel, CommonUtils.isSoldOut(productModel), View.GONE);
        }
    }
}
