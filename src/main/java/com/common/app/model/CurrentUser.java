package com.common.app.model;

import com.common.app.PrileTorApp;
import com.common.app.managers.DataManagerHelper;
import com.common.app.utils.NotificationCenter;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;

/**
 * Process-wide holder of the logged-in Shopify customer. The access token (with its expiry), the
 * email and the display name are kept in the user preferences through DataManagerHelper, so a
 * login survives a restart until the token expires. An empty access token means no logged-in
 * customer.
 */
public class CurrentUser {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EXPIRATION = "expiration";
    private static final String KEY_EMAIL = "user_email";
    private static final String KEY_NAME = "user_name";

    private static CurrentUser mInstance;

    private String mAccessToken = "";
    private String mEmail;
    private String mDisplayName;
    private Storefront.MailingAddress mDefaultAddress;
    private ArrayList<Storefront.MailingAddress> mAddresses = new ArrayList<>();

    /**
     * The first call restores the saved login; an expired or missing token leaves a guest.
     */
    public static synchronized CurrentUser getInstance() {
        if (mInstance == null) {
            mInstance = new CurrentUser();
            DataManagerHelper helper = DataManagerHelper.getInstance();
            String token = helper.getUserLocalAccessToken();
            if (ObjectUtil.isNotEmpty(token)) {
                mInstance.mAccessToken = token;
                mInstance.mEmail = helper.getUserLocalEmail();
                mInstance.mDisplayName = helper.getUserLocalName();
            }
        }
        return mInstance;
    }

    /**
     * Logs the customer in with a newly created access token, saves it and tells the app that
     * prices must be redrawn for a customer.
     */
    public static CurrentUser getInstance(Storefront.CustomerAccessToken token) {
        CurrentUser user = getInstance();
        user.mAccessToken = token.getAccessToken();
        DataManagerHelper helper = DataManagerHelper.getInstance();
        helper.saveLocalUserInfo(KEY_TOKEN, user.mAccessToken);
        helper.saveLocalUserInfo(KEY_EXPIRATION, token.getExpiresAt().getMillis());
        NotificationCenter.postPriceRefreshNotification(PrileTorApp.getAppContext());
        return user;
    }

    /**
     * Replaces the customer details with the fetched customer and saves its email and name.
     */
    public static CurrentUser getInstance(Storefront.Customer customer) {
        CurrentUser user = getInstance();
        user.mEmail = customer.getEmail();
        user.mDisplayName = customer.getDisplayName();
        user.mDefaultAddress = customer.getDefaultAddress();
        // Only queries that ask for the addresses carry them.
        if (ObjectUtil.isNotNull(customer.getAddresses())) {
            user.setAddresses(customer.getAddresses());
        }
        DataManagerHelper helper = DataManagerHelper.getInstance();
        helper.saveLocalUserInfo(KEY_EMAIL, user.mEmail);
        helper.saveLocalUserInfo(KEY_NAME, user.mDisplayName);
        return user;
    }

    public boolean isAuthenticated() {
        return !mAccessToken.isEmpty();
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public ArrayList<Storefront.MailingAddress> getAddresses() {
        return mAddresses;
    }

    public Storefront.MailingAddress getDefaultAddress() {
        return mDefaultAddress;
    }

    public void addAddress(Storefront.MailingAddress address) {
        mAddresses.add(address);
    }

    /**
     * Puts the updated address in place of the one with that id, in the list and as default.
     */
    public void updateAddress(String addressId, Storefront.MailingAddress address) {
        for (int i = 0; i < mAddresses.size(); i++) {
            if (mAddresses.get(i).getId().toString().equals(addressId)) {
                mAddresses.set(i, address);
            }
        }
        if (ObjectUtil.isNotNull(mDefaultAddress) && mDefaultAddress.getId().toString().equals(addressId)) {
            mDefaultAddress = address;
        }
    }

    public void setDefaultAddress(Storefront.MailingAddress address) {
        mDefaultAddress = address;
    }

    public void setAddresses(Storefront.MailingAddressConnection addresses) {
        mAddresses.clear();
        for (Storefront.MailingAddressEdge edge : addresses.getEdges()) {
            mAddresses.add(edge.getNode());
        }
    }

    /**
     * Forgets the customer here and in the saved preferences, then tells the app.
     */
    public void logout() {
        mAccessToken = "";
        mEmail = null;
        mDisplayName = null;
        mDefaultAddress = null;
        mAddresses.clear();
        DataManagerHelper.getInstance().resetUserLocalInfo();
        NotificationCenter.postLogoutNotification(PrileTorApp.getAppContext());
    }
}
