/*
 * Builds a RecyclerView row of collection tiles, each showing a title and an image; tapping a tile
 * opens that collection through OpenViewHelper.openCollection. The image is the collection's own
 * image if present, otherwise the first preview product's main image, otherwise the blank_logo
 * drawable. Stable item IDs come from collection IDs.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.CollectionModel;
import com.common.app.model.ProductModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class NavigateToCategoryAdapter extends RecyclerView.Adapter<NavigateToCategoryAdapter.SingleItemRowHolder>
{
    /**
     * Must not be null, since getItemCount calls size() without a check.
     */
    private ArrayList<CollectionModel> collections;
    private Context mContext;

    public NavigateToCategoryAdapter(Context context, ArrayList<CollectionModel> singleItem)
    {
        this.collections = singleItem;
        this.mContext = context;
        // Relies on getItemId giving each collection a distinct, unchanging value.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater= LayoutInflater.from(mContext);
        // Inflating with a null parent means the root layout params from the XML are not applied.
        View itemLayoutView = inflater.inflate(R.layout.category_single_item_layout, null);
        return new SingleItemRowHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleItemRowHolder holder, int position)
    {
        holder.bind(collections.get(position));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public long getItemId(int position)
    {
        return CommonUtils.getUniqueId(collections.get(position).getID().toString());
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder
    {
        protected TextView categoryName;
        protected ImageView categoryImage;

        SingleItemRowHolder(View view)
        {
            super(view);
            this.categoryName = view.findViewById(R.id.categoryName);
            this.categoryImage = view.findViewById(R.id.categoryImageView);
        }

        void bind(final CollectionModel singleItem)
        {
            // The ID is read when the tile is tapped, from the collection bound at that time.
            itemView.setOnClickListener(v -> {
                final String id = singleItem.getID().toString();
                OpenViewHelper.openCollection(mContext, id, true, false);
            });

            this.categoryName.setText(singleItem.getTitle());

            // Clips the image to the view's outline so drawn content does not spill past the
            // tile's shape.
            this.categoryImage.setClipToOutline(true);
            int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);

            // Both remote loads pass blank_logo as the placeholder, so a tile shows the same logo
            // while loading as when it has no image at all.
            if (singleItem.getImage() != null) {
                GlideUtil.loadRoundedShape(mContext, singleItem.getImage(), categoryImage, R.drawable.blank_logo, cornerRadius);
            }
            else {
                ArrayList<ProductModel> previewProducts = singleItem.getPreviewProducts();
                if (ObjectUtil.isEmpty(previewProducts)) {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.blank_logo);
                    // A pending load from the row's earlier binding would overwrite blank_logo.
                    GlideUtil.clear(mContext, categoryImage);
                    categoryImage.setImageDrawable(drawable);
                }
                else {
                    // Only the first preview product is used, e.g. a collection with five previews
                    // shows the first one's main image.
                    ProductModel model = previewProducts.get(0);
                    String previewProductImage = model.getMainImage();
                    GlideUtil.loadRoundedShape(mContext, previewProductImage, categoryImage, R.drawable.blank_logo, cornerRadius);
                }
            }
        }
    }
}
