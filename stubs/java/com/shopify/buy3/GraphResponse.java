// Stand-in for com.shopify.buy3.GraphResponse (Shopify Mobile Buy SDK): the data and errors of one answer.
package com.shopify.buy3;

import com.shopify.graphql.support.Error;

import java.util.List;

/**
 * A storefront answer: the data read into the response type and the GraphQL errors sent with it.
 */
public final class GraphResponse<T> {
    private final T mData;
    private final List<Error> mErrors;

    GraphResponse(T data, List<Error> errors) {
        mData = data;
        mErrors = errors;
    }

    public T getData() {
        return mData;
    }

    public List<Error> getErrors() {
        return mErrors;
    }

    public boolean getHasErrors() {
        return !mErrors.isEmpty();
    }

    /** The error messages, one a line. */
    public String getFormattedErrorMessage() {
        StringBuilder text = new StringBuilder();
        for (Error error : mErrors) {
            if (text.length() > 0) text.append('\n');
            text.append(error.message());
        }
        return text.toString();
    }
}
