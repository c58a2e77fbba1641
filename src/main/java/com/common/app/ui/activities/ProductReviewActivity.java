/*
 * Shows a product's rating summary and a paged list of its reviews. onCreate takes the product ID
 * and rating figures from the intent and looks the product up in DataManager, then in
 * DataManagerHelper's searched products. It finishes with a warning toast if the ID is empty or no
 * product is found. It then fills the header, wires the write button to a ReviewWriteFragment
 * dialog, converts the ID to a Shopify product ID and loads the first page. Pages from
 * ReviewAppManager reach OnReviewCollectionListerImpl, which grows one shared list and adapter.
 * The adapter's load-more callback asks for more through loadReviews, with isLoading, mReviewPage
 * and hasNextPage as the state they share.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityProductReviewBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.ui.ViewBindingFactory;
import com.common.app.ui.adapters.ReviewItemAdapter;
import com.common.app.ui.fragments.ReviewWriteFragment;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.models.CReview;
import com.priletor.extensions.review.models.CReviewCollection;

import java.util.List;

public class ProductReviewActivity extends BaseActivity {

	private ProductModel mProduct;
	private String mProductId;
	private String mShopifyProductId;
	private ActivityProductReviewBinding mViewBinding;
	private ReviewItemAdapter mReviewAdapter;
	/**
	 * One listener instance is reused for every page request.
	 */
	private OnReviewCollectionListener	mReviewCollectionListener	= new OnReviewCollectionListerImpl();
	private List<CReview> mReviews;
	boolean isLoading = false;
	/**
	 * Starts at 0 and is incremented before each request, so the first request asks for page 1.
	 * Each response then overwrites it with the page number the collection reports: if the
	 * response reports page 3, the next request asks for page 4.
	 */
	private int mReviewPage = 0;
	private boolean hasNextPage = false;

	public static Intent newIntent(Context context, String productId, float ratingValue, int ratingCount) {
		Intent intent = new Intent(context, ProductReviewActivity.class);
		intent.putExtra("product_id", productId);
		intent.putExtra("rating_value", ratingValue);
		intent.putExtra("rating_count", ratingCount);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ViewBindingFactory.getActivityProductReviewBinding(this);

		Intent intent = getIntent();
		mProductId = intent.getStringExtra("product_id");
		// Both default to 0 when missing. They are only displayed and are never recomputed from
		// the loaded reviews.
		float ratingValue = intent.getFloatExtra("rating_value", 0f);
		int ratingCount = intent.getIntExtra("rating_count", 0);

		if (ObjectUtil.isEmpty(mProductId)) {
			ToastFactory.warn(mContext, R.string.error_default);
			finish();
			return;
		}

		mProduct = DataManager.getInstance()
				.getProductByID(mProductId);
		// Products not in DataManager's cache may still be among the searched products held by
		// DataManagerHelper.
		if (mProduct == null) {
			mProduct = DataManagerHelper.getInstance()
					.getSearchedProductById(mProductId);
		}
		if (mProduct == null) {
			ToastFactory.warn(mContext, R.string.msg_product_deleted);
			finish();
			return;
		}
		ViewUtil.initRecyclerView(mViewBinding.reviewRecyclerView, new GridLayoutManager(mContext, 1));

		String title = mProduct.getTitle();
		mViewBinding.productName.setText(title);
		mViewBinding.ratingStarview.setRating(ratingValue);
		mViewBinding.ratingText.setText(String.valueOf(ratingValue));
		// ratingCount is formatted into the lbl_review_all string.
		mViewBinding.countTextview.setText(getString(R.string.lbl_review_all, ratingCount));
		mViewBinding.writeCardview.setCardBackgroundColor(CommonUtils.getButtonColor());
		// The dialog gets the product ID and title and is shown under the tag "review_write".
		mViewBinding.writeCardview.setOnClickListener(v -> ReviewWriteFragment.newInstance(mProductId, mProduct.getTitle())
				.show(getSupportFragmentManager(), "review_write"));
		setProductImage(mProduct);
		AnalyticsHelper.logViewItemReviews(mContext, title);
		// Reviews are requested with this converted ID, not with the graph ID held in mProductId.
		mShopifyProductId = DataManager.getShopifyProductIdByGraphId(mProductId);
		loadReviews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		super.updateCartMenuItem();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.createOptionMenuItems(R.menu.cart_menu, menu);
		return true;
	}

	private void loadReviews(){
		// Setting isLoading before the request makes onLoadMore ignore further scroll callbacks
		// until the listener's finally block clears it.
		isLoading = true;
		showLoadingView();
		mReviewPage++;
		ReviewAppManager.getInstance().getReviews(this, mShopifyProductId, mReviewPage, mReviewCollectionListener);
	}
	private void setProductImage(ProductModel productModel) {
		// With no images the fixed no_product_image drawable is used and nothing is loaded.
		if (ObjectUtil.isEmpty(productModel.getImages())) {
			mViewBinding.productImageview.setImageResource(R.drawable.no_product_image);
		} else {
			String imageUrl = productModel.getImages()[0];
			// A first image equal to this one fixed address is drawn CENTER_INSIDE, any other
			// FIT_CENTER. Both are loaded with rounded corners whose radius comes from
			// item_corner_radius.
			if (imageUrl.equals("https://firebasestorage.googleapis.com/v0/b/sample-store.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")) {
				mViewBinding.productImageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				mViewBinding.productImageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			int radius = mContext.getResources()
					.getInteger(R.integer.item_corner_radius);
			GlideUtil.loadRoundedShape(mContext, imageUrl, mViewBinding.productImageview, radius);
		}
	}

	class OnLoadMoreListenerImpl implements ReviewItemAdapter.OnLoadMoreListener {
		@Override
		public void onLoadMore() {
			// More is requested only after a first page has filled mReviews, while no load is
			// running, and when the last response reported a next page.
			if(!ObjectUtil.isEmpty(mReviews) && !isLoading && hasNextPage){
				loadReviews();
			}
		}
	}

	class OnReviewCollectionListerImpl
			implements OnReviewCollectionListener {
		@Override
		public void onReviewCollectionReceived(CReviewCollection reviewCollection) {
			try{
				// A null collection turns paging off. The finally block still clears isLoading and
				// hides the loading view, and mReviewPage keeps its incremented value.
				if(reviewCollection == null){
					hasNextPage = false;
					return;
				}
				mReviewPage = reviewCollection.getPageNumber();
				hasNextPage = reviewCollection.hasNextPage();
				List<CReview> reviewList = reviewCollection.getReviews();
				// An empty page is skipped by requesting the next one, if there is one. The request is
				// posted so that it starts after the finally block below has cleared this one.
				if(ObjectUtil.isEmpty(reviewList)){
					if(hasNextPage){
						mViewBinding.reviewRecyclerView.post(ProductReviewActivity.this::loadReviews);
					}
					return;
				}
				// The first non-empty page creates the list and the adapter. Later pages are added
				// to mReviews with addAll, and the whole adapter is refreshed.
				if(ObjectUtil.isEmpty(mReviews)){
					mReviews = reviewList;
					mReviewAdapter = new ReviewItemAdapter(mContext, mReviews, new OnLoadMoreListenerImpl());
					mViewBinding.reviewRecyclerView.setAdapter(mReviewAdapter);
				} else{
					mReviews.addAll(reviewList);
					mReviewAdapter.notifyDataSetChanged();
				}
			} finally {
				// This runs on every path, including both early returns above.
				isLoading = false;
				hideLoadingView();
			}
		}
	}
}
