/*
 * Shows up to ten collections as portrait tiles with a title and a picture, and opens the
 * collection when a tile is tapped. Each tile's picture is the collection's own image if present,
 * otherwise the first preview product's main image. When neither is usable, the tile is filled
 * with the app's primary color. Unlike the circular variant, the fallback paths leave the
 * initial-letter view's visibility as it is and set no letter text.
 */
package com.common.app.ui.block.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.SingleCollectionModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class CollectionListBlockItemPortraitAdapter extends RecyclerView.Adapter<CollectionListBlockItemPortraitAdapter.SingleItemRowHolder> {


    /**
     * Static and not final, so the value is shared by every instance of this adapter; getItemCount
     * caps the row count with it.
     */
    private static int numberOfPreviewItems = 10;

    // Placeholder image url used for products without an image
    private static final String NO_PREVIEW_IMAGE = "https://firebasestorage.googleapis.com/v0/b/storage.example/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_TOKEN";


    private Context mContext;

    /**
     * Indexed directly by position, so it must stay in step with what getItemCount reports.
     */
    private ArrayList<SingleCollectionModel> mSingleCollectionModels;


    CollectionListBlockItemPortraitAdapter(Context mContext, ArrayList<SingleCollectionModel> SingleItemsList) {
        this.mContext = mContext;
        this.mSingleCollectionModels = SingleItemsList;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout_* attributes are dropped.
        View v = LayoutInflater.from(mContext).inflate(R.layout.block_collection_list_item_portrait, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int position) {
        SingleCollectionModel singleCollectionModel = mSingleCollectionModels.get(position);
        holder.bind(singleCollectionModel, position);
    }


    @Override
    public int getItemCount() {
        if (ObjectUtil.isNull(mSingleCollectionModels)) {
            return 0;
        }
        // This is min(limit, size): 12 collections yield 10 rows and 3 yield 3.
        return numberOfPreviewItems < mSingleCollectionModels.size() ? numberOfPreviewItems : mSingleCollectionModels.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {


        protected TextView title = null;
        protected TextView initialTitle = null;
        protected ImageView image;


        SingleItemRowHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.block_collection_list_item_image);
            this.title = view.findViewById(R.id.block_collection_list_item_title);
            this.initialTitle = view.findViewById(R.id.block_collection_list_item_title_initial);

        }

        void bind(final SingleCollectionModel singleItem, int position) {
            // Registered before the early returns so the tap target is set on every path.
            itemView.setOnClickListener(v -> {
                OpenViewHelper.openCollection(mContext, singleItem.getID());
            });

            if (position > numberOfPreviewItems) {
                title.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                return;
            } else {
                // Recycled holders may have had these views hidden, so they are made visible again
                // on each normal bind.
                title.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
            }

            String Title = singleItem.getTitle();
            String Image = singleItem.getImage(); //url
            title.setText(Title);

            // Stays null unless one of the two image sources supplies a URL.
            String imageUrl = null;
            if (ObjectUtil.isNotNull(singleItem.getImage())) {
                // The letter view is made INVISIBLE so it does not draw over the loaded picture
                // but keeps its space.
                initialTitle.setVisibility(View.INVISIBLE);
                imageUrl = singleItem.getImage();
            } else if (ObjectUtil.isNotEmpty(singleItem.getPreviewProducts())) {
                if (ObjectUtil.isNotEmpty(singleItem.getPreviewProducts().get(0).getMainImage())) {
                    initialTitle.setVisibility(View.INVISIBLE);
                    imageUrl = singleItem.getPreviewProducts().get(0).getMainImage();
                }
                // The placeholder URL is treated like a missing image, so such tiles get the color
                // fill instead of a load.
                if (imageUrl == null || imageUrl.equals(NO_PREVIEW_IMAGE)) {
                    // Returning here skips the Glide call, leaving only the primary-color fill.
                    image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                    return;
                }

            } else {
                // Reached when there is neither a collection image nor any preview product.
                image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                return;
            }

            // Loads the resolved URL with center-crop scaling into the tile's image view.
            GlideUtil.load(mContext, imageUrl, image, ImageView.ScaleType.CENTER_CROP);

        }

    }


}
