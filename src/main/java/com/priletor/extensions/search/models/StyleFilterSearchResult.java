/*
 * Holds a parsed filter search response: counts, next and previous strings, and scored result
 * entries that each wrap one product.
 */
package com.priletor.extensions.search.models;

import java.util.ArrayList;
import java.util.List;

public class StyleFilterSearchResult {

    public Counts counts;

    public String next;

    public String previous;

    public List<Result> results;

    /**
     * Unwraps each result to its product in list order; a null results list gives an empty list,
     * and a null product is added as null.
     */
    public ArrayList<FilteredProductModel> getProducts() {
        ArrayList<FilteredProductModel> productModels = new ArrayList<>();

        if (results == null) {
            return productModels;
        }

        for (Result result : results) {
            productModels.add(result.product);
        }

        return productModels;
    }

    public class Result {
        public FilteredProductModel product;

        public double score;
    }

    public class Counts {
        public int best_match;

        public int total;
    }
}
