// Stand-in for com.shopify.buy3.RetryHandler (Shopify Mobile Buy SDK): a retry setting (delay and attempts).
package com.shopify.buy3;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A retry setting; no call of this stand-in is repeated, so it keeps neither the delay nor the attempts.
 */
public final class RetryHandler<T> {
    public static final Companion Companion = new Companion();

    private RetryHandler() {
    }

    public static final class Companion {
        private Companion() {
        }

        public <T> RetryHandler<T> build(long delay, TimeUnit unit, Function1<Builder<T>, Unit> configure) {
            configure.invoke(new Builder<>());
            return new RetryHandler<>();
        }
    }

    public static final class Builder<T> {
        public Builder<T> maxAttempts(int maxAttempts) {
            return this;
        }
    }
}
