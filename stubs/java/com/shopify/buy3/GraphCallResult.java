// Stand-in for com.shopify.buy3.GraphCallResult (Shopify Mobile Buy SDK): the outcome handed to enqueue's callback.
package com.shopify.buy3;

/**
 * Outcome of a call: Success with the storefront's answer, or Failure with the error.
 */
public abstract class GraphCallResult<T> {
    private GraphCallResult() {
    }

    public static final class Success<T> extends GraphCallResult<T> {
        private final GraphResponse<T> mResponse;

        Success(GraphResponse<T> response) {
            mResponse = response;
        }

        public GraphResponse<T> getResponse() {
            return mResponse;
        }
    }

    public static final class Failure<T> extends GraphCallResult<T> {
        private final GraphError mError;

        Failure(GraphError error) {
            mError = error;
        }

        public GraphError getError() {
            return mError;
        }
    }
}
