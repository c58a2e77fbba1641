/*
 * Stand-in for com.google.android.gms.wallet (Google Pay): the card details of a PaymentData,
 * which this never-paying stand-in never makes.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * The paying card's details.
 */
public class CardInfo {

    private UserAddress mBillingAddress;

    private CardInfo() {
    }

    public UserAddress getBillingAddress() {
        return mBillingAddress;
    }
}
