/*
 * Draws five stars from one shared path and fills each star with the part of the rating above its
 * index. Touch can set a whole-star rating. onMeasure sizes the view from an exact height or a
 * 16dp default. getStarSize fits the stars into the laid-out bounds, and onDraw rebuilds the path
 * only when that size changes. onTouchEvent maps a touch to a star with the same step as onDraw.
 */
package com.priletor.common.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of five stars showing a rating from 0 to 5; a fraction fills that part of a star
 * (4.5 shows four and a half stars). When the view is clickable (android:clickable="true"),
 * touching it sets a whole-star rating from 1 to 5.
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;

    private static final int DEFAULT_STAR_SIZE_DP = 16;
    /**
     * The gap is this share of the star size, so five stars and four gaps span 5.8 star sizes.
     */
    private static final float GAP_RATIO = 0.2f;
    private static final int FILLED_COLOR = 0xFFFFB300;
    private static final int EMPTY_COLOR = 0xFFD6D6D6;

    private float mRating;
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * Stays 0 until the first build, so the first draw with a positive size always builds the
     * path.
     */
    private float mPathStarSize;

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFilledPaint.setColor(FILLED_COLOR);
        mEmptyPaint.setColor(EMPTY_COLOR);
    }

    /**
     * Sets the rating, kept within 0 and 5, and redraws.
     */
    public void setRating(float rating) {
        mRating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            starSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        } else {
            // With no exact height, the star size is 16dp in pixels, for example 32px at density
            // 2.0.
            starSize = Math.round(DEFAULT_STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        }
        // With 32px stars this gives 32 * 5.8 = 185.6, rounded to 186, plus the horizontal
        // padding.
        int width = Math.round(starSize * (STAR_COUNT + (STAR_COUNT - 1) * GAP_RATIO))
                + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Stars are as tall as the content height allows, and narrower when the width is short.
     */
    private float getStarSize() {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The result is clamped to 0 so large padding gives no star rather than a negative size.
        // For 300px of content width and 40px of height, it is min(40, 300 / 5.8 ≈ 51.7) = 40.
        return Math.max(0f, Math.min(contentHeight, contentWidth / (STAR_COUNT + (STAR_COUNT - 1) * GAP_RATIO)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getStarSize();
        if (size <= 0) {
            return;
        }
        if (size != mPathStarSize) {
            buildStarPath(size);
        }
        float step = size * (1 + GAP_RATIO);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * step;
            // With a rating of 3.4, stars 0 to 2 get 1, star 3 gets about 0.4 and star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, mRating - i));

            canvas.save();
            canvas.translate(left, getPaddingTop());
            // The empty star is drawn whole and the filled one is clipped over it, so a
            // part-filled star splits vertically between the two paints.
            canvas.drawPath(mStarPath, mEmptyPaint);
            if (fill > 0f) {
                canvas.clipRect(0f, 0f, size * fill, size);
                canvas.drawPath(mStarPath, mFilledPaint);
            }
            canvas.restore();
        }
    }

    /**
     * A five-pointed star filling a square of the given size, point up.
     */
    private void buildStarPath(float size) {
        mStarPath.reset();
        float center = size / 2f;
        float outer = size / 2f;
        // The ten corners alternate between the outer radius and 0.4 of it, every 36 degrees,
        // starting at -90 degrees, which is the top point.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? outer : inner;
            float x = center + (float) (radius * Math.cos(angle));
            float y = center + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
        mPathStarSize = size;
    }

    /**
     * While clickable, a touch sets the rating to the star under it (1 to 5).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not clickable or is disabled, View's default handling takes the touch
        // and the rating is left as it is.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float size = getStarSize();
        if (size <= 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float step = size * (1 + GAP_RATIO);
                // A touch in a gap counts toward the star on its left. With 40px stars the step is
                // 48, so x = 100 past the padding gives 100 / 48 = 2, which is star 3. Positions
                // before the first star or past the last are clamped to 1 and 5 on the next line.
                int star = (int) ((event.getX() - getPaddingLeft()) / step) + 1;
                setRating(Math.max(1, Math.min(STAR_COUNT, star)));
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }
}
