/*
 * Displays a list of products as cards, each showing the title, the first image, a sold-out label
 * and the first variant's price, and opens the product when tapped. The constructor reads the
 * quick-add and portrait settings once and turns them into an image aspect ratio.
 * onCreateViewHolder applies that ratio to every card it inflates. onBindViewHolder hands the
 * product at each position to the holder's bind method, which fills the views and sets the click
 * target.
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

public class CollectionBlockVerticalDoubleItemAdapter extends RecyclerView.Adapter<CollectionBlockVerticalDoubleItemAdapter.SingleItemRowHolder> {

    /**
     * Kept by reference, so any later change to the list appears only after the adapter is
     * notified.
     */
    private ArrayList<ProductModel> productModels;
    private Context mContext;
    private boolean isSupportQuickAdd;
    private boolean isSupportPortrait;
    /**
     * Computed once in the constructor, so every card in this adapter uses the same ratio.
     */
    private float mImageViewRatioValue;


    /**
     * Settings are read only here, so a settings change after construction has no effect on this
     * adapter until a new one is built.
     */
    CollectionBlockVerticalDoubleItemAdapter(Context mContext, ArrayList<ProductModel> productModels) {
        this.mContext = mContext;
        this.productModels = productModels;

        //Aspect ratio for the product image
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflater ignores the layout_* attributes of the item's root
        // view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);
        AspectRespectingImageView imageView = v.findViewById(R.id.item_imageview);
        // The ratio is set when the view is created rather than at bind time, because it is the
        // same for every row and a recycled view keeps it.
        imageView.setAspectRatio(mImageViewRatioValue);

        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder viewHolder, int position) {
        ProductModel productModel = productModels.get(position);
        viewHolder.bind(productModel);

    }

    @Override
    public int getItemCount() {
        // A null list produces an empty list of rows instead of a NullPointerException.
        return productModels == null ? 0 : productModels.size();
    }

    /**
     * Looks up the card's child views once in the constructor, so bind does not repeat
     * findViewById for each row.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView mProductTitle;
        protected ImageView mProductImageView;
        protected TextView mSoldoutLabelView;
        protected TextView mPriceTextView;


        SingleItemRowHolder(View view) {
            super(view);
            mProductTitle = view.findViewById(R.id.item_title);
            mProductImageView = view.findViewById(R.id.item_imageview);
            mPriceTextView = view.findViewById(R.id.item_price);
            mSoldoutLabelView = view.findViewById(R.id.item_soldout_textview);

        }

        void bind(final ProductModel productModel) {
            String title = productModel.getTitle();

            boolean isSoldOut = CommonUtils.isSoldOut(productModel);
            String imageUrl = productModel.getImages()[0];

            mProductTitle.setText(title);
            // Forces the image view to show, whatever visibility it had in the layout or during an
            // earlier use.
            mProductImageView.setVisibility(View.VISIBLE);

            GlideUtil.load(mContext, imageUrl, mProductImageView, R.drawable.no_product_image);
            ViewUtil.setSoldOutView(mSoldoutLabelView, isSoldOut, View.GONE);
            // Only the first variant sets the displayed price, even when the product has several
            // variants.
            ProductModel.ProductVariantModel productVariantModel = productModel.getVariants().get(0);
            ViewUtil.setPriceView(productVariantModel, mPriceTextView);

            // The listener is replaced on every bind, so a recycled row opens the product it
            // currently shows, because the lambda captures this call's productModel.
            itemView.setOnClickListener(view -> OpenViewHelper.openProduct(mContext, productModel.getID()));
        }


    }


}
