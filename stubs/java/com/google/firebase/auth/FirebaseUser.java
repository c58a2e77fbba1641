/*
 * Stand-in for com.google.firebase.auth.FirebaseUser: the signed-in account of the Firebase Auth
 * stand-in.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String mUid;

    FirebaseUser(String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }
}
