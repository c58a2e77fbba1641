/*
 * Stand-in for com.google.android.gms.wallet (Google Pay): the payment result CartActivity and
 * DataManager read. This stand-in never pays: no PaymentData is ever made, so getFromIntent always
 * answers null and the cart shows its payment error instead of ordering.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * The data of a completed Google Pay payment.
 */
public class PaymentData {

    private PaymentMethodToken mPaymentMethodToken;
    private CardInfo mCardInfo;
    private String mEmail;
    private UserAddress mShippingAddress;

    private PaymentData() {
    }

    /**
     * Always null: no payment is made here, whatever the result intent holds.
     */
    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return mPaymentMethodToken;
    }

    public CardInfo getCardInfo() {
        return mCardInfo;
    }

    public String getEmail() {
        return mEmail;
    }

    public UserAddress getShippingAddress() {
        return mShippingAddress;
    }
}
