/*
 * Stand-in for com.synnapps.carouselview (image carousel): a ViewPager showing one page per page
 * count, each from the ViewListener or an ImageView filled by the ImageListener, paged by swipe,
 * by setCurrentItem and by itself every few seconds until stopCarousel, with a row of page dots
 * at the indicator gravity and taps reported to the ImageClickListener with the page index.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Carousel of pages. The page count is set first; the pages are (re)built when a ViewListener or
 * ImageListener is set, from the one set last.
 */
public class CarouselView extends FrameLayout {

    private static final long SLIDE_INTERVAL_MS = 3500;
    private static final int DOT_SIZE_DP = 7;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private int mPageCount;
    private ViewListener mViewListener;
    private ImageListener mImageListener;
    private ImageClickListener mImageClickListener;
    private boolean mAutoPlay = true;

    /** Moves to the next page (after the last, back to the first) and schedules itself again. */
    private final Runnable mSlideRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, SLIDE_INTERVAL_MS);
            }
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Number of pages the next ViewListener or ImageListener builds.
     */
    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    public void setViewListener(ViewListener viewListener) {
        mViewListener = viewListener;
        mImageListener = null;
        buildPages();
    }

    public void setImageListener(ImageListener imageListener) {
        mImageListener = imageListener;
        mViewListener = null;
        buildPages();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }

    /**
     * Where the page dots sit in the carousel, e.g. Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM.
     */
    public void setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        if (params.gravity != gravity) {
            params.gravity = gravity;
            mIndicator.setLayoutParams(params);
        }
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    /**
     * Stops paging by itself; swipes and setCurrentItem still page.
     */
    public void stopCarousel() {
        mAutoPlay = false;
        removeCallbacks(mSlideRunnable);
    }

    private void buildPages() {
        removeCallbacks(mSlideRunnable);
        mViewPager.setAdapter(new PageAdapter(mPageCount));

        mIndicator.removeAllViews();
        if (mPageCount > 1) {
            for (int i = 0; i < mPageCount; i++) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(Color.WHITE);
                View dotView = new View(getContext());
                dotView.setBackground(dot);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(DOT_SIZE_DP), dp(DOT_SIZE_DP));
                params.setMargins(dp(3), 0, dp(3), 0);
                mIndicator.addView(dotView, params);
            }
            selectDot(mViewPager.getCurrentItem());
        }
        if (mAutoPlay) {
            postDelayed(mSlideRunnable, SLIDE_INTERVAL_MS);
        }
    }

    /** The current page's dot is opaque, the others half transparent. */
    private void selectDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mSlideRunnable);
        if (mAutoPlay) {
            postDelayed(mSlideRunnable, SLIDE_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSlideRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Builds the pages; the count is fixed when the listener is set.
     */
    private class PageAdapter extends PagerAdapter {
        private final int mCount;

        PageAdapter(int count) {
            mCount = (mViewListener != null || mImageListener != null) ? count : 0;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page;
            if (mViewListener != null) {
                page = mViewListener.setViewForPosition(position);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageListener.setImageForPosition(position, imageView);
                page = imageView;
            }
            page.setOnClickListener(v -> {
                if (mImageClickListener != null) {
                    mImageClickListener.onClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
