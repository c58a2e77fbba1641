/*
 * Shows the app's main screen, a RecyclerView of content blocks that are either taken from the
 * block list already cached in DataManagerHelper or fetched anew. A fresh fetch starts with
 * read_ux_block_setting and continues through onFirebaseResponse and onMultiRequestResponse:
 * collections are requested first, then collection-list collections and products, and refreshPage
 * rebinds the list once nothing is left to load. When multi-page is enabled, each selected tab
 * stores its index in mCurrentPageIndex and reloads that page through changedPage. The class also
 * fills the drawer header, registers the user with Intercom and forces a login when settings
 * demand it. With B2B prices enabled, three receivers are registered and removed in lifecycle
 * pairs: price and logout in create/destroy, login in start/stop.
 */
package com.common.app.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.activities.LauncherActivity;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.block.adapter.FeaturedBlockItemAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.NotificationCenter;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.priletor.common.errors.ErrorUtil;
import com.priletor.common.utils.ActionBarUtil;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.util.ArrayList;

/**
 * Loading featured activity - Main block-view is here
 * using recyclerview + adapter
 */
public class FeaturedActivity extends BaseMenuActivity implements FirebaseCallBack,
        BaseMultiCallback, BaseCallback {
    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String MULTI_PAGE_POSITION = "multi_page_position";
    /**
     * Same value as the platform's Activity.RESULT_CANCELED.
     */
    public static final int RESULT_CANCELLED = 0;
    /**
     * Same value as the platform's Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;
    private RecyclerView mRecyclerView;
    FeaturedBlockItemAdapter mFeaturedBlockListAdapter;
    LinearLayoutManager mFeaturedBlockLayoutManager;
    private TabLayout mMultiPageLayout;
    /**
     * Index of the selected multi-page tab, used as the page argument for every page load; it is
     * restored before setupMultiPageControllerIfNecessary runs so the restored tab is the one
     * selected.
     */
    private int mCurrentPageIndex = 0;
    /**
     * These receivers are created only when B2B prices are supported and stay null otherwise;
     * every register and unregister call checks the same setting.
     */
    private BroadcastReceiver loginHandler;
    private BroadcastReceiver priceRefreshHandler;
    private BroadcastReceiver logoutPriceRefreshHandler;
    private final DataManager dataManager = DataManager.getInstance();
    private final DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
    /**
     * Keeps collection-list collections to one request per page load in light mode; changedPage
     * clears it and each request for them sets it.
     */
    private boolean isFetchedLightCollectionListInCollectionList = false;

    public static void open(Context context) {
        Intent i = newIntent(context);
        context.startActivity(i);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, FeaturedActivity.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tab index is put into the bundle before super so it is saved with the rest of the
        // instance state.
        outState.putInt(MULTI_PAGE_POSITION, mCurrentPageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_featured);

        if (savedInstanceState != null) {
            mCurrentPageIndex = savedInstanceState.getInt(MULTI_PAGE_POSITION, 0);
        }
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setActionbarColor();

        // With the title set to an empty string below, the shop logo loaded into the toolbar image
        // stands in for a text title.
        GlideUtil.load(mContext, CommonUtils.getLogoImage(), (ImageView) findViewById(R.id.shop_logo_image), ImageView.ScaleType.CENTER_INSIDE, R.color.transparent);
        ActionBarUtil.setActionBarTitle(getSupportActionBar(), "", false);

        // Setup multi page if necessary
        setupMultiPageControllerIfNecessary();

        //Add whole sale observer
        addWholeSaleObserverIfNecessaryOnCreate();

        // Init navigation bar drawer
        initNavigation();

        // init block recycler view
        mRecyclerView = findViewById(R.id.featured_recycle);
        mFeaturedBlockLayoutManager = new LinearLayoutManager(this);
        // The layout manager is kept in a field because refreshPage scrolls it back to the top
        // after each page change.
        ViewUtil.initRecyclerView(mRecyclerView, mFeaturedBlockLayoutManager);
        // Blocks already cached in the shared helper singleton; when it holds some, they are shown
        // without a network request.
        final ArrayList<Object> block = DataManagerHelper.getInstance().getBlocks();

        // Every path below either hides this view in bindBlocks or hides it from a callback once
        // loading ends.
        showLoadingView();
        // Whatever savedInstanceState is, the outcome depends only on the cache: empty or null
        // blocks go to read_ux_block_setting, a non-empty list is bound at once.
        if (ObjectUtil.isNotNull(savedInstanceState) && ObjectUtil.isEmpty(block)) {
            dataManager.read_ux_block_setting(GraphClientManager.SHOP_DOMAIN, this);
        } else {
            if (ObjectUtil.isNotEmpty(block)) {
                bindBlocks(block);
            } else {
                dataManager.read_ux_block_setting(GraphClientManager.SHOP_DOMAIN, this);
            }
        }

        //Load Intercom module
        loadInterComModule();

        // When login is forced and nobody is signed in, LoginActivity opens over this screen; this
        // activity still finishes creating and loading underneath it.
        if (SettingIntegrationManager.newInstance().isSupportForcedLogin() && !CurrentUser.getInstance().isAuthenticated()) {
            Intent i = new Intent(FeaturedActivity.this, LoginActivity.class);
            i.putExtra("SOURCE", true);
            i.putExtra("forcedLogin", true);
            startActivity(i);
        }
    }

    /**
     * @param block: get block to bind data into adapter
     */
    private void bindBlocks(ArrayList<Object> block) {
        // Creates a new adapter each time, replacing any adapter already set; refreshPage instead
        // updates the existing adapter in place.
        hideLoadingView();
        mFeaturedBlockListAdapter = new FeaturedBlockItemAdapter(this, block);
        mRecyclerView.setAdapter(mFeaturedBlockListAdapter);
    }

    /**
     * Finishes every activity in the task and starts LauncherActivity before System.exit ends the
     * process, so every singleton's state is rebuilt on the next start.
     */
    private void restartApp() {
        finishAffinity();
        Intent mStartActivity = new Intent(FeaturedActivity.this, LauncherActivity.class);
        startActivity(mStartActivity);
        System.exit(0);
    }

    /**
     * Load interCom module on Main screen and setting include Login information
     */
    private void loadInterComModule() {
        // Nothing below runs when Intercom is not enabled.
        if (!dataManagerHelper.isSupportIntercom()) {
            return;
        }

        // In admin mode no user is registered, but the launcher visibility step further down still
        // runs.
        if (!DataManagerHelper.getInstance().isAdminMode()) {
            CurrentUser user = CurrentUser.getInstance();
            //Add name and email address into Intercom
            if (user.isAuthenticated()) {
                // With no display name yet, user information is fetched first; the callback then
                // reads name and email from CurrentUser, whatever responseCode it got.
                if (ObjectUtil.isEmpty(user.getDisplayName())) {
                    dataManager.getUserInformationForLoggedInUser(user.getAccessToken(), new BaseCallback() {
                        @Override
                        public void onResponse(int responseCode) {
                            UserAttributes userAttributes = new UserAttributes.Builder()
                                    .withName(CurrentUser.getInstance().getDisplayName())
                                    .withEmail(CurrentUser.getInstance().getEmail())
                                    .build();
                            Intercom.client().updateUser(userAttributes);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            NLogger.e("failed to load intercom module\n" + errorMessage);
                        }
                    });
                } else {
                    UserAttributes userAttributes = new UserAttributes.Builder()
                            .withName(CurrentUser.getInstance().getDisplayName())
                            .withEmail(CurrentUser.getInstance().getEmail())
                            .build();
                    Intercom.client().updateUser(userAttributes);
                }
            } else {
                // Users who are not signed in are registered with Intercom as unidentified.
                Intercom.client().registerUnidentifiedUser();
            }
        }

        // With the 'always' setting the launcher is made visible outright; otherwise it is made
        // visible only when there are unread conversations. Nothing here hides it.
        if (dataManagerHelper.shouldShowIntercomInMain()) {
            if (dataManagerHelper.shouldShowIntercomInMainAlways()) {
                Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
            } else {
                if (Intercom.client().getUnreadConversationCount() > 0) {
                    Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and consumes the press.
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
            return;
        }

        super.onBackPressed();
        // finishAffinity after the default handling closes every activity in the task, so Back on
        // this screen leaves the app rather than returning to earlier screens.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge is refreshed each time the screen comes back to the foreground.
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;
    }

    @Override
    protected void initDrawer() {
        // Looks up the drawer, fills its header through updateUI and then hands the navigation
        // menu to initMenuOptions.
        mDrawer = findViewById(R.id.drawer_layout);
        NavigationView drawer = mDrawer.findViewById(R.id.drawer_options_container);
        updateUI();
        Menu menu = drawer.getMenu();
        initMenuOptions(menu);
    }

    /**
     * Update FeaturedActivity layout drawer menu buttons
     */
    private void updateUI() {
        // create user log out preview
        this.runOnUiThread(() -> {
            // mDrawer can still be null when this runs before initDrawer has assigned it.
            if (null == mDrawer) {
                mDrawer = findViewById(R.id.drawer_layout);
            }

            final NavigationView drawer = mDrawer.findViewById(R.id.drawer_options_container);
            final View headerView = drawer.getHeaderView(0);
            headerView.setBackgroundColor(CommonUtils.getPrimaryColor());

            final TextView tvEmail = headerView.findViewById(R.id.sidemenu_email);
            final Button btnLogInOut = drawer.findViewById(R.id.logInOut);

            //Init language change button onClick event
            ImageView ivLanguage = headerView.findViewById(R.id.sidemenu_language);
            // The language icon opens the system locale settings instead of switching language
            // inside the app.
            if (ivLanguage != null) {
                ivLanguage.setOnClickListener(view -> {
                    Intent myIntent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                    startActivity(myIntent);
                });
            }

            ImageView ivNotification = headerView.findViewById(R.id.sidemenu_notification);
            if (ivNotification != null) {
                // The notification icon opens NotificationsActivity only when the notification
                // center is supported; otherwise it is removed from the layout.
                if (SettingIntegrationManager.newInstance().isSupportNotificationCenter()) {
                    ivNotification.setOnClickListener(v -> startActivity(NotificationsActivity.newIntent(FeaturedActivity.this.mContext)));
                } else {
                    ivNotification.setVisibility(View.GONE);
                }
            }

            // update log in, log out
            if (DataManagerHelper.getInstance().isAdminMode()) {
                if (ObjectUtil.isNotNull(FirebaseAuth.getInstance().getCurrentUser())) {
                    btnLogInOut.setText("End Preview");
                    btnLogInOut.setVisibility(View.VISIBLE);
                    tvEmail.setVisibility(View.GONE);
                    tvEmail.setText(CurrentUser.getInstance().getEmail());
                } else {
                    btnLogInOut.setVisibility(View.GONE);
                    tvEmail.setVisibility(View.GONE);
                    btnLogInOut.setText(R.string.lbl_login);
                }

                btnLogInOut.setOnClickListener(v -> {
                    // Ending a preview first checks that the Firebase user still exists, then
                    // resets the shop preview and closes this screen.
                    if (ObjectUtil.isNotNull(FirebaseAuth.getInstance().getCurrentUser())) {
                        DataManagerHelper.getInstance().resetShopPreview();
                        FeaturedActivity.this.finish();
                    }

                });
            } else {
                // Outside admin mode neither the email nor the login/logout button is shown.
                tvEmail.setVisibility(View.GONE);
                btnLogInOut.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 is handled as a returning login: if nobody is signed in yet, the
        // returned userEmail and userPass extras are used to log in, and the drawer is refreshed
        // on success.
        if(resultCode == 200){
            if (!CurrentUser.getInstance().isAuthenticated()) {
                String userEmail = data.getStringExtra("userEmail");
                String userPass = data.getStringExtra("userPass");
                DataManager.getInstance().login(userEmail, userPass, new BaseCallback() {
                    @Override
                    public void onResponse(int responseCode) {
                        FeaturedActivity.this.runOnUiThread(() -> updateUI());
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        ToastFactory.error(FeaturedActivity.this.mContext, errorMessage);
                    }
                }, this);
            } else {
                updateUI();
            }
        }
        // super runs for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setupMultiPageControllerIfNecessary() {
        this.mMultiPageLayout = findViewById(R.id.main_multipage_tablayout);
        // Without multi-page support the tab bar is hidden and no listener is attached, so
        // changedPage is never reached through tabs.
        if (SettingIntegrationManager.newInstance().isSupportMultiPage()) {
            mMultiPageLayout.setVisibility(View.VISIBLE);
            // One tab per title, in the order the helper returns them.
            ArrayList<String> mMultiPageTitles = new ArrayList<>(DataManagerHelper.getInstance().getMultiPageTitles());

            for (int i = 0; i < mMultiPageTitles.size(); i++) {
                mMultiPageLayout.addTab(mMultiPageLayout.newTab().setText(mMultiPageTitles.get(i)));
            }
            mMultiPageLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The index is stored before changedPage so the load uses the new page and the
                    // page survives a configuration change.
                    mCurrentPageIndex = tab.getPosition();
                    changedPage();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // Adding the first tab to an empty TabLayout selects it before the listener exists, so
            // a restored index of 0 only reselects that tab and triggers no load. An index of 1 or
            // more fires onTabSelected and starts changedPage while onCreate is still running.
            mMultiPageLayout.selectTab(mMultiPageLayout.getTabAt(mCurrentPageIndex));
        } else {
            mMultiPageLayout.setVisibility(View.GONE);
        }
    }

    public void changedPage() {
        showLoadingViewAsync();
        // Light mode clears the collection-list flag so the new page can fetch its own
        // collection-list collections.
        if (dataManagerHelper.supportLightCollectionMode()) {
            isFetchedLightCollectionListInCollectionList = false;
            dataManager.loadUXBlockDataOnThisPageAsLight(mCurrentPageIndex, this);
        } else {
            dataManager.loadUXBlockDataOnThisPage(mCurrentPageIndex, this);
        }
    }

    /**
     * Must run on the UI thread, which is why every caller goes through runOnUiThread. An existing
     * adapter is updated through checkValidBlock and scrolled back to the first block; a new one
     * is created only if none is set yet.
     */
    public void refreshPage() {
        final ArrayList<Object> blocks = dataManagerHelper.getBlocks();
        if (null == mFeaturedBlockListAdapter) {
            mFeaturedBlockListAdapter = new FeaturedBlockItemAdapter(mContext, blocks);
            mRecyclerView.setAdapter(mFeaturedBlockListAdapter);
        } else {
            mFeaturedBlockListAdapter.checkValidBlock(blocks);
            mFeaturedBlockListAdapter.notifyDataSetChanged();
            mFeaturedBlockLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        hideLoadingViewAsync();
    }

    @Override
    public void onFailure(String errorMessage) {
        // Shared error handler for BaseCallback requests; it also shows the error-201 message from
        // onFirebaseResponse.
        ToastFactory.error(mContext, errorMessage);
    }

    @Override
    public void onFirebaseResponse(int responseCode) {
        // Only code 200 continues loading; any other code shows the message ErrorUtil has for 201.
        if (responseCode == 200) {
            // These locals refer to the same singleton instances as the fields of the same names.
            DataManager dataManager = DataManager.getInstance();
            DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
            if (dataManagerHelper.supportLightCollectionMode()) {
                // In light mode regular collections are requested first. If there are none,
                // collection-list collections are requested straight away, and setting the flag
                // keeps onMultiRequestResponse from asking for them again.
                if (dataManagerHelper.getUniqueCollectionIds().size() > 0) {
                    dataManager.load_collections(true, dataManagerHelper.getUniqueCollectionIds(), this);
                } else {
                    //Support light collection box in collection list
                    dataManager.load_collections_in_collectionList(true, dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                    isFetchedLightCollectionListInCollectionList = true;
                }
            } else {
                dataManager.load_collections(true, dataManagerHelper.getUniqueCollectionIds(), this);
            }
        } else {
            this.onFailure(ErrorUtil.getErrorString(201));
        }
        // The loader is hidden even though requests were just started; onMultiRequestResponse
        // shows it again while the chain continues.
        hideLoadingViewAsync();
    }

    @Override
    public void onFirebaseFailure(String errorMessage) {
        hideLoadingViewAsync();
        ToastFactory.error(mContext, errorMessage);
    }

    @Override
    public void onResponse(int responseCode) {

    }

    /**
     * Non-200 responses only hide the loader, with no message. done triggers a refresh. Otherwise
     * the next load is chosen in this order: collection-list collections (light mode, once per
     * page), then products, then a refresh when neither has ids. Example in light mode with 3
     * collection-list ids, 5 product ids and the flag false: collection-list collections are
     * requested; the next non-done response requests products.
     */
    @Override
    public void onMultiRequestResponse(int responseCode, boolean done) {
        hideLoadingViewAsync();
        if (responseCode != 200) {
            return;
        }

        if (done) {
            this.runOnUiThread(this::refreshPage);
        } else {
            showLoadingViewAsync();
            DataManager dataManager = DataManager.getInstance();
            DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();

            if (dataManagerHelper.supportLightCollectionMode()) {
                if (dataManagerHelper.getUniqueCollectionIdsInCollectionList().size() > 0 && !isFetchedLightCollectionListInCollectionList) {
                    dataManager.load_collections_in_collectionList(true, dataManagerHelper.getUniqueCollectionIdsInCollectionList(), this);
                    isFetchedLightCollectionListInCollectionList = true;
                } else if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                    dataManager.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
                } else {
                    this.runOnUiThread(this::refreshPage);
                }
            } else {
                if (dataManagerHelper.getUniqueProductIds().size() > 0) {
                    dataManager.load_products(dataManagerHelper.getUniqueProductIds(), true, this);
                } else {
                    this.runOnUiThread(this::refreshPage);
                }
            }
        }
    }

    @Override
    public void onMultiRequestFailure(String errorMessage) {
        // Logs the error, then hides the loader and shows the message.
        NLogger.e("error: " + errorMessage);
        hideLoadingViewAsync();
        ToastFactory.error(mContext, errorMessage);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The login receiver is registered only while the activity is started and is removed again
        // in onStop.
        addWholeSaleObserverIfNecessaryOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ObjectUtil.isNotNull(mDrawer)) {
            // The drawer is closed when leaving the screen, so it is shut when the user returns.
            mDrawer.closeDrawer(Gravity.START);
        }
        removeWholeSaleObserverIfNecessaryOnStop();
    }

    @Override
    protected void onDestroy() {
        // Removes the price and logout receivers registered in onCreate, before super tears down
        // the activity.
        removeWholeSaleObserverIfNecessaryOnDestroy();
        super.onDestroy();
    }

    private void addWholeSaleObserverIfNecessaryOnCreate() {
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        if (settingIntegrationManager.isSupportB2bPrice()) {
            // A login broadcast opens LoginActivity; it can only arrive between onStart and
            // onStop.
            loginHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Intent i = new Intent(FeaturedActivity.this, LoginActivity.class);
                    startActivity(i);
                }
            };

            // Rebinding every row lets the blocks show prices again after a price refresh; the
            // adapter can be null until blocks have been bound.
            priceRefreshHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            };

            // A logout broadcast rebinds the rows in the same way, so prices shown to the
            // signed-in user are redrawn.
            logoutPriceRefreshHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            };

            // The price and logout receivers live from onCreate to onDestroy, so they keep working
            // while the activity is stopped.
            NotificationCenter.addPriceRefresher(mContext, priceRefreshHandler);
            NotificationCenter.addLogoutObserver(mContext, logoutPriceRefreshHandler);
        }
    }

    private void addWholeSaleObserverIfNecessaryOnStart() {
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        if (settingIntegrationManager.isSupportB2bPrice()) {
            // Paired with removeWholeSaleObserverIfNecessaryOnStop; the receiver object is created
            // once in onCreate and reused for each start.
            NotificationCenter.addLoginObserver(mContext, loginHandler);
        }
    }

    private void removeWholeSaleObserverIfNecessaryOnStop() {
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        if (settingIntegrationManager.isSupportB2bPrice()) {
            // Removes the same receiver instance that onStart registered.
            NotificationCenter.removeLoginObserver(mContext, loginHandler);
        }
    }

    private void removeWholeSaleObserverIfNecessaryOnDestroy() {
        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        if (settingIntegrationManager.isSupportB2bPrice()) {
            // Removes the two receivers registered in addWholeSaleObserverIfNecessaryOnCreate,
            // using the same setting check so the calls stay balanced.
            NotificationCenter.removePriceRefresherObserver(mContext, priceRefreshHandler);
            NotificationCenter.removeLogoutObserver(mContext, logoutPriceRefreshHandler);
        }
    }
}
