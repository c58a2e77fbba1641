/*
 * Stand-in for com.google.android.gms.wallet (Google Pay): the payment token of a PaymentData,
 * which this never-paying stand-in never makes.
 */
package com.google.android.gms.wallet;

/**
 * The token a payment processor charges.
 */
public class PaymentMethodToken {

    private String mToken;

    private PaymentMethodToken() {
    }

    public String getToken() {
        return mToken;
    }
}
