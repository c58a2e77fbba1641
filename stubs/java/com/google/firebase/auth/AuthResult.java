/*
 * Stand-in for com.google.firebase.auth.AuthResult: the result of a successful sign-in. The app
 * reads the signed-in user from FirebaseAuth.getCurrentUser(), not from here.
 */
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
