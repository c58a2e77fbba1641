/*
 * Stand-in for com.google.android.gms.identity (Google Pay addresses): the shipping or billing
 * address of a PaymentData, which the never-paying wallet stand-in never makes.
 */
package com.google.android.gms.identity.intents.model;

/**
 * A postal address with the payer's name and phone number.
 */
public class UserAddress {

    private String mName;
    private String mPhoneNumber;
    private String mCompanyName;
    private String mAddress1;
    private String mAddress2;
    private String mLocality;
    private String mAdministrativeArea;
    private String mCountryCode;
    private String mPostalCode;

    private UserAddress() {
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getLocality() {
        return mLocality;
    }

    public String getAdministrativeArea() {
        return mAdministrativeArea;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getPostalCode() {
        return mPostalCode;
    }
}
