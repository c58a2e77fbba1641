package com.priletor.common.model;

/**
 * Marker for the app's displayable models (products, collections, orders, search results), so
 * lists and analytics can take any of them.
 */
public interface Modelable {
}
