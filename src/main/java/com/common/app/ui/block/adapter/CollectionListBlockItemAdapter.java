/*
 * Shows collections as circular previews, capped at ten, each with a title and an image, and opens
 * the collection when tapped. For each row's picture, bind first uses the collection's own image
 * URL, then the main image of its first preview product. If neither is usable, it shows the
 * title's first letter on a fill in the app's primary color. The cap is applied in getItemCount,
 * so only the first ten collections are ever bound.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CollectionListBlockItemAdapter extends RecyclerView.Adapter<CollectionListBlockItemAdapter.ItemViewHolder> {

    /**
     * getItemCount returns the smaller of this cap and the list size: 25 collections give 10 rows
     * and 4 give 4.
     */
    private static final int MAX_PREVIEW_ITEM_COUNT = 10;

    // Placeholder image url used for products without an image
    private static final String NO_PREVIEW_IMAGE = "https://firebasestorage.googleapis.com/v0/b/storage.example/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_TOKEN";


    private Context mContext;

    /**
     * Kept by reference and indexed directly by position in onBindViewHolder.
     */
    private ArrayList<SingleCollectionModel> mCollectionModels;


    CollectionListBlockItemAdapter(Context context, ArrayList<SingleCollectionModel> collectionModels) {
        this.mContext = context;
        this.mCollectionModels = collectionModels;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not passed, so the root's layout_* attributes in the XML are ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.block_collection_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(mCollectionModels.get(position), position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing on size().
        if (ObjectUtil.isNull(mCollectionModels)) {
            return 0;
        }
        return Math.min(MAX_PREVIEW_ITEM_COUNT, mCollectionModels.size());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {


        protected TextView title;
        protected TextView initialTitle;
        protected CircleImageView image;


        ItemViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.block_collection_list_item_image);
            this.title = view.findViewById(R.id.block_collection_list_item_title);
            this.initialTitle = view.findViewById(R.id.block_collection_list_item_title_initial);
        }

        /**
         * The position is passed in so bind can compare it with the preview cap.
         */
        void bind(final SingleCollectionModel singleItem, int position) {
            // Set first, before any early return, so every bound row opens the collection it
            // shows.
            itemView.setOnClickListener(v -> OpenViewHelper.openCollection(mContext, singleItem.getID()));

            if (position > MAX_PREVIEW_ITEM_COUNT) {
                title.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                return;
            } else {
                title.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
            }

            String title = singleItem.getTitle();
            String image = singleItem.getImage(); //url
            this.title.setText(title);

            // Resolution order: the collection's own image, then the first preview product's main
            // image, then the letter fallback.
            String imageUrl = null;
            if (ObjectUtil.isNotNull(singleItem.getImage())) {
                // INVISIBLE rather than GONE keeps the letter's space in the layout while the
                // picture covers it.
                initialTitle.setVisibility(View.INVISIBLE);
                imageUrl = singleItem.getImage();
            } else if (ObjectUtil.isNotEmpty(singleItem.getPreviewProducts())) {
                if (ObjectUtil.isNotEmpty(singleItem.getPreviewProducts().get(0).getMainImage())) {
                    initialTitle.setVisibility(View.INVISIBLE);
                    imageUrl = singleItem.getPreviewProducts().get(0).getMainImage();
                }
                // A missing main image, or one equal to the placeholder URL, counts as no picture
                // and falls through to the letter.
                if (imageUrl == null || imageUrl.equals(NO_PREVIEW_IMAGE)) {
                    initialTitle.setVisibility(View.VISIBLE);
                    // The title is upper-cased before its first character is taken, so a title of
                    // "shoes" displays "S".
                    initialTitle.setText(title.toUpperCase().substring(0, 1));
                    // The primary color fills the circle behind the letter; returning here skips
                    // the image load below.
                    this.image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                    return;
                }

            } else {
                // Reached when the collection has neither its own image nor any preview products.
                initialTitle.setVisibility(View.VISIBLE);
                initialTitle.setText(title.toUpperCase().substring(0, 1));
                this.image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                return;
            }


            // Only rows that resolved a real URL reach this load, which crops the picture to fill
            // the circle.
            GlideUtil.load(mContext, imageUrl, this.image, ImageView.ScaleType.CENTER_CROP);

        }


    }


}
