/*
 * Shows a product's review rating as stars and a text count in a card, and opens
 * ProductReviewActivity when the card is tapped. onViewCreated hides the card when no review app
 * is connected. Otherwise it shows zero placeholders, initialises ReviewAppManager with the
 * connected app's settings and requests the summary. OnReviewSummaryListenerImpl stores that
 * summary in mRatingSummary before updateRatingView fills the views. The click handler reads the
 * same field, so taps do nothing until a summary arrives.
 */
package com.common.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.model.ConnectedReviewApp;
import com.common.app.ui.activities.ProductReviewActivity;
import com.priletor.common.rating.RatingStarView;
import com.priletor.common.utils.NLogger;
import com.priletor.extensions.ExtensionException;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.models.CReviewSummary;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProductRatingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductRatingFragment extends AbsFragment {
    private static final String ARG_PRODUCT_ID = "productId";
    private String mProductId;
    private CardView mRatingContainerView;
    private RatingStarView mRatingStarView;
    private TextView mRatingTextView;
    /**
     * Last summary received; it is null until the callback runs, and both the click handler and
     * updateRatingView check it.
     */
    private CReviewSummary mRatingSummary;

    public static Fragment newInstance(String productId) {
        ProductRatingFragment fragment = new ProductRatingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProductId = getArguments().getString(ARG_PRODUCT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRatingContainerView = view.findViewById(R.id.fragment_product_rating_container);
        mRatingStarView = view.findViewById(R.id.fragment_product_rating_view);
        mRatingTextView = view.findViewById(R.id.fragment_product_rating_text);

        SettingIntegrationManager integrationManager = SettingIntegrationManager.newInstance();
        if (!integrationManager.isReviewAppConnected()) {
            mRatingContainerView.setVisibility(View.GONE);
            return;
        }
        mRatingContainerView.setVisibility(View.VISIBLE);

        //rating 초기화
        mRatingStarView.setRating(0f);
        // Placeholder text in the same form as the final text: the rating, then the count in
        // parentheses.
        mRatingTextView.setText("0.0 (0)");
        // The card stays disabled until a summary callback enables it in updateRatingView.
        mRatingContainerView.setEnabled(false);
        mRatingContainerView.setOnClickListener(v -> {
            if (mRatingSummary == null) {
                return;
            }
            float rating = mRatingSummary.getRating();
            int count = mRatingSummary.getCount();
            startActivity(ProductReviewActivity.newIntent(mContext, mProductId, rating, count));
        });

        // The review service is queried with the converted product id, while ProductReviewActivity
        // receives the id exactly as it was passed in.
        String shopifyProductId = DataManager.getShopifyProductIdByGraphId(mProductId);
        NLogger.i("shopify product id: " + shopifyProductId);

        ConnectedReviewApp reviewApp = integrationManager.getConnectedReviewApp();
        ReviewAppManager reviewAppManager = ReviewAppManager.getInstance();
        try {
            // Initialisation uses the connected app's name, key, shop URL and hash; a failure here
            // or in the request below lands in the catch block.
            reviewAppManager.initialize(mContext, reviewApp.getName(), reviewApp.getApiKey(), reviewApp.getShopUrl(), reviewApp.getShopHash());

            // The request is tied to the view's lifecycle owner rather than the fragment's own
            // lifecycle.
            reviewAppManager.getReviewSummary(getViewLifecycleOwner(), shopifyProductId, new OnReviewSummaryListenerImpl());
        } catch (ExtensionException e) {
            NLogger.e(e);
            // Without a summary the zero rating above is not real, so the card is hidden.
            mRatingContainerView.setVisibility(View.GONE);
        }
    }

    private void updateRatingView() {
        // Enables the card even when the summary is null; taps then still do nothing, because the
        // click handler checks the same field.
        mRatingContainerView.setEnabled(true);
        if (mRatingSummary == null) {
            return;
        }
        mRatingStarView.setRating(mRatingSummary.getRating());
        String rateAndCountText = mRatingSummary.getFormattedRating() + " (" + mRatingSummary.getCount() + ")";
        mRatingTextView.setText(rateAndCountText);
    }

    class OnReviewSummaryListenerImpl implements OnReviewSummaryListener {
        @Override
        public void onReviewSummaryReceived(CReviewSummary ratingSummary) {
            // The field is stored before the views are updated, so the click handler sees the same
            // summary that is shown.
            mRatingSummary = ratingSummary;
            updateRatingView();
        }
    }
}
