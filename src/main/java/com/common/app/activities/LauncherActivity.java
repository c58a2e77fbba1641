/*
 * Splash screen that reads optional deep-link extras, runs a forced-update check when settings
 * require one, then loads the shop and its catalogue data before opening the next screen. Control
 * runs from onCreate through checkVersionNStart to either updateApp or startApp, and startApp
 * either opens the deep-link target at once or calls loadShop. LoadShopCallbackImpl reads the shop
 * settings, and the block-setting read reports back to onFirebaseResponse. That callback starts
 * the first collection load, and each finished batch then comes back through
 * onMultiRequestResponse, which chains the next load until loading is done or nothing is left,
 * then calls openNextActivity.
 */
package com.common.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.app.R;
import com.common.app.lifecycle.AppUpdateHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.repository.SettingManager;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.common.app.utils.ToastFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.priletor.common.errors.ErrorUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

/**
 * checkUpdate
 * fetching NetworkData
 * start FeaturedActivity
 */
// Splash and Launch
public class LauncherActivity extends BaseActivity implements FirebaseCallBack, BaseMultiCallback {
    /**
     * Created only in updateApp, so it stays null when no update runs; onDestroy checks for that
     * before releasing it.
     */
    private InAppUpdateManager mInAppUpdateManager;
    // note: deeplink
    private String targetType;
    /**
     * Filled together with targetType, and only when the launching intent carries "target_type";
     * it can still be null if "target_id" was not sent.
     */
    private String targetId;
    /**
     * Request code handed to the in-app update builder to identify its update flow.
     */
    private final int UPDATE_REQUEST_CODE = 2020;
    /**
     * Shared by both data callbacks: it is set as soon as the collection-list collections are
     * requested, so the chain in onMultiRequestResponse moves on to products instead of requesting
     * them again.
     */
    private boolean isFetchedLightCollectionListInCollections = false;
    public LauncherActivity() {
    }

    /**
     * Explicit intent with no extras, so a launch through it has no deep-link target and ends at
     * FeaturedActivity once loading finishes.
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LauncherActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // DeepLink
        Intent intent = getIntent();
        // Both extras are read only when "target_type" is present; without it both fields stay
        // null and startApp takes the normal loading path.
        if (intent.hasExtra("target_type")) {
            targetType = intent.getStringExtra("target_type");
            targetId = intent.getStringExtra("target_id");
            NLogger.i("target type:" + targetType + ", id:" + targetId);
        }

        // The rest of the launch starts here and is decided by the forced-update setting.
        checkVersionNStart();
    }

    @Override
    protected void onDestroy() {
        // Releases the update manager only if updateApp built one.
        if (mInAppUpdateManager != null) {
            mInAppUpdateManager.onDestroy();
        }
        super.onDestroy();
    }

    private void checkVersionNStart() {

        // /////////////////////////////////////////////////////
        // check force version update
        // /////////////////////////////////////////////////////
        if (!SettingManager.newInstance().shouldForceUpdate()) {
            // start app
            startApp();
            NLogger.i("no update needed");
            return;
        }
        // Reached only when settings demand a forced update; whether one is actually available is
        // still asked of AppUpdateHelper.
        NLogger.i("update needed");

        // need update
        AppUpdateHelper.checkUpdate(mContext, new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean availableUpdate) {
                // A null result counts the same as false, and both start the app without updating.
                // An exception from updateApp also falls back to startApp, so the launch never
                // stops at this step.
                if (availableUpdate != null && availableUpdate) {
                    // start update
                    try {
                        updateApp();
                    } catch (Exception e) {
                        NLogger.e(e);
                        startApp();
                    }
                } else {
                    // no update available
                    startApp();
                }
            }
        });
    }

    /**
     * Builds an immediate-mode update manager that resumes stalled updates, then starts the check.
     * Errors reported by the handler, or thrown while building, fall back to startApp.
     */
    private void updateApp() {
        try {
            // /////////////////////////////
            // Create the default instance
            // 2020 - request code
            // /////////////////////////////
            mInAppUpdateManager = InAppUpdateManager.Builder(this, UPDATE_REQUEST_CODE)
                    .resumeUpdates(true) // Resume the update, if the update was stalled
                    .mode(Constants.UpdateMode.IMMEDIATE)
                    .handler(new InAppUpdateManager.InAppUpdateHandler() {
                        @Override
                        public void onInAppUpdateError(int code, Throwable error) {
                            // Handle the error
                            NLogger.e("code: " + code, error);
                            startApp();
                        }

                        @Override
                        public void onInAppUpdateStatus(InAppUpdateStatus status) {
                            // Status changes are only logged; nothing here continues the launch.
                            NLogger.i("InAppUpdateStatus: " + status);
                        }
                    });
            mInAppUpdateManager.checkForAppUpdate();
        } catch (Exception e) {
            NLogger.e(e);
            startApp();
        }
    }

    /**
     * A deep link opens its target directly only when this activity is not the task root, meaning
     * another activity already sits below it in the task. At the task root, or with no target, the
     * shop is loaded first. For example, targetType "product" at the task root goes through
     * loadShop, and openNextActivity still opens that product once loading ends.
     */
    private void startApp() {
        // note: deeplink
        if (ObjectUtil.isNotEmpty(targetType) && !isTaskRoot()) {
            // if there's deeplink
            openNextActivity();
        } else {
            // /////////////////////////////////////////////////////
            // check: admin mode
            // /////////////////////////////////////////////////////
            if (DataManagerHelper.getInstance().isAdminMode()) {
                loadShop();
            } else {
                // start app
                loadShop();
            }
        }
    }

    /**
     * Called by the block-setting read started in LoadShopCallbackImpl. A non-200 code shows a
     * generic error and the launch goes no further. In light collection mode, known collection ids
     * are loaded first; if there are none, the collection-list collections are loaded instead and
     * the flag is set. Outside that mode, collection ids are loaded even when the set is empty.
     */
    @Override
    public void onFirebaseResponse(int responseCode) {
        if (responseCode != 200) {
            showToastError(ErrorUtil.getErrorString(ErrorUtil.ERROR_GENERIC));
            return;
        }

        DataManager mAccessor = DataManager.getInstance();
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
        // light collection mode - fetch ids from /collection_list and then fetch lightCollection data
        if (dataManagerHelper.supportLightCollectionMode()) {
            if (dataManagerHelper.getUniqueCollectionIds().size() > 0) {
                // fetch collections from CollectionIds
                mAccessor.load_collections(true, dataManagerHelper.getUniqueCollectionIds(), this);
            } else {
                mAccessor.load_collections_in_collectionList(true, dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                // Set right after the request so the later callbacks do not ask for these
                // collections again.
                isFetchedLightCollectionListInCollections = true;
            }

        } else {
            // collection
            mAccessor.load_collections(true, dataManagerHelper.getUniqueCollectionIds(), this);
        }
    }

    /**
     * Shows the message only; no further loading is started.
     */
    @Override
    public void onFirebaseFailure(String errorMsg) {
        showToastError(errorMsg);
    }

    /**
     * Each finished batch lands here. A non-200 code returns without any message, and isDone opens
     * the next screen. Otherwise the next load is chosen. For example, in light mode with ids in
     * both sets: the collections finish with the flag false, so the collection-list collections
     * are requested and the flag is set. The next call skips to products, or opens the next screen
     * when there are no product ids.
     */
    @Override
    public void onMultiRequestResponse(int responseCode, boolean isDone) {
        if (responseCode != 200) {
            return;
        }

        if (isDone) {
            openNextActivity();
        } else {
            DataManager mAccessor = DataManager.getInstance();
            DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
            if (dataManagerHelper.supportLightCollectionMode()) {
                if (dataManagerHelper.getUniqueCollectionIdsInCollectionList().size() > 0 && !isFetchedLightCollectionListInCollections) {
                    mAccessor.load_collections_in_collectionList(true, dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                    isFetchedLightCollectionListInCollections = true;
                } else {
                    if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                        // Load with unique product ids
                        mAccessor.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
                    } else {
                        openNextActivity();
                    }
                }
            } else {
                if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                    // Load with unique product ids
                    mAccessor.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
                } else {
                    openNextActivity();
                }
            }
        }
    }

    /**
     * Collection and product targets open through OpenViewHelper, and this activity finishes so it
     * is removed from the back stack. Any other value, including null, starts FeaturedActivity
     * without finishing this activity.
     */
    private void openNextActivity() {
        if ("collection".equals(targetType)) {
            OpenViewHelper.openCollection(mContext, targetId, false, true);
            finish();
        } else if ("product".equals(targetType)) {
            OpenViewHelper.openProduct(mContext, targetId, null, true);
            finish();
        } else {
            startActivity(FeaturedActivity.newIntent(mContext));
        }
    }

    /**
     * Shows the error; the chain of loads stops here.
     */
    @Override
    public void onMultiRequestFailure(String errorMsg) {
        showToastError(errorMsg);
    }

    // /////////////////////////////////////////////////////////
    // Call
    // /////////////////////////////////////////////////////////
    public void loadShop() {
        // The data manager's database instance is set before the shop request. The result goes to
        // LoadShopCallbackImpl, with this activity as the FirebaseCallBack that later receives the
        // block-setting result.
        DataManager dataManager = DataManager.getInstance();
        dataManager.setDBInstance();
        dataManager.requestShop(new LoadShopCallbackImpl(mContext, this));
    }

    // /////////////////////////////////////////////////////////
    // Callback
    // /////////////////////////////////////////////////////////
    static class LoadShopCallbackImpl implements BaseCallback {
        /**
         * Used only to show error toasts.
         */
        private Context mContext;
        /**
         * Receives the block-setting result; in loadShop this is the activity itself.
         */
        private FirebaseCallBack mFirebaseCallBack;

        public LoadShopCallbackImpl(Context context, FirebaseCallBack firebaseCallBack) {
            this.mContext = context;
            this.mFirebaseCallBack = firebaseCallBack;
        }

        /**
         * A non-200 code is routed to onFailure with the generic error text. On success the device
         * is subscribed to an FCM topic for the shop domain, and the settings are read.
         */
        @Override
        public void onResponse(int responseCode) {
            if (responseCode != 200) {
                onFailure(ErrorUtil.getErrorString(ErrorUtil.ERROR_GENERIC));
                return;
            }

            // Path accessor
            DataManager dataAccessor = DataManager.getInstance();

            DataManagerHelper.getInstance().subscribeFCMTopic(GraphClientManager.SHOP_DOMAIN);

            dataAccessor.read_shopify_setting(GraphClientManager.SHOP_DOMAIN);
            // Multi-page support decides which block-setting reader is used. Only that read
            // carries the callback; the shop setting and UX design reads are started without one.
            if (SettingIntegrationManager.newInstance().isSupportMultiPage()) {
                dataAccessor.read_ux_block_setting_as_multi_page(GraphClientManager.SHOP_DOMAIN, mFirebaseCallBack);
            } else {
                dataAccessor.read_ux_block_setting(GraphClientManager.SHOP_DOMAIN, mFirebaseCallBack);
            }
            dataAccessor.read_ux_design(GraphClientManager.SHOP_DOMAIN);
        }

        @Override
        public void onFailure(String message) {
            ToastFactory.error(mContext, message);
        }
    }

    /**
     * On a 200 code it starts FeaturedActivity from the stored context; any other code shows a
     * generic error toast.
     */
    static class RequestCollectionCallBackImpl implements BaseCallback {
        private Context mContext;

        public RequestCollectionCallBackImpl(Context context) {
            this.mContext = context;
        }

        @Override
        public void onResponse(int responseCode) {
            if (responseCode != 200) {
                onFailure(ErrorUtil.getErrorString(ErrorUtil.ERROR_GENERIC));
                return;
            }

            // start featured activity
            mContext.startActivity(FeaturedActivity.newIntent(mContext));
        }

        @Override
        public void onFailure(String message) {
            ToastFactory.error(mContext, message);
        }

    }



}
