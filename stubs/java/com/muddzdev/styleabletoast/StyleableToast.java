/*
 * Stand-in for com.muddzdev.styleabletoast: the styled toast that ToastFactory builds (text, text
 * and background colours, corner radius, optional gravity and length).
 */
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast drawn as a rounded, coloured box around its text.
 */
public final class StyleableToast {

    private StyleableToast() {
    }

    /**
     * Collects the style, then shows the toast. Without gravity the toast keeps the platform's
     * default position; without length it stays for Toast.LENGTH_LONG.
     */
    public static class Builder {
        private final Context mContext;
        private String mText;
        private int mTextColor = Color.WHITE;
        private int mBackgroundColor = Color.DKGRAY;
        private int mCornerRadius;
        private int mGravity;
        private int mLength = Toast.LENGTH_LONG;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Builder textColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * @param cornerRadius radius in pixels
         */
        public Builder cornerRadius(int cornerRadius) {
            mCornerRadius = cornerRadius;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder length(int length) {
            mLength = length;
            return this;
        }

        public void show() {
            GradientDrawable background = new GradientDrawable();
            background.setColor(mBackgroundColor);
            background.setCornerRadius(mCornerRadius);

            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            TextView textView = new TextView(mContext);
            textView.setText(mText);
            textView.setTextColor(mTextColor);
            textView.setBackground(background);
            textView.setPadding(padding * 2, padding, padding * 2, padding);

            Toast toast = Toast.makeText(mContext, mText, mLength);
            toast.setView(textView);
            if (mGravity != 0) {
                toast.setGravity(mGravity, 0, 0);
            }
            toast.show();
        }
    }
}
