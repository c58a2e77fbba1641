// Stand-in for com.shopify.buy3.RetryHandler (Shopify Mobile Buy SDK): a retry setting (delay and attempts).
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * How often and how far apart a failed call may be repeated.
 */
public final class RetryHandler<T> {
    public static final Companion Companion = new Companion();

    private final long mDelayMs;
    private final int mMaxAttempts;

    private RetryHandler(long delayMs, int maxAttempts) {
        mDelayMs = delayMs;
        mMaxAttempts = maxAttempts;
    }

    public static final class Companion {
        private Companion() {
        }

        public <T> RetryHandler<T> build(long delay, TimeUnit unit, Function1<Builder<T>, Unit> configure) {
            Builder<T> builder = new Builder<>();
            configure.invoke(builder);
            return new RetryHandler<>(unit.toMillis(delay), builder.mMaxAttempts);
        }
    }

    public static final class Builder<T> {
        private int mMaxAttempts = 1;

        public Builder<T> maxAttempts(int maxAttempts) {
            mMaxAttempts = maxAttempts;
            return this;
        }
    }
}
