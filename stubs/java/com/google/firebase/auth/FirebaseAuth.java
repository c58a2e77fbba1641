/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth: email/password sign-in against the accounts
 * listed in the class-path resource /firebase-auth.json; other emails and wrong passwords are
 * refused. The signed-in user lives in memory until signOut(). Sign-in and reset tasks complete on the main
 * thread, as Firebase's do.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static final String DATA_FILE = "/firebase-auth.json";
    private static FirebaseAuth sInstance;

    private final Account[] mAccounts;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private FirebaseUser mCurrentUser;

    private FirebaseAuth(Account[] accounts) {
        mAccounts = accounts;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth(loadAccounts());
        }
        return sInstance;
    }

    /**
     * Null while nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public void signOut() {
        mCurrentUser = null;
    }

    /**
     * The email is matched ignoring case, the password exactly. On success the account becomes the
     * current user before the task's listeners run.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account match = null;
        for (Account account : mAccounts) {
            if (account.email.equalsIgnoreCase(email) && account.password.equals(password)) {
                match = account;
            }
        }
        final Account signedIn = match;
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (signedIn == null) {
                    source.setException(new FirebaseException("The email address or password is invalid."));
                    return;
                }
                mCurrentUser = new FirebaseUser(signedIn.uid);
                source.setResult(new AuthResult());
            }
        });
        return source.getTask();
    }

    /**
     * Succeeds for an email of a known account (matched ignoring case), fails for any other. No mail
     * is sent.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        boolean known = false;
        for (Account account : mAccounts) {
            known |= account.email.equalsIgnoreCase(email);
        }
        final boolean found = known;
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    source.setResult(null);
                } else {
                    source.setException(new FirebaseException("There is no user record corresponding to this identifier."));
                }
            }
        });
        return source.getTask();
    }

    private static Account[] loadAccounts() {
        try (InputStream stream = FirebaseAuth.class.getResourceAsStream(DATA_FILE)) {
            if (stream == null) {
                throw new IllegalStateException("Missing Firebase Auth data file " + DATA_FILE);
            }
            return new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), Account[].class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read Firebase Auth data file " + DATA_FILE, e);
        }
    }

    /**
     * One entry of the data file.
     */
    private static final class Account {
        String email;
        String password;
        String uid;
    }
}
