/*
 * Lists product reviews, each showing a star rating, the rating as text, the date, the title, the
 * message and the author. When the last row is bound, the adapter asks for more through
 * OnLoadMoreListener. New rows appear only if the caller adds them to the list it passed in and
 * then notifies the adapter.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.priletor.common.rating.RatingStarView;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.models.CReview;

import java.util.List;

public class ReviewItemAdapter extends RecyclerView.Adapter<ReviewItemAdapter.ItemViewHolder> {

    private Context mContext;
    private List<CReview> mReviews;
    /**
     * Optional paging callback; when it is null, reaching the end of the list does nothing.
     */
    private OnLoadMoreListener mOnLoadMoreListener;

    public ReviewItemAdapter(Context context, List<CReview> reviews, OnLoadMoreListener listener) {
        mContext = context;
        mReviews = reviews;
        mOnLoadMoreListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent means the row root's layout parameters are not applied by
        // the inflater.
        View view = layoutInflater.inflate(R.layout.review_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder ItemViewHolder, int position) {
        ItemViewHolder.bind(mReviews.get(position));

        // This fires every time the last position is bound, including after scrolling away and
        // back, so onLoadMore can be called again for the same end. A one-item list triggers it on
        // the first bind. The listener must ignore duplicate requests.
        if (position == getItemCount() - 1) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when ObjectUtil.isEmpty reports the list as empty, so size() is only
        // reached for a list with entries.
        return ObjectUtil.isEmpty(mReviews) ? 0 : mReviews.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        protected RatingStarView mRatingStarView;
        protected TextView mRatingTextView;
        protected TextView mRatingDateView;
        protected TextView mRatingTitleView;
        protected TextView mRatingContentView;
        protected TextView mRatingAuthorView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRatingStarView = itemView.findViewById(R.id.review_item_rating_star_view);
            mRatingTextView = itemView.findViewById(R.id.review_item_rating_text);
            mRatingDateView = itemView.findViewById(R.id.review_item_date_text);
            mRatingTitleView = itemView.findViewById(R.id.review_item_title);
            mRatingContentView = itemView.findViewById(R.id.review_item_content);
            mRatingAuthorView = itemView.findViewById(R.id.review_item_author);
        }

        public void bind(final CReview review) {
            // One rating value drives both the star view and its text, which is produced by
            // String.valueOf.
            mRatingStarView.setRating(review.getRating());
            mRatingTextView.setText(String.valueOf(review.getRating()));
            mRatingDateView.setText(review.getDate());
            mRatingTitleView.setText(review.getTitle());
            mRatingContentView.setText(review.getMessage());
            mRatingAuthorView.setText(review.getAuthor());
        }
    }

    /**
     * Implemented by the screen that owns the list, which fetches and appends the next reviews.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
