/*
 * Shows one product in a single-page ViewPager once its data has loaded. onCreate takes the
 * product ID from saved state or the launching intent, removes any fragments the manager already
 * holds, shows the loading view and asks DataManager to load the product with this activity as the
 * callback. onMultiRequestResponse reads the loaded model back from DataManager, logs a deep-link
 * open if flagged, and builds the pager around one ProductFragment that gets the launch extras.
 * onMultiRequestFailure shows a not-found placeholder instead. Between onStart and onStop a login
 * observer is registered with NotificationCenter.
 */
package com.common.app.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.ProductPagerAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.fragments.ProductFragment;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.NotificationCenter;
import com.google.android.material.tabs.TabLayout;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;

public class ProductDetailsActivity
		extends BaseActivity
		implements BaseMultiCallback {
	/**
	 * These two keys serve both as intent extra names and as the saved-state keys read back in
	 * onCreate.
	 */
	public static final String PRODUCT_ID = "productId";
	public static final String PRODUCT_VARIANT_ID = "variantId";
	private String mProductId;
	private String mProductVariantId;
	private ProductModel mProductModel;
	/**
	 * Read from the "deepLink" extra; it only decides whether the deep-link analytics event is
	 * logged.
	 */
	private boolean isDeepLink;
	/**
	 * The launch intent's extras, handed to ProductFragment as its arguments, so the fragment sees
	 * productId, variantId and deepLink.
	 */
	private Bundle mBundle;
	private ProductPagerAdapter adapter;
	private ProductFragment fragment;
	private ViewPager mViewPager;
	private TabLayout mTabLayout;
	private View mEmptyView;
    private BroadcastReceiver loginHandler;

	/**
	 * All three extras set here are read back in onCreate.
	 */
	public static Intent newIntent(Context context, String productId, String variantId, boolean isDeepLink) {
		Intent intent = new Intent(context, ProductDetailsActivity.class);
		intent.putExtra(PRODUCT_ID, productId);
		intent.putExtra(PRODUCT_VARIANT_ID, variantId);
		intent.putExtra("deepLink", isDeepLink);
		return intent;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("productId", mProductId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.single_product_layout);
		super.setCustomUpActionBar(R.id.toolbar, " ");

		mBundle = getIntent().getExtras();
		// After recreation the IDs come from the saved bundle rather than the intent.
		if (savedInstanceState != null) {
			mProductId = savedInstanceState.getString(PRODUCT_ID);
			mProductVariantId = savedInstanceState.getString(PRODUCT_VARIANT_ID);
		} else {
			mProductId = getIntent().getStringExtra(PRODUCT_ID);
			mProductVariantId = getIntent().getStringExtra(PRODUCT_VARIANT_ID);
		}
		isDeepLink = getIntent().getBooleanExtra("deepLink", false);

		mViewPager = findViewById(R.id.product_viewpager);
		mTabLayout = findViewById(R.id.product_tablayout);
		mTabLayout.setupWithViewPager(mViewPager);
		mEmptyView = findViewById(R.id.empty_placeholder);
		// Every fragment the manager already holds is removed, so the pager built later holds only
		// the fragment added in setUpViewPager.
		clearFragments();
		showLoadingView();
		// The result arrives through onMultiRequestResponse or onMultiRequestFailure.
		DataManager.getInstance().loadProduct(new ID(mProductId), this);
	}
	private void clearFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			fragmentManager.beginTransaction().remove(fragment).commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		addPriceRefreshNotificationIfNecessaryOnStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		super.updateCartMenuItem();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.createOptionMenuItems(R.menu.search_cart_menu, menu);
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		removePriceRefreshNotificationIfNecessaryOnStop();
	}

	@Override
	protected void onDestroy() {
		// Clearing mViewPager makes a response that arrives after destruction skip building the
		// pager, because onMultiRequestResponse checks it for null.
		fragment = null;
		mViewPager = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// When this is the only activity in its task, back starts FeaturedActivity rather than
		// running the default back handling.
		if (isTaskRoot()) {
			startActivity(FeaturedActivity.newIntent(mContext));
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The pager gets a single page titled "Product", and its fragment-changed callback does
	 * nothing.
	 */
	public void setUpViewPager(ViewPager viewpager, Bundle bundle) {
		adapter = new ProductPagerAdapter(getSupportFragmentManager(), new ProductPagerAdapter.OnFragmentChangedToggleFloatingActionButton() {
			@Override
			public void onFragmentChanged(Fragment fragment) {}
		});
		fragment = new ProductFragment();
		fragment.setArguments(bundle);
		adapter.addFragment(fragment, "Product");
		viewpager.setAdapter(adapter);
	}

	@Override
	public void onMultiRequestResponse(int responseCode, boolean isDone) {
		// runOnUiThread keeps the view work on the main thread, whichever thread delivers the
		// response.
		runOnUiThread(() -> {
			hideLoadingView();
			// Only response code 200 builds the pager, and only while the screen still has it. Any
			// other case just hides the loading view.
			if (responseCode == 200 && mViewPager != null) {
				ProductModel model = DataManager.getInstance().getProductByID(mProductId);
				mProductModel = model;
				// The analytics event needs both a deep-link launch and a model that was found.
				if(isDeepLink && ObjectUtil.isNotNull(model)){
					AnalyticsHelper.logOpenDeepLink(mContext, mProductModel.getTitle(), mProductId, "product");
				}
				setUpViewPager(mViewPager, mBundle);
			}
		});
	}

	@Override
	public void onMultiRequestFailure(String errorMessage) {
		runOnUiThread(() -> {
			hideLoadingView();
			EmptyViewHolderUtil.showEmptyHolderView(this, mEmptyView, EmptyViewHolderUtil.EmptyViewType.NOT_FOUND_PRODUCT);
		});
	}

    /**
     * loginHandler is only created when B2B prices are supported, and when notified it opens
     * LoginActivity. The same reference is later passed to removeLoginObserver in onStop.
     */
    private void addPriceRefreshNotificationIfNecessaryOnStart() {
        if (SettingIntegrationManager.newInstance().isSupportB2bPrice()) {
            loginHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent loginIntent = new Intent(ProductDetailsActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }
            };
        }
        NotificationCenter.addLoginObserver(mContext, loginHandler);
    }

    private void removePriceRefreshNotificationIfNecessaryOnStop() {
        NotificationCenter.removeLoginObserver(mContext, loginHandler);
    }
}
