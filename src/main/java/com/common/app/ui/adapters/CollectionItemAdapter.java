/*
 * Binds product cards for a RecyclerView grid. The constructor reads the quick-add and portrait
 * settings once and turns them into one image aspect ratio, which each newly created card's image
 * view receives. Binding fills in the title, first image, sold-out label and first variant's
 * price, and makes the card open the product. A quick-add button is shown only when the host is
 * CollectionItemsActivity and quick-add is enabled. Stable item IDs are derived from product IDs.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.managers.interfaces.QuickAddInterface;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class CollectionItemAdapter extends RecyclerView.Adapter<CollectionItemAdapter.ItemViewHolder>
{
    /**
     * Held by reference and may be null, which counts as zero items.
     */
    private ArrayList<ProductModel> mProductModels;
    private Context mContext;

    private boolean isSupportPortrait;
    private boolean isSupportQuickAdd;
    private float mImageViewRatioValue;
    /**
     * Set only when the context implements QuickAddInterface; otherwise it stays null.
     */
    private QuickAddInterface mQuickAddCallback;

    public CollectionItemAdapter(Context context, ArrayList<ProductModel> displayItems)
    {
        this.mContext = context;
        this.mProductModels = displayItems;

        if (context instanceof QuickAddInterface) {
            mQuickAddCallback = (QuickAddInterface) context;
        }

        // The settings are read once here, so a later setting change shows only in a newly built
        // adapter.
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);

        // Stable IDs require getItemId to return the same value for a product every time and a
        // different value for each product.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater= LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.listview_collection_item, null);

        AspectRespectingImageView imageView = view.findViewById(R.id.item_imageview);
        // All cards share one ratio, so it is applied once per created view rather than on every
        // bind.
        imageView.setAspectRatio(mImageViewRatioValue);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position)
    {
        holder.bind(mProductModels.get(position));
    }

    @Override
    public int getItemCount()
    {
        return (mProductModels == null ? 0 : mProductModels.size());
    }

    @Override
    public long getItemId(int position)
    {
        // The product ID string becomes a long through CommonUtils.getUniqueId; two products
        // mapping to the same long would break the stable-ID contract.
        return CommonUtils.getUniqueId(mProductModels.get(position).getID().toString());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView mItemTitleView;
        protected ImageView mItemImageView;
        protected TextView mPriceView;
        protected TextView mSoldoutView;
        protected CardView mQuickAddCardView;
        protected TextView mQuickAddTextView;

        ItemViewHolder(@NonNull View itemView)
        {
            super(itemView);

            mItemTitleView = itemView.findViewById(R.id.item_title);
            mItemImageView = itemView.findViewById(R.id.item_imageview);
            mPriceView = itemView.findViewById(R.id.item_price);
            mSoldoutView = itemView.findViewById(R.id.item_soldout_textview);
            mQuickAddCardView = itemView.findViewById(R.id.quick_add_button_container);
            mQuickAddTextView = itemView.findViewById(R.id.quick_add_textview);
        }

        void bind(final ProductModel productModel)
        {
            mItemImageView.setVisibility(View.GONE);
            mPriceView.setText("");

            mItemImageView.setVisibility(View.VISIBLE);
            mItemTitleView.setText(productModel.getTitle());


            String[] images = productModel.getImages();
            // Products without images get GlideUtil's empty image; otherwise only the first image
            // is loaded.
            if (ObjectUtil.isEmpty(images)) {
                GlideUtil.setEmptyImage(mItemImageView);
            }
            else {
                GlideUtil.load(mContext, images[0], mItemImageView);
            }

            boolean soldOut = CommonUtils.isSoldOut(productModel);
            ViewUtil.setSoldOutView(mSoldoutView, soldOut, View.GONE);
            // Assumes at least one variant; the price always comes from the first variant.
            ProductModel.ProductVariantModel variant = productModel.getVariants().get(0);
            ViewUtil.setPriceView(variant, mPriceView);

            itemView.setOnClickListener(v -> OpenViewHelper.openProduct(mContext, productModel.getID().toString()));

            // When quick-add is not shown, the method returns early and leaves the quick-add card
            // hidden with no new listener.
            if (!isShowQuickAddUI()) {
                mQuickAddCardView.setVisibility(View.GONE);
                return;
            }

            mQuickAddCardView.setVisibility(View.VISIBLE);
            // The label is reset on every bind because a recycled card may still show the sold-out
            // text.
            mQuickAddTextView.setText(R.string.lbl_quick_add);
            // An available product gets the button color and adds straight to the cart through the
            // callback; otherwise the card turns grey, reads sold out and opens the product page
            // instead.
            if (productModel.isAvailableForSale()) {
                mQuickAddCardView.setCardBackgroundColor(CommonUtils.getButtonColor());
                mQuickAddCardView.setOnClickListener(v -> {
                    mQuickAddCallback.quickAddToCart(productModel);
                });
            }
            else {
                mQuickAddCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_500));
                mQuickAddTextView.setText(R.string.lbl_soldout);
                mQuickAddCardView.setOnClickListener(view -> OpenViewHelper.openProduct(mContext, productModel.getID().toString()));
            }
        }
    }

    /**
     * Both conditions must hold: the host is CollectionItemsActivity and the quick-add setting is
     * on.
     */
    private boolean isShowQuickAddUI()
    {
        if ((mContext instanceof CollectionItemsActivity) && isSupportQuickAdd) {
            return true;
        }

        return false;
    }
}
