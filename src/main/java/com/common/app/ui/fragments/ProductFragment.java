/*
 * Shows one product and lets the user pick a variant, add it to the cart, wish it or share it. It
 * reads the product id from the arguments, looks the product up in the DataManager cache and then
 * in search results, and fills the image carousel, title, sold-out label, related products and
 * size chart. A child ProductOptionFragment reports each variant choice through
 * ProductVariantChangeImpl, which stores selectedVariant and updates the cart button, price and
 * carousel page; the cart click listener then acts on selectedVariant. When B2B pricing is on, a
 * broadcast receiver registered in onCreateView re-renders the price and is removed in
 * onDestroyView.
 */
package com.common.app.ui.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Integrations.WishIntegration;
import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.OnQueryProductsListener;
import com.common.app.model.CurrentUser;
import com.common.app.model.ProductModel;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.ProductDetailsActivity;
import com.common.app.ui.activities.SizeChartViewActivity;
import com.common.app.ui.adapters.AdapterUtil;
import com.common.app.ui.adapters.RelatedProductsItemAdapter;
import com.common.app.ui.listeners.SlideImageClickListenerImpl;
import com.common.app.ui.listeners.SlideImageListenerImpl;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.NotificationCenter;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.common.app.views.HorizontalSpacingItemDecoration;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.common.utils.ScreenUtil;
import com.priletor.extensions.sizechart.SizeChartAppManager;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.shopify.graphql.support.ID;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;

public class ProductFragment extends AbsFragment {
    public RecyclerView   relatedProductsCollectionView;
    public TextView       relatedProductsTitle;

    private ProductModel product;
    /**
     * Stays empty when the fragment has no arguments bundle; onCreateView treats an empty id as an
     * error and finishes the host activity.
     */
    private String       productId        = "";
    /**
     * Null unless a "variantId" argument was given; it is only forwarded to the option fragment,
     * which decides the initial choice.
     */
    private String       productVariantId = null;

    /**
     * Created in onCreateView before the product lookup and handed to ProductOptionFragment, so
     * option changes reach this fragment only through it.
     */
    private ProductVariantChangeImpl mProductVariantChangeImpl;

    /**
     * Null until the option fragment reports a variant; read by the cart click listener and by the
     * B2B price refresher.
     */
    private ProductModel.ProductVariantModel selectedVariant;

    /**
     * Assigned only when B2B pricing is supported and the product was found.
     */
    private BroadcastReceiver priceRefreshHandler;

    private CarouselView        mImageSlider;
    private NestedScrollView    mScrollView;
    private View                mProductOptionView;
    private TextView            mProductTitleView;
    private TextView            mNewPrice;
    private CardView            mAddToCartContainerView;
    private TextView            mAddToCartTextView;
    private TextView            mSoldOutView;

    private LinearLayout        mWishShareContainerView;
    private ShineButton         mWishButton;
    private AppCompatImageButton mShareButton;

    public RelatedProductsItemAdapter relatedProductAdapter;
    /**
     * The adapter is built over this same list, so loadRecommendedProducts clears and refills it
     * in place and then notifies the adapter.
     */
    public ArrayList<ProductModel>    relatedProducts = new ArrayList<>();

    private FrameLayout        mSizeChartContainer;
    private AppCompatButton    mSizeChartButton;
    private SizeChartAppManager mSizeChartAppManager;


    public ProductVariantChangeImpl getProductVariantChangeImpl() {
        return mProductVariantChangeImpl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments can be null when the fragment was created without arguments; the id fields
        // then keep their defaults.
        Bundle bundle = getArguments();
        if (ObjectUtil.isNotNull(bundle)) {
            productId = bundle.getString("productId");
            productVariantId = bundle.getString("variantId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product, container, false);

        mScrollView = view.findViewById(R.id.product_scrollview);
        mProductOptionView = view.findViewById(R.id.product_option_holder);

        //상품 이미지, 제목.
        mImageSlider = view.findViewById(R.id.productImageSlider);
        mProductTitleView = view.findViewById(R.id.item_title);
        mNewPrice = view.findViewById(R.id.product_item_new_price);
        //이하 장바구니.
        mAddToCartContainerView = view.findViewById(R.id.floatingCartBtn);
        // Initial colour comes from CommonUtils, while later variant changes recolour the card
        // with DataManagerHelper's button colour.
        mAddToCartContainerView.setCardBackgroundColor(CommonUtils.getButtonColor());
        mAddToCartTextView = view.findViewById(R.id.product_add_card_textview);

        mSoldOutView = view.findViewById(R.id.product_fragment_item_sold_out_label);

        mShareButton = view.findViewById(R.id.product_share_button);
        mWishButton = view.findViewById(R.id.product_wish_button);
        if (mWishButton != null) {
            mWishButton.init(getActivity());
        }
        mWishShareContainerView = view.findViewById(R.id.wishShareArea);


        relatedProductsTitle = view.findViewById(R.id.product_fragment_related_products_title);
        relatedProductsCollectionView = view.findViewById(R.id.product_fragment_related_products);

        mSizeChartContainer = view.findViewById(R.id.size_chart_holder);
        mSizeChartButton = view.findViewById(R.id.size_chart_button);

        Point size = new Point();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getSize(size);
        int displayWidth = size.x;
        float mainImageHeight = (Math.round((1f) * displayWidth));

        float ratio = AdapterUtil.getProductImageViewRatioOnProductFragment(mContext, mIntegrationManager.isSupportPortrait());

        // Slider height is display width times a ratio that depends on portrait support, e.g. 1080
        // px width with ratio 1.25 gives 1350 px; mainImageHeight is simply the width rounded.
        mImageSlider.getLayoutParams().height = (int) (mainImageHeight * ratio);

        // With no id a warning is shown and the host activity is finished; the view is returned
        // with no listeners or child fragments attached.
        if(ObjectUtil.isEmpty(this.productId)){
            ToastFactory.warn(mContext, R.string.error_default);
            if(mContext instanceof Activity) ((Activity)mContext).finish();
            return view;
        }

        // Created before the lookup so the getter returns a listener even on the deleted-product
        // path.
        mProductVariantChangeImpl = new ProductVariantChangeImpl();



        // Cached products are checked first, then products from search results.
        product = DataManager.getInstance().getProductByID(this.productId);
        if(product == null){
            product = DataManagerHelper.getInstance().getSearchedProductById(this.productId);
        }


        // A missing product is treated as deleted: add-to-cart, share and wish are disabled and
        // the cart label reads the deleted text in upper case.
        if (product == null) {
            ToastFactory.warn(mContext, R.string.msg_product_deleted);

            mAddToCartContainerView.setEnabled(false);
            mAddToCartTextView.setText(getString(R.string.lbl_deleted).toUpperCase());

            mShareButton.setEnabled(false);
            mWishButton.setEnabled(false);

        }

        // A wish entry for this id is removed, and the early return means no click listeners,
        // child fragments or price observer are set up.
        if (product == null) {
            NLogger.d("[wished but deleted");
            ProductModel wishModel = WishIntegration.getInstance().getWishItemFromProductId(this.productId);
            if(wishModel != null){
                WishIntegration.getInstance().removeFromWish(wishModel);
            }
            return view;
        }

        setupRelatedProductIfNecessary();
        setupSizeChartIfNecessary();

        AnalyticsHelper.logViewModelEvent(mContext, product);

        // The page count is at least 1, so a product with no images still gets one carousel page.
        int imageCount =  (product.getImages().length == 0) ? 1 : product.getImages().length;
        mImageSlider.stopCarousel();
        mImageSlider.setPageCount(imageCount);
        mImageSlider.setImageClickListener(new SlideImageClickListenerImpl(mContext, product));

        mImageSlider.setImageListener(new SlideImageListenerImpl(mContext, product.getImages()));


       // Checks run in order: login requirement, then variant availability, then the cart limit
       // before adding.
       mAddToCartContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataManagerHelper helper = DataManagerHelper.getInstance();
                // With B2B pricing on, an account required and no signed-in user, login is
                // requested; this returns before the button is disabled.
                if (mIntegrationManager.isSupportB2bPrice() && helper.isAccountRequired() && !CurrentUser.getInstance().isAuthenticated()) {
                    NotificationCenter.postNeedLoginNotification(mContext);
                    return;
                }

                // The button is made unfocusable and unclickable while the tap is handled to block
                // repeated taps; every later path, including the cart-full return, restores it.
                view.setFocusable(false);
                view.setClickable(false);

                // Three outcomes: an available variant is added, no variant scrolls to and blinks
                // the option area, and an unavailable variant shows a sold-out warning.
                if (selectedVariant != null && selectedVariant.isAvailableForSale()) {
                    // When the cart cannot take this variant at once, a cart-full dialog is shown
                    // and nothing is added.
                    if (!CartManager.newInstance().canOrderAtOnceWithMaxItemCheck(selectedVariant)) {
                        view.setFocusable(true);
                        view.setClickable(true);
                        DialogUtil.showDialog(mContext, R.string.lbl_cart_is_full, R.string.msg_cart_max, R.string.lbl_ok);
                        return;
                    }

                    CartManager.newInstance().addItem(selectedVariant);
                    ToastFactory.show(mContext, R.string.msg_added);

                    // 기기 로컬 장바구니에 상품 추가시. 애널리틱스 리포팅
                    AnalyticsHelper.logAddItemToCartEvent(mContext, product, selectedVariant, 1);

                    // The cart menu badge is refreshed only when hosted by ProductDetailsActivity.
                    if (mContext instanceof ProductDetailsActivity) {
                        ((ProductDetailsActivity) mContext).updateCartMenuItem();
                    }
                } else if(selectedVariant == null) {
                    scrollNBlinkOptionArea();
                    ToastFactory.warn(mContext, "Please select option first");
                } else {
                    ToastFactory.warn(mContext, R.string.lbl_soldout);
                }

                view.setFocusable(true);
                view.setClickable(true);
            }
        });

        // The label reflects the whole product via CommonUtils.isSoldOut, independent of the
        // selected variant.
        if (CommonUtils.isSoldOut(product)) {
            mSoldOutView.setVisibility(View.VISIBLE);
        } else {
            mSoldOutView.setVisibility(View.GONE);
        }
        mProductTitleView.setText((product.getTitle()));

        // Wish and share buttons share one container, so when the wishlist is unsupported the
        // share button is hidden too.
        if (mIntegrationManager.isSupportWishList()) {
            setWishStatus(WishIntegration.getInstance().isWished(product));
            mWishShareContainerView.setVisibility(View.VISIBLE);
        } else {
            mWishShareContainerView.setVisibility(View.GONE);
        }

        mWishButton.setOnClickListener((l) -> {
            // The flag returned by WishIntegration becomes the button's checked state.
            boolean wishStatus = WishIntegration.getInstance().wishOrRemove(product);
            setWishStatus(wishStatus);
        });

        mShareButton.setOnClickListener(v -> {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            // Share text is the title, followed by a space and the store URL when the product has
            // one.
            String shareBody = product.getTitle();

            // Optional: shopifyStoreURL 이 존재하면 shareBody 에 같이 골라서 보내자
            if (ObjectUtil.isNotEmpty(product.getOnlineStoreUrl())) {
                shareBody = product.getTitle() + " " + product.getOnlineStoreUrl();
            }

            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, product.getTitle()));
        });


        try {
            // Rating, option and description are child fragments; commitAllowingStateLoss lets the
            // commit go through after state was saved, and any exception is only logged.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                //리뷰앱이 연동되지 않았을 경우는 리뷰 영역을 삭제해주자.
            if(mIntegrationManager.isReviewAppConnected()) {
                fragmentTransaction.replace(R.id.product_rating_holder, ProductRatingFragment.newInstance(productId), "rating");
            }else{
                view.findViewById(R.id.product_rating_holder).setVisibility(View.GONE);
            }

                // The option fragment gets the product id, the requested variant id and the
                // listener, which is the only route by which selectedVariant is set.
                fragmentTransaction.replace(R.id.product_option_holder, ProductOptionFragment.newInstance(productId, productVariantId, mProductVariantChangeImpl), "option")
                    .replace(R.id.product_description_holder, ProductDescriptionFragment.newInstance(productId), "description")
                    .commitAllowingStateLoss();

        } catch (Exception e) {
            NLogger.e(e);
        }

        // Registered last, only on the path where the product was found.
        addWholeSaleObserverIfNecessaryOnStart();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the price refresher registered in onCreateView. With B2B pricing off it is null,
        // which unregistering ignores.
        NotificationCenter.removePriceRefresherObserver(mContext, priceRefreshHandler);
    }

    /**
     * Used when the cart is tapped with no variant chosen.
     */
    private void scrollNBlinkOptionArea(){
        // Scrolls so the option area sits 80 dp below the top of the scroll view.
        mScrollView.scrollTo(0,(int)mProductOptionView.getY() - ScreenUtil.convertDpToPx(mContext, 80));
        int detailColor = getResources().getColor(R.color.colorDivider);
        // Background goes divider, white, white, divider over 2000 ms, then plays once in reverse,
        // so it blinks for about four seconds and ends on the divider colour; ArgbEvaluator is
        // needed because ofInt would otherwise interpolate the packed colour ints as plain
        // numbers.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mProductOptionView, "backgroundColor", detailColor,Color.WHITE, Color.WHITE, detailColor);
        objectAnimator.setDuration(2000);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(1);
        objectAnimator.start();
    }

    public void setWishStatus(boolean isWished) {
        mWishButton.setChecked(isWished);
    }

    /**
     * Called on variant changes and by the B2B broadcast receiver, which passes selectedVariant
     * even while it is still null.
     */
    public void refreshPrice(ProductModel.ProductVariantModel variant) {
        ViewUtil.setPriceView(variant, mNewPrice);
    }


    /**
     * Receives variant choices from ProductOptionFragment. A null variant for the same product
     * clears the selection and re-enables add-to-cart, so a tap prompts for options; a null
     * variant with a different product selected disables the button as unavailable and leaves
     * selectedVariant as it was. A non-null variant is stored and drives price, carousel page and
     * button state.
     */
    class ProductVariantChangeImpl implements ProductOptionFragment.OnProductVariantChangedListener {
        @Override
        public void onProductVariantChangedNotifiedToProdutFragment(ProductModel.ProductVariantModel variant, boolean isDifferentProductSelected) {
            NLogger.d("[OPTION >>>>> productfragment를 갱신합니다....<<<<");

            if (variant == null) {
                if (!isDifferentProductSelected) {
                    selectedVariant = null;
                    mAddToCartContainerView.setEnabled(true);
                    mAddToCartContainerView.setCardBackgroundColor(DataManagerHelper.getInstance().getButtonAppColor());
                    mAddToCartTextView.setText(R.string.lbl_add_to_cart);
                } else {
                    mAddToCartContainerView.setEnabled(false);
                    mAddToCartContainerView.setCardBackgroundColor(Color.GRAY);
                    mAddToCartTextView.setText(R.string.lbl_item_unavailable);
                }

                return;
            }

            selectedVariant = variant;
            refreshPrice(selectedVariant);
            showOptionImage(selectedVariant);

            // Available variants enable the button and get a pre-order or add-to-cart label;
            // unavailable ones disable it in grey with the sold-out text.
            if (variant.isAvailableForSale()) {
                mAddToCartContainerView.setEnabled(true);
                mAddToCartContainerView.setCardBackgroundColor(DataManagerHelper.getInstance().getButtonAppColor());

                displayProperAddToCartTitle(selectedVariant);


            } else {
                mAddToCartContainerView.setEnabled(false);
                mAddToCartContainerView.setCardBackgroundColor(Color.GRAY);
                mAddToCartTextView.setText(R.string.sold_out);
            }
        }


    }

    /**
     * Moves the carousel to the product image whose string equals the variant image, e.g. images
     * [a, b, c] with variant image b shows page 1; with no match, or when either side is empty,
     * page 0 is shown.
     */
    public void showOptionImage(ProductModel.ProductVariantModel variant){
        // 변경된 variant 이미지를 상품 이미지로 변경하는 코드

        String changedImage = variant.getImage();
        String[] imageArray = this.product.getImages();

        if(ObjectUtil.isAnyEmpty(changedImage, imageArray)){
            mImageSlider.setCurrentItem(0);
            return;
        }

        for(int idx = 0 ; idx < imageArray.length  ; idx++){
            String image = imageArray[idx];
            if(changedImage.equals(image)){
                mImageSlider.setCurrentItem(idx);
                return;
            }
        }
        mImageSlider.setCurrentItem(0);

    }

    /**
     * Shown only when related products are supported; builds a horizontal list with spacing over
     * relatedProducts, then fetches recommendations by the product's ID.
     */
    public void setupRelatedProductIfNecessary(){
        if(mIntegrationManager.isSupportRelatedProducts()){
            if(ObjectUtil.isEmpty(product)){
                relatedProductsTitle.setVisibility(View.GONE);
                relatedProductsCollectionView.setVisibility(View.GONE);
                return;
            }

            relatedProductsTitle.setVisibility(View.VISIBLE);
            relatedProductsCollectionView.setVisibility(View.VISIBLE);
            ViewUtil.initRecyclerView(
                    relatedProductsCollectionView,
                    new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false),
                    null,
                    new HorizontalSpacingItemDecoration(mContext, R.dimen.grid_item_divider_space)
            );
            relatedProductsCollectionView.setHasFixedSize(true);

            relatedProductAdapter = new RelatedProductsItemAdapter(mContext, relatedProducts);
            relatedProductsCollectionView.setAdapter(relatedProductAdapter);

            loadRecommendedProducts(product.getID());
        }else{
            relatedProductsTitle.setVisibility(View.GONE);
            relatedProductsCollectionView.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the list before fetching. The response is handed to the UI thread and is dropped if
     * the fragment has no activity by then; an empty result hides the title and list, otherwise
     * results are appended and the adapter notified. onFailure does nothing, so the views stay as
     * they were.
     */
    public void loadRecommendedProducts(ID id) {
        relatedProducts.clear();
        DataManager.getInstance().fetchProductRecommendation(id, new OnQueryProductsListener() {
            @Override
            public void onResponse(int statusCode, ArrayList<ProductModel> products) {

                Activity activity = getActivity();
                if(ObjectUtil.isNull(activity)) return;
                activity.runOnUiThread(() -> {
                    if (ObjectUtil.isEmpty(products)) {
                        //FIXME 폰트 컬러를 변경해서, 사용자에게 기능이 존재하는지 알려주기.
                        relatedProductsCollectionView.setVisibility(View.GONE);
                        relatedProductsTitle.setVisibility(View.GONE);
                        return;
                    }else{
                        relatedProductsCollectionView.setVisibility(View.VISIBLE);
                        relatedProductsTitle.setVisibility(View.VISIBLE);

                        relatedProducts.addAll(products);
                        relatedProductAdapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Only with B2B pricing enabled; the receiver is removed in onDestroyView.
     */
    private void addWholeSaleObserverIfNecessaryOnStart() {
        if(!mIntegrationManager.isSupportB2bPrice()) return;

        priceRefreshHandler = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-renders the price of whichever variant is selected when the broadcast
                // arrives.
                ProductFragment.this.refreshPrice(selectedVariant);

            }
        };

        NotificationCenter.addPriceRefresher(mContext, priceRefreshHandler);
    }

    /**
     * Only called for variants available for sale; shows pre-order when the setting supports it
     * and the variant is currently not in stock, otherwise add to cart.
     */
    private void displayProperAddToCartTitle(ProductModel.ProductVariantModel variant) {
        if (SettingIntegrationManager.newInstance().isSupportPreOder() == true && variant.isCurrentlyNotInStock()) {
            mAddToCartTextView.setText(R.string.lbl_pre_order);
        } else {
            mAddToCartTextView.setText(R.string.lbl_add_to_cart);
        }
    }


    /**
     * A non-empty HTML result shows the size chart area and makes the button open
     * SizeChartViewActivity with that HTML; an empty result hides the area.
     */
    class SizeChartListnerImpl implements SizeChartAppManager.OnSizeChartSearchedListener {

        @Override
        public void onSizeChartSearched(String htmlString) {
            if(ObjectUtil.isNotEmpty(htmlString)){
                mSizeChartContainer.setVisibility(View.VISIBLE);

                mSizeChartButton.setOnClickListener((v) -> {
                    startActivity(SizeChartViewActivity.newIntent(mContext, false, null, htmlString));
                });

            }else {
                mSizeChartContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the size chart integration is supported, the search gets the store URL resource, the
     * Shopify product id converted from the graph id, and the product's vendor, type, collection
     * ids and tags; results arrive through SizeChartListnerImpl.
     */
    public void setupSizeChartIfNecessary(){
        if(mIntegrationManager.isSupportKiwiSizeChart()) {
            if (ObjectUtil.isEmpty(product)) {
                mSizeChartContainer.setVisibility(View.GONE);
                return;
            }
            mSizeChartAppManager = new SizeChartAppManager(
                    mContext, PrileTorApp.getAppContext().getString(R.string.shopify_store_url_value),
                    DataManager.getShopifyProductIdByGraphId(productId),
                    product.getProductVendor(),
                    product.getProductType(),
                    product.getCollectionIds(),
                    product.getTags(),
                    new SizeChartListnerImpl()
            );

            mSizeChartAppManager.sizeChartSearch(this);
        }else {
            mSizeChartContainer.setVisibility(View.GONE);
        }
    }

}
