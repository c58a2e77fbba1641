/*
 * Shows a bottom sheet where the user picks the options of one product and adds the matching
 * variant to the cart. The product id comes from the fragment arguments. onCreateView looks the
 * product up in DataManager, then in searched products, then in wish items, and embeds a
 * ProductOptionFragment. That fragment's variant-change callback updates selectedVariant, the
 * price, the image and the add-to-cart button. The add button checks the selected variant and the
 * cart limit, then hands product and variant to the host listener and dismisses.
 */
package com.common.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.fragments.ProductOptionFragment;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.HashMap;

public class QuickAddOptionDialog extends BottomSheetDialogFragment {
    /**
     * Stays empty until onAttach reads the argument. An empty id makes onCreateView show an error
     * and dismiss.
     */
    private String productId = "";
    private AppCompatImageButton closeButton;
    private AppCompatImageView imageView;
    private LinearLayout containerList;
    private AppCompatTextView productTitle;
    private ProductModel product;
    /**
     * Null until the option fragment reports a concrete variant, and reset to null when the
     * selection becomes incomplete. The add-to-cart handler refuses to proceed while it is null or
     * not available for sale.
     */
    private ProductModel.ProductVariantModel selectedVariant;
    private ID variantModelID;
    private HashMap<String, String> selectedOptions;
    private ArrayList<String> allOptionKeys;
    /**
     * Set only when the attached context is an Activity. Toasts, the UI-thread runnable, colors
     * and image loading all use it.
     */
    private Activity mContext = null;
    private QuickAddOptionDialogListener mListener;
    private TextView mPriceView;
    private CardView mAddToCardView;
    private TextView mAddToCardViewTextView;

    public QuickAddOptionDialog()
    {
        allOptionKeys = new ArrayList<>();
    }

    /**
     * The dialog must be created with an arguments Bundle holding "productId". The host activity
     * must implement QuickAddOptionDialogListener, because both button handlers call mListener
     * directly.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        productId = getArguments().getString("productId");

        if (context instanceof Activity) {
            this.mContext = (Activity) context;
        }
        if (context instanceof QuickAddOptionDialogListener) {
            mListener = (QuickAddOptionDialogListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it has to be in place before the dialog itself is built.
        super.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_add_option_layout, container, false);

        closeButton = view.findViewById(R.id.quickAddCloseButtonOnDialog);
        imageView = view.findViewById(R.id.quickAddImageView);

        containerList = view.findViewById(R.id.quickAddOptionAreaOnDialog);
        productTitle = view.findViewById(R.id.quickAddTitleTextView);
        mPriceView = view.findViewById(R.id.quickAddNewPriceTextView);
        mAddToCardView = view.findViewById(R.id.add_to_cart_cardview);
        mAddToCardViewTextView = view.findViewById(R.id.add_to_cart_textview);

        // Returns the inflated view without binding listeners or a title, so the sheet only
        // closes.
        if (productId.length() == 0) {
            Toast.makeText(mContext, R.string.error_default, Toast.LENGTH_SHORT).show();
            dismiss();
            return view;
        }

        // Checks the loaded catalog first and falls back to products found through search.
        product = DataManager.getInstance().getProductByID(productId);
        if (product == null) {
            product = DataManagerHelper.getInstance().getSearchedProductById(productId);
        }

        // A product found in neither source is treated as deleted: the user is warned and the
        // button is disabled. The wish-list copy is then used so the title and analytics still
        // work. If even that is missing, the view is returned with no listeners at all.
        if (product == null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastFactory.warn(mContext, R.string.msg_product_deleted);
                    mAddToCardView.setEnabled(false);
                    mAddToCardViewTextView.setText(getString(R.string.lbl_deleted).toUpperCase());
                }
            });

            product = WishIntegration.getInstance().getWishItemFromProductId(productId);
            if (product == null)
                return view;
        }

        AnalyticsHelper.logViewModelEvent(mContext, product);

        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Passing null as the second argument and a fresh ProductVariantChangeImpl routes
            // every option change back into this dialog's fields and views.
            // commitAllowingStateLoss avoids an exception when the state has already been saved.
            fragmentTransaction.replace(R.id.product_option_holder, ProductOptionFragment.newInstance(productId, null, new ProductVariantChangeImpl()));
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            NLogger.e(e);
        }

        mAddToCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the button inert while the click is handled. Every return path below
                // restores it, so it never stays locked.
                v.setFocusable(false);
                v.setClickable(false);
                if (selectedVariant == null || !selectedVariant.isAvailableForSale()) {
                    if (selectedVariant == null) {
                        Toast.makeText(getContext(), getString(R.string.msg_select_option), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), R.string.lbl_soldout, Toast.LENGTH_LONG).show();

                    }
                    v.setFocusable(true);
                    v.setClickable(true);
                    return;
                }

                // Blocks adding when the cart has reached its item limit, and explains why in a
                // dialog instead of a toast.
                if (!CartManager.newInstance().canOrderAtOnceWithMaxItemCheck(selectedVariant)) {
                    DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
                    v.setFocusable(true);
                    v.setClickable(true);
                    return;
                }

                // The host performs the actual cart insertion; this dialog only collects the
                // choice.
                mListener.onAddToCartButtonClicked(product, selectedVariant);

                dismiss();
                v.setFocusable(true);
                v.setClickable(true);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCloseButtonClicked();

                dismiss();
            }
        });

        productTitle.setText(product.getTitle());
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            NLogger.e(e);
        }
    }

    private void displayProperAddToCartTitle(ProductModel.ProductVariantModel variant) {
        // Shows "pre-order" only when the store setting allows pre-orders and this variant is
        // currently out of stock; otherwise it shows the normal add-to-cart label.
        if (SettingIntegrationManager.newInstance().isSupportPreOder() && variant.isCurrentlyNotInStock()) {
            mAddToCardViewTextView.setText(R.string.lbl_pre_order);
        } else {
            mAddToCardViewTextView.setText(R.string.lbl_add_to_cart);
        }
    }

    public void refreshPrice(ProductModel.ProductVariantModel variant) {
        ViewUtil.setPriceView(variant, mPriceView);
    }

    /**
     * Receives each option change from the embedded fragment and mirrors it onto the price, image
     * and button state.
     */
    class ProductVariantChangeImpl implements ProductOptionFragment.OnProductVariantChangedListener {
        @Override
        public void onProductVariantChangedNotifiedToProdutFragment(ProductModel.ProductVariantModel variantModel, boolean isAllOptionSelected) {
            if (variantModel == null) {
                // All options are chosen but no variant matches the combination. The button is
                // disabled, and price and image are refreshed from the previous selectedVariant,
                // which is kept rather than cleared.
                if (isAllOptionSelected) {
                    mAddToCardView.setEnabled(false);
                    mAddToCardViewTextView.setText(R.string.lbl_item_unavailable);

                    refreshPrice(selectedVariant);
                    showOptionImage(selectedVariant);

                } else {
                    // The selection is incomplete, so the button stays enabled. A click then hits
                    // the null check and asks the user to select an option.
                    selectedVariant = null;
                    mAddToCardView.setEnabled(true);
                    mAddToCardViewTextView.setText(R.string.lbl_add_to_cart);
                }
                return;
            }

            selectedVariant = variantModel;
            variantModelID = variantModel.getID();

            refreshPrice(selectedVariant);
            showOptionImage(selectedVariant);

            // For example, an available variant gets the configured button color and a cart or
            // pre-order label. A sold-out variant turns grey and disabled with the "sold out"
            // text.
            if (variantModel.isAvailableForSale()) {
                mAddToCardView.setEnabled(true);
                mAddToCardView.setCardBackgroundColor(CommonUtils.getButtonColor());
                displayProperAddToCartTitle(selectedVariant);
            } else {
                mAddToCardView.setEnabled(false);
                mAddToCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_500));
                mAddToCardViewTextView.setText(R.string.sold_out);
            }
        }
    }

    public void showOptionImage(ProductModel.ProductVariantModel variantModel)
    {
        String imageUrl = variantModel != null ? variantModel.getImage() : null;
        // Falls back to the placeholder image when the fragment is detached or there is no variant
        // or no image URL.
        if (getActivity() != null && ObjectUtil.isNotNull(imageUrl)) {
            GlideUtil.load(mContext, imageUrl, imageView, R.drawable.no_product_image, ImageView.ScaleType.FIT_CENTER);
        } else
            imageView.setImageResource(R.drawable.no_product_image);
    }

    /**
     * The host activity implements this. onAttach picks it up from the attached context, and the
     * add and close buttons report through it before dismissing.
     */
    public interface QuickAddOptionDialogListener {
        void onAddToCartButtonClicked(ProductModel product, ProductModel.ProductVariantModel variantModel);
        void onCloseButtonClicked();
    }
}
