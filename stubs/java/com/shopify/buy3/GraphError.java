// Stand-in for com.shopify.buy3.GraphError (Shopify Mobile Buy SDK): the error a failed call reports.
package com.shopify.buy3;

/**
 * Why a call failed: the storefront answered with errors and no data, the call could not be sent, or
 * its answer could not be read.
 */
public class GraphError extends Exception {
    public GraphError(String message) {
        super(message);
    }

    public GraphError(String message, Throwable cause) {
        super(message, cause);
    }
}
