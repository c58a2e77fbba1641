/*
 * Copies a Storefront.Shop into plain strings once, in the constructor, and exposes them only
 * through getters, so an instance never changes after it is built.
 */
package com.common.app.model;

import com.shopify.buy3.Storefront;

/**
 * The shop's name, description, currency, country and policy links, kept as JSON in the shop
 * settings.
 */
public class ShopModel {
    private String mName;
    private String mDescription;
    private String mCurrencyCode;
    private String mCountryCode;
    private String mPrivacyPolicyUrl;
    private String mTermsOfServiceUrl;

    /**
     * Currency and country are read from the shop's payment settings as enum values and turned
     * into strings with toString. A shop with no privacy policy or no terms of service leaves that
     * URL null instead of failing.
     */
    public ShopModel(Storefront.Shop shop) {
        mName = shop.getName();
        mDescription = shop.getDescription();
        mCurrencyCode = shop.getPaymentSettings().getCurrencyCode().toString();
        mCountryCode = shop.getPaymentSettings().getCountryCode().toString();
        mPrivacyPolicyUrl = shop.getPrivacyPolicy() != null ? shop.getPrivacyPolicy().getUrl() : null;
        mTermsOfServiceUrl = shop.getTermsOfService() != null ? shop.getTermsOfService().getUrl() : null;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * ISO 4217 code, e.g. "USD".
     */
    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    /**
     * ISO 3166-1 alpha-2 code, e.g. "US".
     */
    public String getCountryCode() {
        return mCountryCode;
    }

    public String getPrivacyPolicyUrl() {
        return mPrivacyPolicyUrl;
    }

    public String getTermsOfServiceUrl() {
        return mTermsOfServiceUrl;
    }
}
