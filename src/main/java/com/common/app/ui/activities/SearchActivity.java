/*
 * Runs a product search for each submitted keyword and loads further pages as the list reaches its
 * end, with the keyword results kept in DataManagerHelper. When the style filter setting is on,
 * bottom-sheet popups let the user pick a size, color, material, price range and sort order. Each
 * pick goes into mSelectedFilters or mSortType, and applyFilters then builds a style filter
 * service URL and starts again from that service's first page. StyleFilterManager hands each page
 * back through onFilterSearched, which appends it to mFilteredProducts and keeps the next page's
 * URL. showResults shows that list or the keyword list depending on isFiltering, and a new keyword
 * clears every filter, the sort and both lists before its first page is requested.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.analytics.FireBaseAnalyticsLogger;
import com.common.app.databinding.PopupColorFilterBinding;
import com.common.app.databinding.PopupForFilterBinding;
import com.common.app.databinding.PopupListitemFilterBinding;
import com.common.app.databinding.PopupMaterialFilterBinding;
import com.common.app.databinding.PopupPriceFilterBinding;
import com.common.app.databinding.PopupSizeFilterBinding;
import com.common.app.databinding.PopupSortbyBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.SearchAdapter;
import com.common.app.ui.listeners.SearchViewListenerImpl;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.common.app.widget.LoadMoreRecyclerView;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.search.StyleFilterManager;
import com.priletor.extensions.search.models.FilteredProductModel;
import com.priletor.extensions.search.models.StyleFilterSearchResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Product search by keyword, a page at a time as the list reaches its end. With the style filter
 * setting on, the results can be filtered by size, color, material and price and sorted: those
 * searches go to the style filter service through StyleFilterManager, and its (also paged) results
 * replace the keyword results until the filters are cleared. The choices come from the keyword
 * results.
 */
public class SearchActivity extends BaseActivity implements StyleFilterManager.OnFilterSearchedListener {

    /** Product option names offered as filters, and the style filter service's parameter for each. */
    private static final String[] FILTER_OPTION_NAMES = {"Size", "Color", "Material"};
    /**
     * Matched by index with FILTER_OPTION_NAMES, so "Color" at position 1 is stored under "c".
     * showOptionPopup also picks its layout by this same position, so reordering either array
     * changes which popup each row opens.
     */
    private static final String[] FILTER_PARAMS = {"s", "c", "m"};
    /**
     * Stored in the same mSelectedFilters map as the options, so the price range is added to the
     * query string along with them.
     */
    private static final String PRICE_FILTER_KEY = "p";
    private static final int PRICE_RANGE_COUNT = 4;

    private LoadMoreRecyclerView mRecyclerView;
    private View mEmptyPlaceHolder;
    private View mFilterArea;
    private SearchAdapter mSearchAdapter;
    private String mKeyword;

    private StyleFilterManager mStyleFilterManager;
    /** Service parameter to chosen value, e.g. "s" to "M" or "p" to "0-50". */
    private final LinkedHashMap<String, String> mSelectedFilters = new LinkedHashMap<>();
    /**
     * The default means no sort; any other value makes isFiltering true even with no filter
     * chosen.
     */
    private CommonUtils.CoollectionSortType mSortType = CommonUtils.CoollectionSortType.collectionDefault;
    /**
     * Holds every page of the current filter search in order; applyFilters and search empty it
     * before a new first page.
     */
    private final ArrayList<FilteredProductModel> mFilteredProducts = new ArrayList<>();
    /**
     * The "next" URL from the last filter response; null before the first answer and after any
     * reset, and an empty value ends filter paging.
     */
    private String mNextFilterUrl;
    /**
     * Set just before each filter request so onFilterSearched can log how long the service took.
     */
    private long mFilterSearchStartTime;
    /**
     * Only one popup exists at a time: showFilterDialog dismisses the previous one, and every
     * choice dismisses it before applying.
     */
    private BottomSheetDialog mFilterDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_search);
        super.setCustomUpActionBar(R.id.toolbar, getString(R.string.lbl_search));

        mRecyclerView = findViewById(R.id.search_recycler_view);
        mEmptyPlaceHolder = findViewById(R.id.empty_placeholder);
        mFilterArea = findViewById(R.id.search_filter_area);

        mSearchAdapter = new SearchAdapter(mContext);
        ViewUtil.initRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mSearchAdapter);
        mRecyclerView.setOnLoadListener(this::loadNextPage);

        SettingIntegrationManager integrationManager = SettingIntegrationManager.newInstance();
        // Without the setting mStyleFilterManager stays null and the filter and sort buttons get
        // no listeners; showResults checks for null before revealing the filter area.
        if (integrationManager.isSupportStyleFilter()) {
            mStyleFilterManager = new StyleFilterManager(mContext, integrationManager.getStyleFilterApiKey(), this);
            findViewById(R.id.search_filter_button).setOnClickListener(v -> showFilterPopup());
            findViewById(R.id.search_sort_button).setOnClickListener(v -> showSortPopup());
        }

        SimpleSearchView searchView = findViewById(R.id.search_view);
        // Closing the search bar closes the screen.
        searchView.setOnSearchViewListener(new SearchViewListenerImpl(this));
        searchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Trimmed here, so a query of only spaces reaches search as empty and is ignored.
                search(query.trim());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the view's default handling; a search runs only
                // on submit.
                return false;
            }
        });
        searchView.showSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.updateCartMenuItem();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so an open popup is not left on the window of a destroyed activity.
        if (ObjectUtil.isNotNull(mFilterDialog)) mFilterDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.cart_menu, menu);
        return true;
    }

    /**
     * A new keyword starts from its first page, without filters.
     */
    private void search(String keyword) {
        // An empty submit keeps the current keyword, filters and results.
        if (ObjectUtil.isEmpty(keyword)) return;
        mKeyword = keyword;
        FireBaseAnalyticsLogger.getInstance(mContext).logSearchEvent(keyword);
        // Filters and sort are cleared first so isFiltering is false and both loadNextPage and
        // showResults use the keyword list again.
        mSelectedFilters.clear();
        mSortType = CommonUtils.CoollectionSortType.collectionDefault;
        mFilteredProducts.clear();
        mNextFilterUrl = null;
        // Without this the new keyword's first page would be added to the previous keyword's
        // results.
        DataManagerHelper.getInstance().clearSearchedProductList();
        mRecyclerView.restartPaging();
        searchProducts(null);
    }

    /**
     * The page after cursor (the first page for null) is added to DataManagerHelper's search results.
     */
    private void searchProducts(String cursor) {
        showLoadingView();
        // The list is marked loading for the whole request and unmarked in either callback.
        mRecyclerView.setLoading(true);
        DataManager.getInstance().searchProduct(mKeyword, cursor, new BaseCallback() {
            @Override
            public void onResponse(int status) {
                // The view updates are posted with runOnUiThread, so they run on the main thread
                // whichever thread the callback arrives on.
                runOnUiThread(() -> {
                    hideLoadingView();
                    mRecyclerView.setLoading(false);
                    showResults();
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    mRecyclerView.setLoading(false);
                    ToastFactory.error(mContext, errorMessage);
                });
            }
        });
    }

    private void loadNextPage() {
        if (isFiltering()) {
            // A filter search pages only by the service's own next URL; the keyword cursor is not
            // used while filtering.
            if (ObjectUtil.isNotEmpty(mNextFilterUrl)) startFilterSearch(mNextFilterUrl);
            return;
        }
        DataManagerHelper helper = DataManagerHelper.getInstance();
        ArrayList<ProductModel> products = helper.getSearchedProductList();
        // Keyword paging resumes from the last product's cursor while the helper reports another
        // page. An empty list has no cursor, so no request is made.
        if (ObjectUtil.isNotEmpty(products) && helper.isHasNextSearchProductPage()) {
            searchProducts(products.get(products.size() - 1).getLastCursor());
        }
    }

    private boolean isFiltering() {
        // For example, a sort chosen with no filters still counts as filtering and sends the list
        // to the style filter results.
        return !mSelectedFilters.isEmpty() || mSortType != CommonUtils.CoollectionSortType.collectionDefault;
    }

    private void showResults() {
        if (isFiltering()) {
            mSearchAdapter.setStyleFilterModels(mFilteredProducts);
        } else {
            mSearchAdapter.setProductModels(DataManagerHelper.getInstance().getSearchedProductList());
        }

        // The count comes from whichever list was just set, so an empty filter result also shows
        // the no-products placeholder.
        if (mSearchAdapter.getItemCount() == 0) {
            EmptyViewHolderUtil.showEmptyHolderView(this, mEmptyPlaceHolder, EmptyViewHolderUtil.EmptyViewType.NO_PRODUCTS, mRecyclerView);
        } else {
            mEmptyPlaceHolder.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        // Filters are offered once there are keyword results to take their choices from.
        if (ObjectUtil.isNotNull(mStyleFilterManager) && ObjectUtil.isNotEmpty(DataManagerHelper.getInstance().getSearchedProductList())) {
            mFilterArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Searches the style filter service from the first page with the keyword ("q"), the product-id
     * mode ("mode=pid", as in "?c=red&mode=pid&s=m"), the chosen filters and the sort order ("sort",
     * a CoollectionSortType name). With nothing chosen the keyword results are shown again.
     */
    private void applyFilters() {
        // The old filter pages and next URL are dropped before either branch, so each change
        // starts from a first page.
        mFilteredProducts.clear();
        mNextFilterUrl = null;
        mRecyclerView.restartPaging();
        // This happens when the last filter is deleted and no sort is set; the keyword results are
        // still in DataManagerHelper and are shown again.
        if (!isFiltering()) {
            showResults();
            return;
        }
        // For example, with keyword "shirt", size "M" and color "Red" chosen in that order, this
        // appends q=shirt&mode=pid&s=M&c=Red. The LinkedHashMap keeps insertion order, and
        // choosing a new value for a key keeps that key's first position.
        Uri.Builder builder = Uri.parse(SettingIntegrationManager.newInstance().getStyleFilterUrl()).buildUpon()
                .appendQueryParameter("q", mKeyword)
                .appendQueryParameter("mode", "pid");
        for (Map.Entry<String, String> filter : mSelectedFilters.entrySet()) {
            builder.appendQueryParameter(filter.getKey(), filter.getValue());
        }
        if (mSortType != CommonUtils.CoollectionSortType.collectionDefault) {
            // The enum constant's name is sent as is.
            builder.appendQueryParameter("sort", mSortType.name());
        }
        startFilterSearch(builder.build().toString());
    }

    private void startFilterSearch(String url) {
        showLoadingView();
        mRecyclerView.setLoading(true);
        mFilterSearchStartTime = System.currentTimeMillis();
        // The answer arrives later through onFilterSearched, this activity having been given to
        // the manager as its listener in onCreate.
        mStyleFilterManager.search(this, url);
    }

    /**
     * Adds a page of the style filter service's results; its "next" URL is the following page.
     */
    @Override
    public void onFilterSearched(String result) {
        // Loading is cleared before parsing, so an empty or unparseable answer still unmarks the
        // list.
        hideLoadingView();
        mRecyclerView.setLoading(false);
        StyleFilterSearchResult searchResult = null;
        if (ObjectUtil.isNotEmpty(result)) {
            try {
                searchResult = new Gson().fromJson(result, StyleFilterSearchResult.class);
            } catch (JsonSyntaxException e) {
                NLogger.e(e);
            }
        }
        AnalyticsHelper.logStyleFilterLoadEvent(mContext, searchResult != null, System.currentTimeMillis() - mFilterSearchStartTime);
        // On failure the load is logged as unsuccessful and the existing pages and mNextFilterUrl
        // stay as they were.
        if (searchResult == null) {
            ToastFactory.error(mContext, R.string.err_default);
            return;
        }
        // Appended rather than replaced: later pages add to the first, and applyFilters empties
        // the list before a new search.
        mFilteredProducts.addAll(searchResult.getProducts());
        mNextFilterUrl = searchResult.next;
        showResults();
    }

    private void showFilterDialog(View content) {
        if (ObjectUtil.isNotNull(mFilterDialog)) mFilterDialog.dismiss();
        mFilterDialog = new BottomSheetDialog(mContext);
        mFilterDialog.setContentView(content);
        mFilterDialog.show();
    }

    /**
     * The filter list: the price row and one row per option, each with its chosen value.
     */
    private void showFilterPopup() {
        PopupForFilterBinding binding = PopupForFilterBinding.inflate(getLayoutInflater());
        // With no price chosen, get returns null and the row shows no value.
        binding.selectedPrice.setText(mSelectedFilters.get(PRICE_FILTER_KEY));
        binding.price.setOnClickListener(v -> showPricePopup());
        binding.selectedPrice.setOnClickListener(v -> showPricePopup());
        // Only the filters are cleared; if a sort is still set, applyFilters searches again with
        // the sort alone.
        binding.deleteFilters.setOnClickListener(v -> {
            mSelectedFilters.clear();
            mFilterDialog.dismiss();
            applyFilters();
        });
        binding.filterList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return FILTER_OPTION_NAMES.length;
            }

            @Override
            public Object getItem(int position) {
                return FILTER_OPTION_NAMES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                PopupListitemFilterBinding row = PopupListitemFilterBinding.inflate(getLayoutInflater(), parent, false);
                row.filterName.setText(FILTER_OPTION_NAMES[position]);
                // The row reads its chosen value under the parameter at the same index as its
                // name.
                row.selectedFilter.setText(mSelectedFilters.get(FILTER_PARAMS[position]));
                return row.getRoot();
            }
        });
        binding.filterList.setOnItemClickListener((parent, view, position, id) -> showOptionPopup(position));
        showFilterDialog(binding.getRoot());
    }

    /**
     * The values of one option (Size, Color or Material) in its own popup.
     */
    private void showOptionPopup(int position) {
        String optionName = FILTER_OPTION_NAMES[position];
        View root;
        ImageView backArrow;
        LinearLayout choiceLayout;
        // Position 0 opens the size layout and 1 the color layout; any other position opens the
        // material layout.
        if (position == 0) {
            PopupSizeFilterBinding binding = PopupSizeFilterBinding.inflate(getLayoutInflater());
            root = binding.getRoot();
            backArrow = binding.backArrow;
            choiceLayout = binding.rgLayout;
        } else if (position == 1) {
            PopupColorFilterBinding binding = PopupColorFilterBinding.inflate(getLayoutInflater());
            root = binding.getRoot();
            backArrow = binding.backArrow3;
            choiceLayout = binding.radioLayout;
        } else {
            PopupMaterialFilterBinding binding = PopupMaterialFilterBinding.inflate(getLayoutInflater());
            root = binding.getRoot();
            backArrow = binding.backArrow4;
            choiceLayout = binding.radLayout;
        }
        // Going back rebuilds the filter list, which replaces this popup through showFilterDialog.
        backArrow.setOnClickListener(v -> showFilterPopup());

        // The TreeSet drops duplicates and sorts the values. Option names are matched ignoring
        // case, and values come only from the keyword results, never from the filtered ones.
        TreeSet<String> values = new TreeSet<>();
        for (ProductModel product : DataManagerHelper.getInstance().getSearchedProductList()) {
            for (ProductModel.ProductVariantModel variant : product.getVariants()) {
                for (Map.Entry<String, String> option : variant.getSelectableOptions().entrySet()) {
                    if (option.getKey().equalsIgnoreCase(optionName)) values.add(option.getValue());
                }
            }
        }
        addChoices(choiceLayout, FILTER_PARAMS[position], values);
        showFilterDialog(root);
    }

    /**
     * PRICE_RANGE_COUNT equal ranges ("min-max") up to the highest variant price of the keyword
     * results, rounded up to tens.
     */
    private void showPricePopup() {
        PopupPriceFilterBinding binding = PopupPriceFilterBinding.inflate(getLayoutInflater());
        binding.backArrow1.setOnClickListener(v -> showFilterPopup());

        // With no keyword results the highest price stays 0, the step is 0, and the popup has no
        // ranges.
        double maxPrice = 0;
        for (ProductModel product : DataManagerHelper.getInstance().getSearchedProductList()) {
            for (ProductModel.ProductVariantModel variant : product.getVariants()) {
                maxPrice = Math.max(maxPrice, variant.getPrice().doubleValue());
            }
        }
        // With a highest price of 95: 95 / 4 = 23.75, then / 10 = 2.375, rounded up to 3, times 10
        // gives a step of 30.
        int step = (int) Math.ceil(maxPrice / PRICE_RANGE_COUNT / 10) * 10;
        ArrayList<String> ranges = new ArrayList<>();
        // The step > 0 check means a zero step adds no ranges instead of four "0-0" choices.
        for (int i = 0; i < PRICE_RANGE_COUNT && step > 0; i++) {
            // Continuing with a step of 30, this gives "0-30", "30-60", "60-90" and "90-120", and
            // the chosen text is stored under "p" as is.
            ranges.add(i * step + "-" + (i + 1) * step);
        }
        addChoices(binding.radioGroupLayout, PRICE_FILTER_KEY, ranges);
        showFilterDialog(binding.getRoot());
    }

    /**
     * One radio button per value, the chosen one checked; picking one searches with it.
     */
    private void addChoices(LinearLayout choiceLayout, String filterKey, Collection<String> values) {
        // A new RadioGroup is built for each popup, so at most one of its buttons shows as
        // checked.
        RadioGroup radioGroup = new RadioGroup(mContext);
        for (String value : values) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setText(value);
            // When nothing is chosen for this key, get returns null and no button starts checked.
            radioButton.setChecked(value.equals(mSelectedFilters.get(filterKey)));
            radioButton.setOnClickListener(v -> {
                // Replaces any earlier value for the key, so each option and the price hold one
                // value at a time.
                mSelectedFilters.put(filterKey, value);
                mFilterDialog.dismiss();
                applyFilters();
            });
            radioGroup.addView(radioButton);
        }
        choiceLayout.addView(radioGroup);
    }

    /**
     * The sort choices, in CoollectionSortType order; the current one is bold.
     */
    private void showSortPopup() {
        PopupSortbyBinding binding = PopupSortbyBinding.inflate(getLayoutInflater());
        // Paired by index with CoollectionSortType.values(), so this array has to follow the
        // enum's declaration order.
        TextView[] sortViews = {binding.none, binding.name, binding.reverseName, binding.lowToHigh,
                binding.highToLow, binding.newToOldProds, binding.oldToNewProds};
        for (int i = 0; i < sortViews.length; i++) {
            CommonUtils.CoollectionSortType sortType = CommonUtils.CoollectionSortType.values()[i];
            // Only the view whose constant equals mSortType is bold; all the others are reset to
            // normal.
            sortViews[i].setTypeface(null, sortType == mSortType ? Typeface.BOLD : Typeface.NORMAL);
            sortViews[i].setOnClickListener(v -> {
                // Changing the sort keeps the chosen filters and restarts the filter search from
                // its first page.
                mSortType = sortType;
                mFilterDialog.dismiss();
                applyFilters();
            });
        }
        showFilterDialog(binding.getRoot());
    }
}
