/*
 * Shows the shopping cart, keeps its items in step with the storefront, and runs discount codes
 * and checkout. Each onStart reloads the cart's product variants; the variant response updates
 * CartManager, and updateUI then builds a new adapter and calls dataSetChanged to refresh the
 * count, the total and any stored discount code. A discount code is checked by creating a checkout
 * and applying the code to it, and the discounted checkout that comes back is reused by every
 * checkout path. Checkout may pass through login first, then opens the checkout web URL, and
 * onActivityResult routes the login, checkout and wallet payment results. An optional store-open
 * status decides whether the checkout button starts checkout or only shows a message.
 */
package com.common.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.CheckOutCallback;
import com.common.app.managers.interfaces.OnQueryProductVariantsListener;
import com.common.app.model.CurrentUser;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.model.CartItem;
import com.common.app.ui.adapters.CartListAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.fragments.OrderNotesFragment;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.MoneyFormatter;
import com.common.app.utils.ToastFactory;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.weareopen.WeAreOpenAppManager;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;

/**
 * Cart screen that also serves as the adapter's change listener, the multi-request callback and
 * the variant query listener; each callback that touches views posts its work to the UI thread
 * with runOnUiThread.
 */
public class CartActivity extends BaseActivity implements CartListAdapter.OnCartItemsChangeListener, View.OnClickListener, BaseMultiCallback, OnQueryProductVariantsListener {

    /**
     * Result code a login screen may return; onActivityResult answers it by starting guest
     * checkout instead of customer checkout.
     */
    public final static int WILL_GO_TO_GUEST_CHECKOUT = 1027;
    protected final int LOGIN_REQUEST_FOR_CHECKOUT = 1024;
    protected final int CREATE_CHECKOUT_REQUEST_TO_SHOPIFY = 1025;
    protected final int CHECKOUT_COMPLETED_ON_SHOPIFY = 1026;
    /**
     * Checkout created while checking a discount code; its id is the target the code is applied
     * to.
     */
    Storefront.Checkout mCheckOut;
    /**
     * Checkout returned once a code applies; while it is non-null, every checkout path opens it
     * directly instead of creating a new one, and showTagView(false, ...) resets it to null.
     */
    Storefront.Checkout mDiscountedCheckout;
    private ListView mItemsListView;
    private ArrayList<CartItem> mCartItems;
    private CartListAdapter mCartItemAdapter;
    private CardView mCheckoutButton;
    private AppCompatTextView mCheckoutButtonTitleView;
    private TextView mSummaryProductsCountView;
    private TextView mSummaryProductsPriceView;
    private TextView mSummaryProductsDiscountedPriceView;

    // discount code related views
    private EditText mCodeEditText;
    private CardView mCodeApplyButton;
    private View mTagContainerView;
    private TextView mTagCodeView;
    private ImageButton mTagClearButton;

    // order notes
    private View mOrderNoteContainerView;
    private TextView mOrderNoteTextView;

    /**
     * Starts true so checkout is allowed until a store-open status arrives; the checkout button
     * reads it only when the store-open setting is on.
     */
    private Boolean mIsStoreOpen = true;
    private String mStoreOpenMessage = "";
    private String mStoreOpenSubMessage = "";

    /**
     * When false, initDiscountCodeViews returns before finding the discount views, so they stay
     * null; dataSetChanged checks this flag before touching them.
     */
    private boolean isSupportDiscountCode = false;

    /**
     * Starts the cart screen from any context with a plain intent that carries no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_cart);
        super.setCustomUpActionBar(R.id.toolbar, getString(R.string.lbl_cart));
        initDiscountCodeViews();

        mItemsListView = findViewById(R.id.productList);
        // Placeholder adapter with an empty list, so dataSetChanged and isCheckoutAvailable have
        // an adapter before updateUI replaces it; it is never set on the list view.
        mCartItemAdapter = new CartListAdapter(this, R.layout.cart_list_item_layout, new ArrayList<CartItem>(), null, this);

        // order notes
        mOrderNoteContainerView = findViewById(R.id.cart_notes_container);
        mOrderNoteTextView = findViewById(R.id.cart_notes_textview);
        // The notes dialog is opened on tap, and the saved note is read back into the text view by
        // updateOrderNote in onResume, so it shows after the dialog closes.
        if (SettingIntegrationManager.newInstance().isSupportOrderNote()) {
            mOrderNoteContainerView.setOnClickListener(view -> {
                OrderNotesFragment fragment = new OrderNotesFragment();
                fragment.show(getSupportFragmentManager(), "order_notes");
            });
        } else {
            mOrderNoteContainerView.setVisibility(View.GONE);
        }

        mSummaryProductsCountView = findViewById(R.id.cart_summary_products_number);
        mSummaryProductsPriceView = findViewById(R.id.cart_summary_products_price);
        mSummaryProductsDiscountedPriceView = findViewById(R.id.cart_summary_products_discounted_price);
        mCheckoutButton = findViewById(R.id.continue_button_cardview);
        mCheckoutButton.setCardBackgroundColor(CommonUtils.getButtonColor());
        mCheckoutButtonTitleView = findViewById(R.id.cart_button_title);

    }

    /**
     * Runs before the list and summary views are found; with the setting off it hides the whole
     * discount block and leaves every discount field null.
     */
    private void initDiscountCodeViews() {

        isSupportDiscountCode = SettingIntegrationManager.newInstance().isSupportDiscountCode();
        if (!isSupportDiscountCode) {
            findViewById(R.id.cart_discount_container).setVisibility(View.GONE);
            return;
        }

        mCodeEditText = findViewById(R.id.cart_discount_code_edittext);
        mCodeApplyButton = findViewById(R.id.cart_discount_apply_cardview);
        mTagContainerView = findViewById(R.id.cart_discount_tag_container);
        mTagCodeView = findViewById(R.id.cart_discount_tag_textview);
        mTagClearButton = findViewById(R.id.cart_discount_tag_clear_button);

        String hint = SettingIntegrationManager.newInstance().getDiscountCodeHint();
        if (ObjectUtil.isNotEmpty(hint)) {
            mCodeEditText.setHint(hint);
        }

        // The applied-code tag stays hidden until showTagView(true, ...) runs after a code is
        // accepted.
        mTagContainerView.setVisibility(View.GONE);
        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The apply button is enabled and coloured only while the field has at least one
                // character; clearing the field greys it and disables it again.
                if (s.length() > 0) {
                    mCodeApplyButton.setEnabled(true);
                    mCodeApplyButton.setCardBackgroundColor(CommonUtils.getButtonColor());
                } else {
                    mCodeApplyButton.setEnabled(false);
                    mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Removing the tag forgets the stored code, so the next dataSetChanged finds no code and
        // does not check it again.
        mTagClearButton.setOnClickListener(v -> {
            DataManagerHelper.getInstance().clearDiscountCode();
            showTagView(false, null);
        });

        // The button starts grey to match the empty field; the text watcher changes its colour
        // from then on.
        mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));
        mCodeApplyButton.setOnClickListener(v -> {
            String code = mCodeEditText.getText().toString();
            if (ObjectUtil.isEmpty(code)) return;
            checkDiscountCode(code);
        });
    }

    /**
     * With isShow true, mDiscountedCheckout must already be set, because its total price is read.
     * Each setText call runs the text watcher, which can enable or disable the apply button, so
     * the explicit button lines placed after setText are what decide its final state.
     */
    final void showTagView(boolean isShow, String discountCode) {

        if (isShow) {
            mTagContainerView.setVisibility(View.VISIBLE);
            mTagCodeView.setText(discountCode);

            mCodeEditText.setText(" ");
            mCodeEditText.setEnabled(false);
            mCodeApplyButton.setEnabled(false);
            mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));

            // price
            String discountedPrice = MoneyFormatter.getFormattedMoneyValue(mDiscountedCheckout.getTotalPrice().doubleValue());
            String currentPrice = mSummaryProductsPriceView.getText().toString();
            // If the discounted total formats to the same text as the current total, for example
            // when the code takes nothing off, it returns before striking through the price, so no
            // second price is shown.
            if (currentPrice.equals(discountedPrice)) return;
            mSummaryProductsPriceView.setPaintFlags(mSummaryProductsPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mSummaryProductsDiscountedPriceView.setVisibility(View.VISIBLE);
            mSummaryProductsDiscountedPriceView.setText(discountedPrice);
        } else {
            mTagContainerView.setVisibility(View.GONE);
            // Dropping the discounted checkout makes the next checkout build a fresh checkout
            // without the code.
            mDiscountedCheckout = null;

            mCodeEditText.setEnabled(true);
            mCodeEditText.setText("");
            mCodeApplyButton.setEnabled(true);
            mCodeApplyButton.setCardBackgroundColor(CommonUtils.getButtonColor());

            // price
            mSummaryProductsPriceView.setPaintFlags(mSummaryProductsPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mSummaryProductsDiscountedPriceView.setVisibility(View.GONE);
        }

    }

    /**
     * Variants are reloaded every time the screen becomes visible, including on return from login
     * or checkout, so items that changed or sold out meanwhile are refreshed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateCartProductVariants();

        if (!SettingIntegrationManager.newInstance().isSupportWeAreOpen()) {
            return;
        }

        // The status arrives in WeAreOpenImpl, which stores it in the open-state fields that the
        // checkout button reads.
        new WeAreOpenAppManager(mContext, GraphClientManager.SHOP_DOMAIN, new WeAreOpenImpl()).getStoreOpenStatus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateOrderNote();
    }

    /**
     * Called from dataSetChanged whenever the cart has items, so a stored code is checked again
     * after every cart change, and each check creates a new checkout.
     */
    private void applyDiscountCode() {
        String code = DataManagerHelper.getInstance().getDiscountCode();
        if (ObjectUtil.isNotEmpty(code)) {
            mCodeEditText.setText(code);
            checkDiscountCode(code);
        }
    }

    /**
     * Reloads the product variants of the items in the cart.
     */
    private void updateCartProductVariants() {
        // With no variant ids, or a cart over its maximum, it returns before loading, so updateUI
        // does not run from this path and the list keeps no adapter.
        CartManager manager = CartManager.newInstance();
        ArrayList<ID> variantIds = manager.getProductVariantIds();
        if (ObjectUtil.isEmpty(variantIds)) return;
        if (!manager.canOrderAtOnceWithMaxItemCheck(null)) {
            DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
            return;
        }
        showLoadingView();
        // if some of the variants are not available due to whatever reason, lets make sure we have no variants which are not available
        DataManager.getInstance().load_product_varaints_for_latest_cart(variantIds, this);
    }

    /**
     * Only runs when order notes are supported; an empty or missing note clears the text view
     * instead of leaving an older note.
     */
    private void updateOrderNote() {

        if (!SettingIntegrationManager.newInstance().isSupportOrderNote()) {
            return;
        }

        String orderNote = DataManagerHelper.getInstance().getOrderNote();
        if (ObjectUtil.isNotEmpty(orderNote)) {
            mOrderNoteTextView.setText(orderNote);
        } else {
            mOrderNoteTextView.setText("");
        }
    }

    /**
     * Applies a code in two steps. First a checkout is created, then the code is applied to that
     * checkout's id. Success keeps the discounted checkout, shows the tag and stores the code.
     * Failure of the apply step warns, resets the tag and forgets the code. If creating the
     * checkout fails, only an error toast is shown and any stored code is kept.
     */
    public void checkDiscountCode(final String discountCodeNumber) {

        // The same checks as real checkout run first, so a code is never tried against an empty,
        // sold-out or under-minimum cart.
        if (!isCheckoutAvailable()) return;

        showLoadingView();
        DataManager instance = DataManager.getInstance();

        instance.createCheckout(new BaseCallback() {
            @Override
            public void onResponse(int resultCode) {
                runOnUiThread(() -> {
                    mCheckOut = instance.getCheckout();
                    // Reads the checkout that createCheckout just stored in DataManager; the apply
                    // request runs from the UI-thread block that set mCheckOut.
                    instance.applyDiscountCode(mCheckOut.getId().toString(), discountCodeNumber, new CheckOutCallback() {

                        @Override
                        public void onResponse(Storefront.Checkout checkout) {
                            runOnUiThread(() -> {
                                hideLoadingView();
                                mDiscountedCheckout = checkout;
                                showTagView(true, discountCodeNumber);
                                DataManagerHelper.getInstance().setDiscountCode(discountCodeNumber);
                            });
                        }

                        @Override
                        public void onFailure() {
                            runOnUiThread(() -> {
                                hideLoadingView();
                                DialogUtil.showWarn(CartActivity.this, R.string.lbl_discount_invalid_code, R.string.lbl_discount_invalid_code_desc);
                                showTagView(false, null);
                                DataManagerHelper.getInstance().clearDiscountCode();
                            });
                        }
                    });
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(mContext, message);
                });

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first one that fails, each with its own message:
     * empty cart, sold-out item, minimum order price, then maximum quantity.
     */
    private boolean isCheckoutAvailable() {

        //is empty cart?
        if (!mCartItemAdapter.canCheckout()) {
            ToastFactory.warn(mContext, R.string.msg_empty_cart);
            return false;
        }

        CartManager manager = CartManager.newInstance();
        DataManagerHelper helper = DataManagerHelper.getInstance();

        //is sold out?
        if (manager.containsSoldoutItem()) {
            ToastFactory.warn(mContext, R.string.msg_please_delete_soldout_item);
            return false;
        }

        //check minimum order price
        int minimumOrderPrice = SettingIntegrationManager.newInstance().getMinimumOrderPrice();
        // A minimum of zero or less turns the check off. For example, a minimum of 50 with a cart
        // total of 40 shows the alert and blocks checkout; a total of 50 passes.
        if (minimumOrderPrice > 0 && minimumOrderPrice > manager.getTotalPrice()) {
            DialogUtil.showDialog(mContext,
                    SettingIntegrationManager.newInstance().getMinimumOrderAlertTitle(),
                    SettingIntegrationManager.newInstance().getMinimumOrderAlertDescription(),
                    getString(R.string.lbl_ok));
            return false;
        }

        // check individual item quantity available before creating checkout
        if (!manager.canOrderAtOnceWithMaxItemCheck(null)) {
            DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
            return false;
        }

        return true;
    }

    /**
     * Chooses the checkout route. If no account is required, it checks out at once. If the user is
     * signed in, it also checks out at once. Otherwise it opens login, whose result comes back in
     * onActivityResult. Both direct routes reuse the discounted checkout when there is one and
     * otherwise create a new checkout first.
     */
    public void startCheckoutByCustomer() {

        if (!isCheckoutAvailable()) return;
        DataManagerHelper helper = DataManagerHelper.getInstance();
        // if account is not required, create the checkout and move to shopify.
        if (!helper.isAccountRequired()) {
            if (mDiscountedCheckout != null) {
                moveToShopifyCheckoutWeb(mDiscountedCheckout);
                return;
            }
            showLoadingView();
            DataManager.getInstance().createCheckout(new BaseCallback() {

                @Override
                public void onResponse(int resultCode) {
                    runOnUiThread(() -> {
                        hideLoadingView();
                        moveToShopifyCheckoutWeb(DataManager.getInstance().getCheckout());
                    });

                }

                @Override
                public void onFailure(String message) {
                    hideLoadingViewAsync();
                    ToastFactory.error(mContext, message);
                }
            });
            return;
        }

        // account is required.

        // if user is logged in -
        if (CurrentUser.getInstance().isAuthenticated()) {

            if (mDiscountedCheckout != null) {
                moveToShopifyCheckoutWeb(mDiscountedCheckout);
            } else {
                // if user is authenticated, create checkout and then load web url to webview
                showLoadingView();
                DataManager.getInstance().createCheckout(new BaseCallback() {
                    @Override
                    public void onResponse(int resultCode) {
                        runOnUiThread(() -> {
                            hideLoadingView();
                            moveToShopifyCheckoutWeb(DataManager.getInstance().getCheckout());
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoadingViewAsync();
                        ToastFactory.error(mContext, message);
                    }
                });
            }

        } else {
            // if user is not logged in, go to login screen
            Intent intent = LoginActivity.newIntent(this);
            // CHECKOUTMODE is added only when an account is optional; the login screen's result
            // code then picks customer checkout (RESULT_OK) or guest checkout
            // (WILL_GO_TO_GUEST_CHECKOUT).
            intent.putExtra("SOURCE", true);

            if (helper.isAccountOptional()) {
                intent.putExtra("CHECKOUTMODE", true);
            }
            startActivityForResult(intent, LOGIN_REQUEST_FOR_CHECKOUT);
        }
    }

    /**
     * Runs sold-out, empty-cart and maximum-quantity checks in its own order and skips the minimum
     * order price check that isCheckoutAvailable applies.
     */
    public void startCheckoutByGuest() {
        CartManager manager = CartManager.newInstance();

        //is sold out?
        if (manager.containsSoldoutItem()) {
            ToastFactory.warn(mContext, R.string.msg_please_delete_soldout_item);
            return;
        }

        //is empty cart?
        if (!mCartItemAdapter.canCheckout()) {
            ToastFactory.warn(mContext, R.string.msg_empty_cart);
            return;
        }

        // check individual item quantity available before creating checkout
        if (!manager.canOrderAtOnceWithMaxItemCheck(null)) {
            DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
            return;
        }

        // A code already checked on this screen carries over to guest checkout through the stored
        // discounted checkout.
        if (mDiscountedCheckout != null) {
            moveToShopifyCheckoutWeb(mDiscountedCheckout);
            return;
        }
        showLoadingView();
        DataManager.getInstance().createCheckout(new BaseCallback() {

            @Override
            public void onResponse(int resultCode) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    moveToShopifyCheckoutWeb(DataManager.getInstance().getCheckout());
                });


            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ToastFactory.error(mContext, message);
                });

            }
        });
    }

    /**
     * Logs the begin-checkout event and opens the checkout's web URL with a title and the current
     * user's access token; completion returns under CHECKOUT_COMPLETED_ON_SHOPIFY.
     */
    public void moveToShopifyCheckoutWeb(Storefront.Checkout checkout) {
        AnalyticsHelper.logBeginCheckout(mContext);
        Intent intent = ShopifyWebActivity.newIntent(mContext);
        intent.putExtra("url", checkout.getWebUrl());
        intent.putExtra("title", getString(R.string.lbl_checkout));
        intent.putExtra("customer_checkout_token", CurrentUser.getInstance().getAccessToken());
        startActivityForResult(intent, CHECKOUT_COMPLETED_ON_SHOPIFY);

    }

    /**
     * Refreshes the list and summary from CartManager; it returns early while no adapter exists.
     */
    public void dataSetChanged() {
        if (ObjectUtil.isNull(mCartItemAdapter)) return;
        mCartItemAdapter.notifyDataSetChanged();
        CartManager manager = CartManager.newInstance();

        int itemCount = manager.getCartItemCount();
        // The second format argument adds the plural suffix: 1 item gives an empty suffix, while 0
        // or 3 items give "s".
        String countText = String.format(getString(R.string.lbl_total_items_with_format), itemCount, (itemCount == 1) ? "" : "s");
        mSummaryProductsCountView.setText(countText);
        mSummaryProductsPriceView = findViewById(R.id.cart_summary_products_price);

        String priceText;

        // With B2B pricing on and nobody signed in, a member-only label replaces the total price.
        if (SettingIntegrationManager.newInstance().isSupportB2bPrice() && !CurrentUser.getInstance().isAuthenticated()) {
            mSummaryProductsPriceView.setText(R.string.member_only_price);
        } else {
            priceText = MoneyFormatter.getFormattedMoneyValue(manager.getTotalPrice());
            mSummaryProductsPriceView.setText(priceText);
        }

        if (!isSupportDiscountCode) return;
        // An empty cart clears any applied code and locks the code field and apply button; a
        // non-empty cart checks the stored code again.
        if (itemCount == 0) {
            showTagView(false, null);
            mCodeEditText.setEnabled(false);
            mCodeApplyButton.setEnabled(false);
            mCodeApplyButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));
        } else {
            applyDiscountCode();
        }
    }

    @Override
    public void onCartItemsChanged() {
        // The adapter may report changes from another thread, so the refresh is posted to the UI
        // thread.
        runOnUiThread(() -> dataSetChanged());
    }

    @Override
    public void onClick(View v) {
        // Makes the clicked view neither clickable nor focusable.
        v.setClickable(false);
        v.setFocusable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is called after the switch for every request code, handled or
        // not.
        switch (requestCode) {
            // Request code 110 is handled as a wallet payment result and read through PaymentData.
            case (110):
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        // A missing payment or missing payment token ends with an error toast
                        // instead of creating a checkout.
                        if (paymentData == null || paymentData.getPaymentMethodToken() == null) {
                            ToastFactory.error(mContext, "An error has occurred");
                        } else {
                            handlePaymentSuccess(paymentData);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        NLogger.i("onActivityResult: CANCELLED");
                        // NOP
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        NLogger.e("onActivityResult: ERROR: " + status.getStatusMessage());
                        break;
                    default:
                        // NOP
                        break;
                }
                break;
            case LOGIN_REQUEST_FOR_CHECKOUT:
                if (resultCode == Activity.RESULT_OK) {
                    startCheckoutByCustomer();
                } else {
                    // Any result other than OK or the guest code, such as backing out of login,
                    // leaves the cart screen as it was.
                    if (resultCode == WILL_GO_TO_GUEST_CHECKOUT) {
                        startCheckoutByGuest();
                    }
                }
                break;
            case CHECKOUT_COMPLETED_ON_SHOPIFY:
                if (resultCode == Activity.RESULT_OK) {
                    // A completed checkout invalidates the list and closes the cart; any other
                    // result keeps the screen open so the user can try again.
                    mCartItemAdapter.notifyDataSetInvalidated();
                    finish();
                }
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Creates a checkout from the wallet payment data and closes the screen on success; failure is
     * logged and shown as a generic error.
     */
    private void handlePaymentSuccess(PaymentData paymentData) {

        if (paymentData.getPaymentMethodToken() != null) {
            DataManager.getInstance().createCheckout(paymentData, new BaseCallback() {
                @Override
                public void onResponse(int resultCode) {
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    NLogger.e("onFailure: " + message);
                    ToastFactory.error(mContext, "An unknown error has occurred");
                }
            });
        }
    }

    @Override
    public void onMultiRequestResponse(int resultCode, boolean isDone) {
        runOnUiThread(() -> {
            hideLoadingView();
            if (resultCode == 200) {
                CartManager.newInstance().flush();
            }
            updateUI();
        });
    }

    @Override
    public void onMultiRequestFailure(String message) {
        runOnUiThread(() -> {
            ToastFactory.error(mContext, "Failed to get shopping cart info");
            onCartItemsChanged();
        });
    }

    /**
     * Builds a new adapter from CartManager's current items on every call, replacing the
     * placeholder, and sets the checkout click handler that reads the store-open state.
     */
    public void updateUI() {
        mCartItems = CartManager.newInstance().getCartProducts();
        mCartItemAdapter = new CartListAdapter(this, R.layout.cart_list_item_layout, mCartItems, new CartListAdapter.OnCartItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // A null item at the tapped position shows an error toast instead of opening a
                // product.
                CartItem item = (CartItem) mCartItemAdapter.getItem(position);
                if (item == null) {
                    ToastFactory.error(mContext, "Error navigating to product");
                    return;
                }
                OpenViewHelper.openProduct(mContext, item.variantModel.getProductID());

            }
        }, CartActivity.this);
        mItemsListView.setAdapter(mCartItemAdapter);
        // With the store-open setting on and the store closed, a tap only shows the stored closed
        // message and no checkout starts.
        mCheckoutButton.setOnClickListener((v) -> {
            if (SettingIntegrationManager.newInstance().isSupportWeAreOpen()) {
                if (mIsStoreOpen) {
                    startCheckoutByCustomer();
                } else {
                    ToastFactory.show(mContext, mStoreOpenMessage);
                }

            } else {
                startCheckoutByCustomer();
            }
        });

        dataSetChanged();
    }

    /**
     * Turns the refreshed variants into cart items. An empty or null list clears the whole cart.
     * The finally block hides the loading view and rebuilds the UI, including after the early
     * return or an exception in the conversion.
     */
    @Override
    public void onResponse(ArrayList<Storefront.ProductVariant> variants) {
        try {
            if (ObjectUtil.isEmpty(variants)) {
                CartManager.newInstance().clear();
                return;
            }
            ArrayList<ProductModel.ProductVariantModel> updatedItems = new ArrayList<>();
            for (Storefront.ProductVariant variant : variants) {
                // Each variant is wrapped with its product's id and title so CartManager can match
                // it to the stored items.
                updatedItems.add(new ProductModel.ProductVariantModel(variant.getProduct().getId().toString(), variant.getProduct().getTitle(), variant));
            }
            CartManager manager = CartManager.newInstance();
            manager.updateCartItems(updatedItems);
            mCartItems = manager.getCartProducts();
        } finally {
            runOnUiThread(() -> {
                hideLoadingView();
                updateUI();
            });

        }
    }


    /**
     * Receives the store-open status and stores it in the fields the checkout button reads. When
     * closed, the button is greyed and retitled but stays clickable, so the tap handler shows the
     * closed message; when open, it is enabled again and gets the checkout title.
     */
    class WeAreOpenImpl implements WeAreOpenAppManager.WeAreOpenDataReceivedListener {

        @Override
        public void onReceivedStoreOpenData(boolean isStoreOpen, String message, String subMessage) {

            mIsStoreOpen = isStoreOpen;
            mStoreOpenMessage = message;
            mStoreOpenSubMessage = subMessage;
            if (isStoreOpen) {
                NLogger.d("[weareopen store is open");
                mCheckoutButton.setEnabled(true);
                mCheckoutButtonTitleView.setText(R.string.lbl_checkout);
                mCheckoutButton.setCardBackgroundColor(CommonUtils.getButtonColor());
                ToastFactory.show(PrileTorApp.getAppContext(), "Open");
            } else {
                NLogger.d("[weareopen store is closed");
                mCheckoutButton.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_400));
                mCheckoutButtonTitleView.setText("We're closed now");
                ToastFactory.show(mContext, message);
            }
        }
    }



}
