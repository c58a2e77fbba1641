package com.common.app.utils;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

/**
 * SpannableStringBuilder that applies the given spans to each piece of text as it is added.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super();
    }

    public Spanny(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            setSpan(span, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Appends the text with every span covering just that text.
     */
    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
