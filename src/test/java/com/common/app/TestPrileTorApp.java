package com.common.app;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;

import standin.services.StandInServices;

/**
 * The app as Robolectric runs it (found by name for PrileTorApp). Android runs the manifest's content
 * providers before Application.onCreate and Robolectric runs none, so this does their part first:
 * Firebase's default app, the process lifecycle owner and the Facebook SDK. The stand-in servers the
 * app's web services reach are started here too.
 */
public class TestPrileTorApp extends PrileTorApp {

    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        StandInServices.start();
        super.onCreate();
    }
}
