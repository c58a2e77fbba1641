package com.common.app.utils.COUNTDOWN;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * Draws the time left ("HH:MM:SS", with "Nd " in front when a day or more is left) and redraws it
 * every second until it reaches zero. The text size and colour come from android:textSize and
 * android:textColor.
 */
public class CountdownView extends View {
    private static final long SECOND = 1000;
    private static final float DEFAULT_TEXT_SIZE_SP = 16f;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mTicker = this::tick;
    /**
     * elapsedRealtime at which the count reaches zero, so clock changes do not move it.
     */
    private long mEndTime;
    private long mRemainTime;
    private long mIntervalMillis;
    private long mLastIntervalRemainTime;
    private OnCountdownIntervalListener mIntervalListener;
    private OnAttachedToWindowListener mAttachedListener;

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    /**
     * Asked, when the view is attached again, for the time left to restart with.
     */
    public interface OnAttachedToWindowListener {
        long onAttached();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute ids must be in ascending order: textSize comes before textColor.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        mTextPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_TEXT_SIZE_SP, getResources().getDisplayMetrics())));
        mTextPaint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Counts down from millis; zero or less shows zero at once.
     */
    public void start(long millis) {
        mEndTime = SystemClock.elapsedRealtime() + millis;
        mLastIntervalRemainTime = Math.max(millis, 0);
        tick();
    }

    /**
     * Calls the listener each time another intervalMillis of the count has passed.
     */
    public void setOnCountdownIntervalListener(long intervalMillis, OnCountdownIntervalListener listener) {
        mIntervalMillis = intervalMillis;
        mIntervalListener = listener;
        mLastIntervalRemainTime = mRemainTime;
    }

    public void setOnAttachedToWindowListener(OnAttachedToWindowListener listener) {
        mAttachedListener = listener;
    }

    public void dynamicShow(DynamicConfig config) {
        DynamicConfig.BackgroundInfo backgroundInfo = config.getBackgroundInfo();
        if (backgroundInfo != null && backgroundInfo.getColor() != null) {
            setBackgroundColor(backgroundInfo.getColor());
        }
    }

    private void tick() {
        removeCallbacks(mTicker);
        int oldLength = getTimeText().length();
        mRemainTime = Math.max(mEndTime - SystemClock.elapsedRealtime(), 0);
        if (mIntervalListener != null && mLastIntervalRemainTime - mRemainTime >= mIntervalMillis) {
            mLastIntervalRemainTime = mRemainTime;
            mIntervalListener.onInterval(this, mRemainTime);
        }
        if (getTimeText().length() != oldLength) {
            requestLayout();
        }
        invalidate();
        if (mRemainTime > 0) {
            // The next tick comes when the shown second changes.
            long untilNextSecond = mRemainTime % SECOND;
            postDelayed(mTicker, untilNextSecond == 0 ? SECOND : untilNextSecond);
        }
    }

    /**
     * The time left, with seconds rounded up so zero shows only at the end.
     */
    String getTimeText() {
        long totalSeconds = (mRemainTime + SECOND - 1) / SECOND;
        long days = totalSeconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d",
                totalSeconds / 3600 % 24, totalSeconds / 60 % 60, totalSeconds % 60);
        return days > 0 ? String.format(Locale.US, "%dd %s", days, time) : time;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAttachedListener != null) {
            start(mAttachedListener.onAttached());
        } else if (mRemainTime > 0) {
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTicker);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        int width = (int) Math.ceil(mTextPaint.measureText(getTimeText())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - textHeight) / 2f - fontMetrics.ascent;
        canvas.drawText(getTimeText(), x, y, mTextPaint);
    }
}
