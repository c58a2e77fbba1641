/*
 * Shows the cart as a ListView-style list through an ArrayAdapter whose own item storage is left
 * empty; the rows come from mItems, which is why getCount and getItem are overridden.
 * notifyDataSetChanged reloads mItems from CartManager before redrawing. Each recycled row keeps a
 * Holder that binds one CartItem, and its remove, minus and plus buttons change the cart through
 * CartManager, tell the change listener, then log analytics. canCheckout checks the same list
 * before checkout proceeds.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.analytics.FireBaseAnalyticsLogger;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.common.app.repository.model.CartItem;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.common.app.views.CustomCompatTextView;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * This class displays the list of items in Cart
 *
 */

public class CartListAdapter extends ArrayAdapter
{
    private DisplayMetrics mDm;
    private Context mContext;
    /**
     * The list that is actually displayed; it may be null, which reads as an empty cart. It is
     * replaced wholesale on every notifyDataSetChanged.
     */
    private ArrayList<CartItem> mItems = null;

    /**
     * Receives the row position when a whole row is tapped.
     */
    public interface OnCartItemClickListener
    {
        public void onItemClicked(int currentPos);
    }

    /**
     * Fired after a row button has already updated the cart through CartManager, so the host can
     * refresh totals or call notifyDataSetChanged.
     */
    public interface OnCartItemsChangeListener
    {
        public void onCartItemsChanged();
    }

    private OnCartItemClickListener mCartItemClickListener = null;
    private OnCartItemsChangeListener mCartItemsChangeListener = null;

    public CartListAdapter(Context context, int resource, ArrayList<CartItem> list, OnCartItemClickListener listener, OnCartItemsChangeListener itemsChangeListener)
    {
        // Only the layout resource reaches ArrayAdapter; the list is kept in mItems, so
        // ArrayAdapter's own add/remove methods do not affect what is shown.
        super(context, resource);
        this.mContext = context;
        mDm = ScreenUtil.initDisplayMetrics(context);
        this.mItems = list;
        this.mCartItemClickListener = listener;
        this.mCartItemsChangeListener = itemsChangeListener;
    }

    @Override
    public int getCount()
    {
        return ((mItems == null) ? 0 : mItems.size());
    }

    @Override
    public Object getItem(int position)
    {
        // Unlike getCount there is no null guard; callers must stay within 0..getCount()-1.
        return mItems.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent)
    {
        Holder holder;
        // Rows are recycled: a Holder is created and tagged only when a new view is inflated, and
        // a recycled view reuses its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with a null parent means the root layout params from the XML are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.cart_list_item_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }

        // The click listener is set again on every bind because the captured position changes when
        // the view is recycled for another row.
        convertView.setOnClickListener(view -> {
            if (mCartItemClickListener != null) {
                mCartItemClickListener.onItemClicked(position);
            }
        });
        holder.setData(mItems.get(position));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Every notify first swaps in CartManager's current list, so the list passed to the
        // constructor is shown only until the first notify.
        mItems = CartManager.newInstance().getCartProducts();
        super.notifyDataSetChanged();
    }

    /**
     * Returns false with a warning toast if the cart is empty or holds any entry that
     * ObjectUtil.isNull reports; for example, three items with one such entry give false.
     */
    public boolean canCheckout()
    {
        int count = getCount();
        if (count == 0) {
            ToastFactory.warn(mContext, R.string.msg_empty_cart);
            return false;
        }

        // These entries are the rows that setData renders as sold out.
        for (CartItem cartItem : mItems) {
            if (ObjectUtil.isNull(cartItem)) {
                ToastFactory.warn(mContext, "Please remove unavailable items!");
                return false;
            }
        }
        return true;
    }

    private class Holder
    {
        private ImageView mImage = null;
        private TextView mTitle = null;
        private LinearLayout mOptionsContainer = null;
        private ImageView mRemoveBtn = null;
        private TextView mPriceView = null;
        private TextView mItemUnAvailableLabel = null;
        private AppCompatImageView mMinusButton = null;
        private AppCompatImageView mPlusButton = null;
        private CustomCompatTextView mQuantity = null;

        Holder(View v)
        {
            mImage = v.findViewById(R.id.productImage);
            mTitle = v.findViewById(R.id.item_title);
            mOptionsContainer = v.findViewById(R.id.productOptionsContainer);
            mRemoveBtn = v.findViewById(R.id.remove_button);
            mPriceView = v.findViewById(R.id.productPrice);
            mItemUnAvailableLabel = v.findViewById(R.id.cart_item_sold_out_label);
            mMinusButton = v.findViewById(R.id.cart_item_count_minus_button);
            mPlusButton = v.findViewById(R.id.cart_item_count_plus_button);
            mQuantity = v.findViewById(R.id.cart_item_count_view);
        }

        private final static String TAG = "Holder";

        /**
         * Rebinds every view in the row for one cart item; because rows are recycled, anything not
         * set here keeps the previous item's state.
         */
        void setData(CartItem cartItem)
        {
            int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            // Integer division of the screen width in pixels, e.g. 1080 gives 360.
            int thirdWidth = mDm.widthPixels / 3;
            boolean isSoldOut = ObjectUtil.isNull(cartItem);

            // Clears the option views left by the item this recycled row showed before; without it
            // the options would pile up across binds.
            mOptionsContainer.removeAllViews();

            // A null (sold-out) item has no variant, so its title and id stay null.
            ProductModel.ProductVariantModel variant = isSoldOut ? null : cartItem.variantModel;
            final String titleString = isSoldOut ? null : variant.getProductTitle();
            final String id = isSoldOut ? null : variant.getProductID();
            // Sold-out rows get the local no-image drawable, a red title and unavailable-styled
            // option views; the else branch fills in the image, quantity and availability label.
            if (isSoldOut) {
                mImage.setImageResource(R.drawable.no_product_image);
                mTitle.setTextColor(Color.RED);
                mTitle.setText(titleString);
                ViewUtil.setPriceView(variant, mPriceView);
                // A null variant yields an empty option set instead of reading its options.
                Set<Map.Entry<String, String>> optionSet = ObjectUtil.isNull(variant) ? Collections.emptySet() : variant.getSelectableOptions().entrySet();
                for (Map.Entry<String, String> entry : optionSet) {
                    // Options whose value is exactly "Default Title" get no view; for example
                    // Title→Default Title is skipped, while Size→M becomes "Size: M".
                    if (entry.getValue().equals("Default Title")) {
                        continue;
                    }
                    String optionString = entry.getKey()+": "+entry.getValue();
                    mOptionsContainer.addView(CommonUtils.createUnAvailableItemOptionView(optionString, mContext));
                }
            }
            else {
                // Loads the variant image with rounded corners when there is one; otherwise it
                // switches to CENTER_INSIDE and loads a fixed placeholder image at the same corner
                // radius.
                if (ObjectUtil.isNotEmpty(variant.getImage())) {
                    GlideUtil.loadRoundedShape(mContext, variant.getImage(), mImage,
                            cornerRadius);
                }
                else {
                    mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    GlideUtil.loadRoundedShape(mContext,
                            "https://firebasestorage.googleapis.com/v0/b/example-shop.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN",
                            mImage, cornerRadius);
                }

                mTitle.setText(titleString);
                mQuantity.setText(String.valueOf(cartItem.count));
                ViewUtil.setPriceView(variant, mPriceView);
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift between available and unavailable items.
                if(!variant.isAvailableForSale())
                    mItemUnAvailableLabel.setVisibility(View.VISIBLE);
                else
                    mItemUnAvailableLabel.setVisibility(View.INVISIBLE);
                Set<Map.Entry<String, String>> optionSet = variant.getSelectableOptions().entrySet();
                for (Map.Entry<String, String> entry : optionSet) {
                    if (entry.getValue().equals("Default Title")) {
                        continue;
                    }
                    String optionString = entry.getKey()+": "+entry.getValue();
                    mOptionsContainer.addView(CommonUtils.createItemOptionView(optionString, mContext));
                }
            }

            // The cart is updated first, then the listener fires, so the host sees the new cart;
            // analytics then records a removal of quantity 1.
            mRemoveBtn.setOnClickListener(v -> {
                CartManager.newInstance().removeItem(variant.getID().toString(), true);
                if (mCartItemsChangeListener != null) {
                    mCartItemsChangeListener.onCartItemsChanged();
                }
                FireBaseAnalyticsLogger.getInstance(mContext).logRemoveItemOnCartEvent(titleString, id, variant, 1);
            });

            // Makes the same CartManager call and logs the same event as the remove button.
            mMinusButton.setOnClickListener(v -> {
                CartManager.newInstance().removeItem(variant.getID().toString(), true);
                if (mCartItemsChangeListener != null) {
                    mCartItemsChangeListener.onCartItemsChanged();
                }
                FireBaseAnalyticsLogger.getInstance(mContext).logRemoveItemOnCartEvent(titleString, id, variant, 1);
            });

            // Adds one unit of this variant through CartManager, notifies the listener, then logs
            // a quantity change of 1.
            mPlusButton.setOnClickListener(v -> {
                CartManager.newInstance().addItem(variant, true);
                if (mCartItemsChangeListener != null) {
                    mCartItemsChangeListener.onCartItemsChanged();
                }
                AnalyticsHelper.logChangeItemOnCartEvent(mContext, variant, 1);
            });
        }
    }
}
