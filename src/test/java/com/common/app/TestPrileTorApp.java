package com.common.app;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.services.StandInServices;

/**
 * The app as Robolectric runs it (found by name for PrileTorApp). Android runs the manifest's content
 * providers before Application.onCreate and Robolectric runs none, so this does their part first:
 * Firebase's default app, the process lifecycle owner and the Facebook SDK. The device is online, as a
 * phone would be (the extensions' work waits for a validated connection), and the stand-in servers the
 * app's web services reach are started.
 */
public class TestPrileTorApp extends PrileTorApp {

    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        connectNetwork();
        StandInServices.start();
        super.onCreate();
    }

    private void connectNetwork() {
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
