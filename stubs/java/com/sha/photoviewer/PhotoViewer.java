/*
 * Stand-in for com.sha.photoviewer (full-screen photo viewer): a full-screen dialog paging through
 * the image list by swipe, starting at the given index, with the given page margin and
 * background, and closed by a vertical fling when swipe-to-dismiss is on.
 */
package com.sha.photoviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sha.photoviewer.listener.ImageLoader;

/**
 * Entry point: build(...) the viewer, set it up, then show() it.
 */
public final class PhotoViewer {

    private PhotoViewer() {
    }

    public static Builder build(Context context, String[] images, ImageLoader imageLoader) {
        return new Builder(context, images, imageLoader);
    }

    /**
     * Settings of one viewer.
     */
    public static class Builder {
        private final Context mContext;
        private final String[] mImages;
        private final ImageLoader mImageLoader;
        private int mStartIndex;
        private int mPhotoMargin;
        private int mBackgroundColor = Color.BLACK;
        private boolean mCanSwipeToDismiss;

        Builder(Context context, String[] images, ImageLoader imageLoader) {
            mContext = context;
            mImages = images;
            mImageLoader = imageLoader;
        }

        public Builder startAtIndex(int index) {
            mStartIndex = index;
            return this;
        }

        /**
         * Space between neighbouring photos, from a dimension resource.
         */
        public Builder setPhotoMargin(Context context, int dimenRes) {
            mPhotoMargin = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder setCanSwipeToDismiss(boolean canSwipeToDismiss) {
            mCanSwipeToDismiss = canSwipeToDismiss;
            return this;
        }

        public void show() {
            new ViewerDialog(this).show();
        }
    }

    /**
     * The full-screen dialog holding the photo pager.
     */
    private static class ViewerDialog extends Dialog {
        private static final float MIN_DISMISS_VELOCITY = 1000f;

        private final boolean mCanSwipeToDismiss;
        private final GestureDetector mGestureDetector;

        ViewerDialog(final Builder builder) {
            super(builder.mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            mCanSwipeToDismiss = builder.mCanSwipeToDismiss;

            ViewPager pager = new ViewPager(builder.mContext);
            pager.setBackgroundColor(builder.mBackgroundColor);
            pager.setPageMargin(builder.mPhotoMargin);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return builder.mImages.length;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    FrameLayout page = new FrameLayout(container.getContext());
                    ImageView imageView = new ImageView(container.getContext());
                    page.addView(imageView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ProgressBar progressBar = new ProgressBar(container.getContext());
                    page.addView(progressBar, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    builder.mImageLoader.load(builder.mImages[position], imageView, position, progressBar);
                    container.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(builder.mStartIndex, false);
            setContentView(pager);

            mGestureDetector = new GestureDetector(builder.mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityY) > Math.abs(velocityX) && Math.abs(velocityY) > MIN_DISMISS_VELOCITY) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
            if (mCanSwipeToDismiss && mGestureDetector.onTouchEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
