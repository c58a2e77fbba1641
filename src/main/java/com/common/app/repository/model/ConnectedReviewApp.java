/*
 * A plain bean: it has the implicit no-argument constructor and a getter and setter pair for each
 * of its five fields. No value is checked, derived or defaulted.
 */
package com.common.app.repository.model;

/**
 * The review app (judge.me or Stamped) connected in the shop settings, kept as JSON.
 */
public class ConnectedReviewApp {
    private String name;
    private String apiKey;
    private String shopUrl;
    private String shopHash;
    /**
     * Starts false, so a new instance reports no connected app until setConnected(true) is called.
     */
    private boolean connected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShopHash() {
        return shopHash;
    }

    public void setShopHash(String shopHash) {
        this.shopHash = shopHash;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
