/*
 * Shows related products as fixed-width cards in a list. Each card has the first product image,
 * the title, a sold-out label and a price, and tapping it opens the product. The constructor reads
 * the quick-add and portrait settings once to compute the image aspect ratio, and it also reads
 * horizontal_item_count. onCreateViewHolder applies both values to each new row view, so bind only
 * fills in product data.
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
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class RelatedProductsItemAdapter extends RecyclerView.Adapter<RelatedProductsItemAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<ProductModel> productModels;
    private int mItemCount;
    /**
     * Aspect ratio from AdapterUtil.getProductImageViewRatio, based on the portrait and quick-add
     * settings read in the constructor.
     */
    private float mImageViewRatioValue;
    private boolean isSupportQuickAdd = false;
    private boolean isSupportPortrait = false;

    public RelatedProductsItemAdapter(Context context, ArrayList<ProductModel> products) {
        mContext = context;
        productModels = products;

        SettingIntegrationManager settingManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingManager.isSupportQuickAdd();
        isSupportPortrait = settingManager.isSupportPortrait();
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);

        // Number of cards per row width; setItemViewLayoutParam uses it to size each inflated row.
        mItemCount = mContext.getResources().getInteger(R.integer.horizontal_item_count);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The view is inflated with a null parent, and AdapterUtil.setItemViewLayoutParam then
        // sets its layout parameters.
        View view = layoutInflater.inflate(R.layout.listview_collection_item, null);
        AdapterUtil.setItemViewLayoutParam(mContext, view, mItemCount);



        AspectRespectingImageView imageView = view.findViewById(R.id.item_imageview);
        // The ratio is the same for every product, so it is set once when the view is created
        // instead of on each bind.
        imageView.setAspectRatio(mImageViewRatioValue);

        // create ViewHolder
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder ItemViewHolder, int position) {
        ProductModel singleItem = productModels.get(position);
        ItemViewHolder.bind(singleItem);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the other adapters, so the products list passed to
        // the constructor must be non-null.
        return productModels.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected ImageView mItemImageView;
        protected TextView mProductTitle;
        protected TextView mSoldoutView;
        protected TextView mPriceView;

        ItemViewHolder(View convertView) {
            super(convertView);

            mItemImageView = convertView.findViewById(R.id.item_imageview);
            mProductTitle = convertView.findViewById(R.id.item_title);
            mPriceView = convertView.findViewById(R.id.item_price);
            mSoldoutView = convertView.findViewById(R.id.item_soldout_textview);
        }

        void bind(final ProductModel singleItem) {
            mItemImageView.setVisibility(View.GONE);
            mPriceView.setText("");

            // The image view is made visible on every bind, and the price text is cleared before
            // setPriceView fills it in.
            mItemImageView.setVisibility(View.VISIBLE);
            mProductTitle.setText(singleItem.getTitle());

            // getImages() must return a non-null array. When it is empty, the placeholder is shown
            // with FIT_CENTER. That scale type is set explicitly because a recycled view may keep
            // the one chosen by ViewUtil.setImageScaleType.
            if (singleItem.getImages().length > 0) {
                String imageUrl = singleItem.getImages()[0];
                ViewUtil.setImageScaleType(mItemImageView, imageUrl);
                GlideUtil.load(mContext, imageUrl, mItemImageView);
            } else {
                mItemImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mItemImageView.setImageResource(R.drawable.no_product_image);
            }

            // CommonUtils.isSoldOut returns a Boolean that is unboxed here; View.GONE is passed to
            // setSoldOutView along with the flag.
            boolean isSoldout = CommonUtils.isSoldOut(singleItem).booleanValue();
            ViewUtil.setSoldOutView(mSoldoutView, isSoldout, View.GONE);

            // The price comes from the first variant only, so every product needs at least one
            // variant or get(0) throws.
            ViewUtil.setPriceView(singleItem.getVariants().get(0), mPriceView);

            // The lambda captures singleItem, so a tap opens the product currently bound to this
            // holder.
            itemView.setOnClickListener(v -> OpenViewHelper.openProduct(mContext, singleItem.getID()));
        }
    }
}
