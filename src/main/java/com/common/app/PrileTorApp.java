/*
 * Sets up app-wide services at process start and hands out the application Context through a
 * static field. onCreate stores that Context first, then initializes logging, error handling,
 * image loading, crash reporting, optional Intercom and optional font injection. Last, it
 * registers a process lifecycle observer. It also supplies WorkManager with a custom
 * configuration.
 */
package com.common.app;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.common.app.R;
import com.common.app.lifecycle.AppLifecycleObserver;
import com.common.app.managers.DataManagerHelper;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.block.utility.GlideImageLoadingService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.priletor.common.CommonConstants;
import com.priletor.common.errors.ErrorUtil;
import com.priletor.common.utils.NLogger;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.intercom.android.sdk.Intercom;

import java.util.concurrent.Executors;

import ss.com.bannerslider.Slider;

public class PrileTorApp extends Application implements androidx.work.Configuration.Provider {

    /**
     * Null until onCreate runs; classes such as WishIntegration read it in their constructors.
     */
    static Context mAppContext;

    public static Context getAppContext() {
        return mAppContext;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other init calls, so any of them that reads getAppContext gets a value.
        mAppContext = this;
        CommonConstants.init(this);
        // Logging follows the build's DEBUG flag.
        NLogger.init("PRILETOR", BuildConfig.DEBUG);
        ErrorUtil.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //Initialize Slider Library with Glide Images
        Slider.init(new GlideImageLoadingService(this));

        //Initialize Firebase Crashlytics for logging crashes.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        DataManagerHelper dataHelper = DataManagerHelper.getInstance();
        // Intercom starts only when the data manager reports support, using its key and client id.
        if (dataHelper.isSupportIntercom()) {
            Intercom.initialize(this, dataHelper.getIntercomAPIKey(), dataHelper.getIntercomClientId());
        }

        // The Calligraphy interceptor that applies the default font is installed only when this
        // setting is on.
        if (SettingIntegrationManager.newInstance().isSupportPortrait()) {
            ViewPump.init(
                    ViewPump.builder()
                            .addInterceptor(
                                    new CalligraphyInterceptor(
                                            new CalligraphyConfig.Builder()
                                                    .setDefaultFontPath("fonts/avenir_normal.otf")
                                                    .setFontAttrId(R.attr.fontPath)
                                                    .build()))
                            .build());
        }

        DataManagerHelper.getInstance().isAdminMode();
        // Observes the lifecycle of the whole process, not a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(PrileTorApp.this));
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // WorkManager runs its work on a fixed pool of four threads.
        return new androidx.work.Configuration.Builder()
                .setExecutor(Executors.newFixedThreadPool(4))
                .build();
    }

}
