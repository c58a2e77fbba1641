package com.common.app.service;

/**
 * Told whether the signed-in admin has a preview shop, with its URL and storefront token when it
 * has.
 */
public interface PreviewShopSearchCompleteListener {
    void PreviewShopSearchComplete(boolean previewExists, String shopUrl, String apiKey);
}
