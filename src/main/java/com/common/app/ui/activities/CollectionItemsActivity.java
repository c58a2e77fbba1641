/*
 * Shows one collection's products in a paged grid, with optional re-sorting and quick add to cart.
 * open() passes the collection id and a deep-link flag as extras. onCreate uses the cached
 * collection when it already has preview products; otherwise it loads the collection first and
 * then runs the same setup. The products list is shared by the adapter, the paging listener and
 * the sort reload, and all three change it in place. quickAddToCart reloads the product and either
 * adds its first variant directly or opens QuickAddOptionDialog, whose listener callback leads to
 * the same add method.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.OnQueryProductsListener;
import com.common.app.managers.interfaces.QuickAddInterface;
import com.common.app.model.CollectionModel;
import com.common.app.model.ProductModel;
import com.common.app.model.SelectedOptions;
import com.common.app.repository.CartManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.CollectionItemAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.views.GridSpacingItemDecoration;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.Map;

/**
 * Serves as the QuickAddInterface host for the grid's quick-add action and as the listener for the
 * option dialog that the quick-add path opens.
 */
public class CollectionItemsActivity extends BaseActivity implements QuickAddInterface,
        QuickAddOptionDialog.QuickAddOptionDialogListener {

    private CollectionModel mCurrentCollection;
    private SelectedOptions selectedOptions;
    private ID collectionId;
    private LoadMoreRecyclerView mRecyclerView;
    private LinearLayout mSortFilterContainerView;
    private AppCompatButton mSortButton;
    private View mEmptyPlaceHolder;
    private boolean isDeepLink;

    private CollectionItemAdapter collectionItemAdapter;
    /**
     * The adapter is built on this exact list instance, so every path clears or appends here and
     * then notifies; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<ProductModel> products = new ArrayList<>();
    /**
     * Shared by the paging listener and the sort dialog, so pages loaded after a re-sort keep the
     * chosen order.
     */
    private CommonUtils.CoollectionSortType currentSortingKey = CommonUtils.CoollectionSortType.collectionDefault;


    /**
     * The extra keys "collectionId" and "deepLink" must match the ones onCreate reads back.
     */
    public static void open(Context context, String collectionId, boolean isDeepLink) {
        Intent intent = new Intent(context, CollectionItemsActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("deepLink", isDeepLink);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_collection_items);

        mSortFilterContainerView = findViewById(R.id.sortFilterArea);
        mSortButton = findViewById(R.id.sortByBtn);
        mRecyclerView = findViewById(R.id.collection_items_recycle_view);
        mEmptyPlaceHolder = findViewById(R.id.empty_placeholder);

        String collId = getIntent().getStringExtra("collectionId");
        isDeepLink = getIntent().getBooleanExtra("deepLink", false);

        NLogger.d("received collection id: " + collId);
        collectionId = new ID(collId);
        mCurrentCollection = DataManager.getInstance().getCollectionByID(collId);
        selectedOptions = new SelectedOptions();
        // The cached collection is used only when it has preview products; otherwise a fetch runs
        // first and setup waits for its response.
        if (ObjectUtil.isNotEmpty(mCurrentCollection) && ObjectUtil.isNotEmpty(mCurrentCollection.getPreviewProducts())) {
            loadSetupAfterCollectionIsReady();
        } else {
            ArrayList<ID> colids = new ArrayList<>();
            // load_collections takes a list, so the single id is wrapped in a one-element list.
            colids.add(new ID(collectionId.toString()));
            showLoadingView();

            DataManager.getInstance().load_collections(false,
                    colids, new BaseMultiCallback() {
                        @Override
                        public void onMultiRequestResponse(int responseCode,
                                                           boolean is_completed) {
                            // View updates are posted to the UI thread because they are made from
                            // inside the data callback.
                            CollectionItemsActivity.this.runOnUiThread(() -> {
                                hideLoadingView();
                                loadSetupAfterCollectionIsReady();
                                // Called after setup, so the placeholder reflects the products
                                // that setup has just added.
                                setEmptyViewHolder();
                            });
                        }

                        @Override
                        public void onMultiRequestFailure(String error) {
                            CollectionItemsActivity.this.runOnUiThread(() -> {
                                hideLoadingView();
                                // On failure products is still empty, so this shows the
                                // no-products placeholder.
                                setEmptyViewHolder();
                            });
                        }
                    });
        }
    }

    /**
     * Shows the NO_PRODUCTS placeholder while the list is empty, passing the sort bar along with
     * it; otherwise hides the placeholder.
     */
    private void setEmptyViewHolder() {
        if (ObjectUtil.isEmpty(products)) {
            EmptyViewHolderUtil.showEmptyHolderView(this, mEmptyPlaceHolder, EmptyViewHolderUtil.EmptyViewType.NO_PRODUCTS, mSortFilterContainerView);
        } else {
            mEmptyPlaceHolder.setVisibility(View.GONE);
        }
    }


    protected void loadSetupAfterCollectionIsReady() {
        // Read again from DataManager because on the fetch path the collection was not yet cached
        // when onCreate looked it up.
        mCurrentCollection = DataManager.getInstance().getCollectionByID(collectionId.toString());
        if (isDeepLink && ObjectUtil.isNotEmpty(mCurrentCollection)) {
            String collectionName = mCurrentCollection.getTitle();
            String collectionId = mCurrentCollection.getID().toString();
            AnalyticsHelper.logOpenDeepLink(mContext, collectionName, collectionId, "collection");
        }
        AnalyticsHelper.logViewModelEvent(mContext, mCurrentCollection);
        // With no collection, setup stops before the adapter and sort button are wired, so
        // collectionItemAdapter stays null and only the empty placeholder shows.
        if (ObjectUtil.isEmpty(mCurrentCollection)) {
            super.setCustomUpActionBar(R.id.toolbar, "");
            setEmptyViewHolder();
            return;
        }
        super.setCustomUpActionBar(R.id.toolbar, mCurrentCollection.getTitle());
        // The preview products seed the first page that the grid shows.
        products.addAll(mCurrentCollection.getPreviewProducts());
        collectionItemAdapter = new CollectionItemAdapter(mContext, products);
        // One integer resource sets both the grid columns and the spacing decoration's span count;
        // for example a value of 2 gives two columns with edge spacing worked out for two.
        int collectionItemSize = this.getResources().getInteger(R.integer.collection_item_count);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(
                new GridLayoutManager(mContext, collectionItemSize));
        int spanCount = collectionItemSize;
        // getDimension returns pixels as a float; the cast drops the fraction.
        int spacing = (int) mContext.getResources().getDimension(R.dimen.grid_item_divider_space);
        boolean includeEdge = true;
        mRecyclerView
                .addItemDecoration(
                        new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mRecyclerView.setAdapter(collectionItemAdapter);
        mRecyclerView.setOnLoadListener(new LoadMoreRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Paging state lives on the last product: its getHasNextPage decides whether to
                // fetch, and its getLastCursor is where the next page starts. Because of this,
                // appended pages must stay at the end of the list.
                if (ObjectUtil.isEmpty(products)) {
                    collectionItemAdapter.notifyDataSetChanged();
                } else if (products.get(products.size() - 1).getHasNextPage()) {
                    runOnUiThread(() -> {
                        showLoadingView();
                    });
                    // Loading is set to true before the request and set back to false in both
                    // callbacks, so a failed page does not leave the list stuck in the loading
                    // state.
                    mRecyclerView.setLoading(true);
                    DataManager
                            .getInstance()
                            .productsWithSort(currentSortingKey, collectionId.toString(),
                                    products.get(products.size() - 1).getLastCursor(), true, new OnQueryProductsListener() {
                                        @Override
                                        public void onResponse(int responseCode, ArrayList<ProductModel> loadedproducts) {
                                            CollectionItemsActivity.this.runOnUiThread(() -> {
                                                hideLoadingView();
                                                mRecyclerView.setLoading(false);
                                                // A null or empty page leaves the list unchanged.
                                                if (ObjectUtil.isNotEmpty(loadedproducts)) {
                                                    products.addAll(loadedproducts);
                                                    collectionItemAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            CollectionItemsActivity.this.runOnUiThread(() -> {
                                                hideLoadingView();
                                                mRecyclerView.setLoading(false);
                                            });
                                        }
                                    });
                }
            }
        });
        if (SettingIntegrationManager.newInstance().isSupportSorting()) {
            mSortFilterContainerView.setVisibility(View.VISIBLE);

            mSortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // collectionDefault preselects row 0, and any other key preselects its
                    // ordinal. onSelection maps the row back with values()[position], so the order
                    // of sort_options must match the enum order; for example, choosing row 2
                    // selects values()[2].
                    int defaultSel = currentSortingKey.equals(CommonUtils.CoollectionSortType.collectionDefault) ? 0 : currentSortingKey.ordinal();
                    MaterialDialog dialog = new MaterialDialog.Builder(mContext).
                            title(R.string.lbl_sort_by_title)
                            .canceledOnTouchOutside(true)
                            .items(R.array.sort_options)
                            .itemsCallbackSingleChoice(defaultSel,
                                    new MaterialDialog.ListCallbackSingleChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View itemView,
                                                                   int position, CharSequence itemText) {
                                            loadItemsAfterSortKey(CommonUtils.CoollectionSortType.values()[position]);
                                            // Returning true accepts the choice in
                                            // MaterialDialog's single-choice callback.
                                            return true;
                                        }

                                    })
                            .build();
                    DialogUtil.showDialog(dialog);

                }

            });
        } else {
            mSortFilterContainerView.setVisibility(View.GONE);
        }

    }

    /**
     * Re-sorting restarts from the first page. It stores the key, restarts paging, clears the list
     * and notifies the adapter so the grid empties at once, then requests with a null cursor.
     */
    private void loadItemsAfterSortKey(CommonUtils.CoollectionSortType sortingway) {
        // reset list
        currentSortingKey = sortingway;
        mRecyclerView.setLoading(true);
        mRecyclerView.restartPaging();
        showLoadingView();
        products.clear();
        collectionItemAdapter.notifyDataSetChanged();
        DataManager
                .getInstance()
                .productsWithSort(currentSortingKey, collectionId.toString(),
                        null, true, new OnQueryProductsListener() {
                            @Override
                            public void onResponse(int responseCode, ArrayList<ProductModel> loadedproducts) {
                                CollectionItemsActivity.this.runOnUiThread(() -> {
                                    hideLoadingView();
                                    mRecyclerView.setLoading(false);
                                    if (ObjectUtil.isNotEmpty(loadedproducts)) {
                                        products.addAll(loadedproducts);
                                        collectionItemAdapter.notifyDataSetChanged();
                                    }
                                });

                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                CollectionItemsActivity.this.runOnUiThread(() -> {
                                    hideLoadingView();
                                    mRecyclerView.setLoading(false);
                                });
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart icon so it reflects the current cart when this screen comes back into
        // view.
        super.updateCartMenuItem();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Option Menu APIS
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // When nothing is below this activity in the task, as can happen after a deep link, back
        // opens FeaturedActivity instead of closing the app.
        if (isTaskRoot()) {
            FeaturedActivity.open(mContext);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*************
     *
     * QuickAdd Interface
     *
     *************/

    @Override
    public void quickAddToCart(ProductModel product) {
        // Loads a light copy of the product and then reads it from the DataManager cache, so the
        // variants and options used here come from that response.
        showLoadingViewAsync();
        DataManager.getInstance().load_product_as_light(product.getID(), new BaseMultiCallback() {
            @Override
            public void onMultiRequestResponse(int responseCode, boolean is_completed) {
                hideLoadingViewAsync();
                ProductModel mCurrentProduct = DataManager
                        .getInstance().getProductByID(product.getID().toString());
                // Index 0 needs at least one variant; it is the variant that is added when no
                // option choice is needed.
                ProductModel.ProductVariantModel variant = mCurrentProduct.getVariants().get(0);
                if (needToShowOptionForSelection(mCurrentProduct)) {
                    // The product id is added to this activity's own intent extras, and all of
                    // those extras, including collectionId and deepLink, become the dialog's
                    // arguments.
                    getIntent().putExtra("productId", mCurrentProduct.getID().toString());
                    Bundle args = getIntent().getExtras();
                    QuickAddOptionDialog dialog = new QuickAddOptionDialog();
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "quickAddDialog");
                } else {
                    // Passes the grid's product object, not the reloaded one, together with the
                    // variant taken from the reloaded product.
                    quickAddToCartThisVariant(product, variant);
                }
            }

            @Override
            public void onMultiRequestFailure(String error) {
                hideLoadingViewAsync();
            }
        });
    }

    public void quickAddToCartThisVariant(ProductModel prod, ProductModel.ProductVariantModel variant) {
        // The analytics event logs a quantity of 1. The toast and the cart-icon refresh are posted
        // to the UI thread because this method is called from a data callback.
        CartManager.newInstance().addItem(variant);
        AnalyticsHelper.logAddItemToCartEvent(this, prod, variant, 1);
        runOnUiThread(() -> {
            ToastFactory.showquick(mContext, PrileTorApp.getAppContext().getString(R.string.msg_added));
            updateCartMenuItem();
        });
    }

    /*
    *
    * QuickAddOptionDialogListener
    * */
    @Override
    public void onAddToCartButtonClicked(ProductModel product, ProductModel.ProductVariantModel variant) {
        quickAddToCartThisVariant(product, variant);
    }

    /**
     * Nothing needs undoing here, because the cart changes only through onAddToCartButtonClicked.
     */
    @Override
    public void onCloseButtonClicked() {

    }


    /*
    *
    * Option Selection utils
    * */
    public boolean needToShowOptionForSelection(ProductModel productModel) {
        // Uses the first variant that is available for sale, falling back to the first variant. It
        // counts the selectable options whose value is not "Default Title", ignoring case, and
        // asks for a selection when the count is above zero. For example, {Size: M, Color: Red}
        // counts 2 and returns true, while {Title: Default Title} counts 0 and returns false.
        ProductModel.ProductVariantModel selectedVariant = null;
        for (ProductModel.ProductVariantModel variant : productModel.getVariants()) {
            if (variant.isAvailableForSale()) {
                selectedVariant = variant;
                break;
            }
        }
        if (ObjectUtil.isNull(selectedVariant)) {
            selectedVariant = productModel.getVariants().get(0);
        }

        Map<String, String> variantAttrs = selectedVariant.getSelectableOptions();
        int totalOptions = 0;
        for (Map.Entry<String, String> entry : variantAttrs.entrySet()) {
            if (!entry.getValue().equalsIgnoreCase("Default Title")) {
                totalOptions++;
            }
        }
        return totalOptions != 0;
    }
}
