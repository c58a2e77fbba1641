/*
 * Extends the base screen with a navigation drawer whose items are built in one of two modes. In
 * fixed mode, items with the MENU_* ids are added at once according to the account setting and
 * login state; in custom menu mode, a list of MenuItemModel entries is read asynchronously for the
 * shop domain and each is added with an id counting up from MENU_V2_CUSTOM_FIRST. One shared click
 * listener turns a clicked item back into an action: fixed ids map straight to screens, custom ids
 * are offset back into mMenuItems and dispatched by the entry's type. Subclasses implement
 * initDrawer to set mDrawer and mToolbar before initNavigation builds the toggle.
 */
package com.common.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.model.CollectionModel;
import com.common.app.model.CurrentUser;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.menu.MenuCollectionManager;
import com.common.app.ui.menu.MenuFirebaseCallBack;
import com.common.app.ui.menu.MenuItemModel;
import com.common.app.ui.menu.RootMenu;
import com.common.app.ui.menu.RootMenuActivity;
import com.common.app.ui.menu.SubMenu;
import com.common.app.utils.ToastFactory;
import com.google.android.material.navigation.NavigationView;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public abstract class BaseMenuActivity extends BaseActivity {

    /**
     * Item ids used in fixed mode, both when the drawer items are added and when the listener
     * decides what a click does.
     */
    public static final int MENU_HOME = 1;
    public static final int MENU_CATALOG = 2;
    public static final int MENU_ORDER = 3;
    public static final int MENU_ACCOUNT = 4;
    public static final int MENU_CUSTOM = 10;

    /**
     * Added only while a customer is logged in and an account is required, ahead of the login or
     * logout item.
     */
    public static final int MENU_MY_ACCOUNT = 100;

    //region for new menu v2
    public static final int MENU_V2_CUSTOM_FIRST = 200;
    /**
     * Key for the link inside a direction map, read for custom social and custom page items.
     */
    private static final String MENU_ACTION_URL_KEY = "url";
    /**
     * Key for the network name in the first direction map of a custom social item; its value picks
     * the item's action view layout.
     */
    private static final String menuActionSocialAccountKey = "social_account";

    /**
     * Keys of a custom collection item's direction: the value under custom_collection is a list of
     * entries, each with a display type, a list of collections under display_value, and a group
     * name and image.
     */
    private static final String menuActionCustomCollectionValueKey = "custom_collection";
    private static final String menuActionCustomCollectionGroupTypeKey = "display_type";
    private static final String menuActionCustomCollectionGroupValueKey = "display_value";
    private static final String menuActionCustomCollectionGroupImageKey = "display_image";
    private static final String menuActionCustomCollectionGroupNameKey = "display_name";

    /**
     * The two display types handled; entries with any other type add nothing to the built menu.
     */
    private static final String MENU_CUSTOM_COLLECTION_SINGLE_TYPE_VALUE = "single";
    private static final String MENU_CUSTOM_COLLECTION_GROUP_TYPE_VALUE = "group";

    /**
     * Keys inside each collection map of a display_value list.
     */
    private static final String menuActionCustomCollecitonIdKey = "collection_id";
    private static final String menuActionCustomCollecitonImageKey = "collection_image";
    private static final String menuActionCustomCollecitonNameKey = "collection_name";

    /**
     * Supplies the menu mode and account settings consulted both when items are built and when
     * they are clicked.
     */
    private DataManagerHelper mDataManagerHelper;
    //endregion

    protected Toolbar mToolbar;
    /**
     * Set by the subclass in initDrawer; clicks close it, and the title update searches it for the
     * drawer_options_container view.
     */
    protected DrawerLayout mDrawer;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Replaced in onCreate with the data manager's collections.
     */
    protected ArrayList<CollectionModel> mCollections = new ArrayList<>();

    //region for new menu v2
    protected ArrayList<MenuItemModel> mMenuItems = new ArrayList<>();
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCollections = DataManager.getInstance().getCollections();

        mDataManagerHelper = DataManagerHelper.getInstance();
    }

    protected abstract void initDrawer();

    /**
     * Builds the toggle that links mToolbar's drawer icon to mDrawer; both must already be set by
     * initDrawer, which is why it is called first.
     */
    protected void initNavigation() {
        initDrawer();
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawer,                    /* DrawerLayout object */
                mToolbar,
                R.string.lbl_drawer_opened,  /* "open drawer" description */
                R.string.lbl_drawer_closed  /* "close drawer" description */
        ) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // On each open in fixed mode, the login or logout title is refreshed in case
                // sign-in changed while the drawer was closed.
                if(!mDataManagerHelper.isCustomMenuMode()) {
                    updateMenuTitles();
                }
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawer.addDrawerListener(mDrawerToggle);
        // In white icon mode the drawer arrow drawable is recolored white to match the other
        // toolbar icons.
        if(SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            mDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        }

        // Matches the indicator to the drawer's current open state so the right icon shows from
        // the start.
        mDrawerToggle.syncState();
    }

    /**
     * Both branches attach the same listener instance, so every item is handled by
     * MenuItemClickListenerImpl.
     */
    protected void initMenuOptions(Menu menu) {
        //region Add menuitem
        final MenuItem.OnMenuItemClickListener menuItemListener = new MenuItemClickListenerImpl();

        // Fixed mode adds items synchronously. Order appears only when an account is optional or
        // required. Login or logout appears only when an account is required, with My account
        // before it while a customer is logged in.
        if (!mDataManagerHelper.isCustomMenuMode()) {
            String homeTitle = getString(R.string.lbl_home).toUpperCase();
            String catalogTitle = getString(R.string.catalog).toUpperCase();
            String orderTitle = getString(R.string.lbl_order).toUpperCase();

            menu.add(Menu.NONE, MENU_HOME, Menu.NONE, homeTitle).setOnMenuItemClickListener(menuItemListener);
            menu.add(Menu.NONE, MENU_CATALOG, Menu.NONE, catalogTitle).setOnMenuItemClickListener(menuItemListener);
            if (mDataManagerHelper.isAccountOptional() || mDataManagerHelper.isAccountRequired()) {
                menu.add(Menu.NONE, MENU_ORDER, Menu.NONE, orderTitle).setOnMenuItemClickListener(menuItemListener);
            }
            if (mDataManagerHelper.isAccountRequired()) {
                if (CurrentUser.getInstance().isAuthenticated()) {
                    menu.add(Menu.NONE, MENU_MY_ACCOUNT, Menu.NONE, getString(R.string.lbl_my_account).toUpperCase()).setOnMenuItemClickListener(menuItemListener);
                }
                String txtLoginLogout = getString(CurrentUser.getInstance().isAuthenticated() ? R.string.lbl_log_out : R.string.lbl_login);
                menu.add(Menu.NONE, MENU_ACCOUNT, Menu.NONE, txtLoginLogout).setOnMenuItemClickListener(menuItemListener);
            }
        } else {
            final Menu optionMenu = menu;
            // The callback can arrive after this method returns; until then the menu keeps what it
            // held, and an empty list leaves it unchanged.
            DataManager.getInstance().read_ux_menuv2_setting(GraphClientManager.SHOP_DOMAIN, new MenuFirebaseCallBack() {
                @Override
                public void onFirebaseMenuLoadResponse(ArrayList<MenuItemModel> menuItems) {
                    if (ObjectUtil.isEmpty(menuItems)) {
                        return;
                    }

                    // Kept so the listener can map a clicked id back to its entry: index i in this
                    // list gets id MENU_V2_CUSTOM_FIRST + i.
                    mMenuItems = menuItems;

                    // Clears the default group first so a repeated load does not add the entries
                    // twice.
                    optionMenu.removeGroup(Menu.NONE);
                    int menuId = MENU_V2_CUSTOM_FIRST;
                    for (final MenuItemModel menuItemModel : mMenuItems) {
                        String menuTitle = getMenuName(menuItemModel);
                        // Ids rise by one per entry, so the fourth entry gets 203.
                        MenuItem customMenu = menu.add(Menu.NONE, menuId++, Menu.NONE, menuTitle.toUpperCase(Locale.getDefault()));
                        customMenu.setOnMenuItemClickListener(menuItemListener);
                        // For social entries, the social_account value of the first direction map
                        // decides the item's action view.
                        if (menuItemModel.type.equalsIgnoreCase("custom_social")) {
                            ArrayList<Map> directionList = (ArrayList)menuItemModel.direction;
                            if (ObjectUtil.isNotEmpty(directionList)) {
                                setSocialAccountView(customMenu, (String)directionList.get(0).get(menuActionSocialAccountKey));
                            }
                        }
                    }
                }
            });
        }

        //endregion
    }

    /**
     * Built-in types use the app's localized strings; catalog keeps the entry's own name unless
     * that name is "catalog", and any other type keeps its name as given, so type "catalog" with
     * name "Shop" shows "Shop".
     */
    private String getMenuName(final MenuItemModel menuItemModel) {
        String menuTitle = menuItemModel.name;
        if (menuItemModel.type.equalsIgnoreCase("home")) {/*home*/
            menuTitle = getString(R.string.lbl_home);
        } else if (menuItemModel.type.equalsIgnoreCase("account")) {/*account*/
            menuTitle = getString(R.string.lbl_my_account);
        } else if (menuItemModel.type.equalsIgnoreCase("catalog")) {/*catalog*/
            if (menuItemModel.name.equalsIgnoreCase("catalog")) {
                menuTitle = getString(R.string.catalog);
            } else {
                menuTitle = menuItemModel.name;
            }
        } else if (menuItemModel.type.equalsIgnoreCase("order")) {/*order*/
            menuTitle = getString(R.string.lbl_order);
        } else if (menuItemModel.type.equalsIgnoreCase("wish")) {/*wishlist*/
            menuTitle = getString(R.string.lbl_wishlist);
        }

        return menuTitle;
    }

    /**
     * Each known network gets its own action view layout; any other value, including an empty one,
     * gets a placeholder icon instead.
     */
    private void setSocialAccountView(MenuItem menuItem, String socialAccount) {
        if (ObjectUtil.isAnyNull(menuItem, socialAccount)) {
            return;
        }

        if (socialAccount.equalsIgnoreCase("facebook")) {
            menuItem.setActionView(R.layout.menu_action_facebook);
        } else if (socialAccount.equalsIgnoreCase("twitter")) {
            menuItem.setActionView(R.layout.menu_action_twitter);
        } else if (socialAccount.equalsIgnoreCase("instagram")) {
            menuItem.setActionView(R.layout.menu_action_instagram);
        } else if (socialAccount.equalsIgnoreCase("youtube")) {
            menuItem.setActionView(R.layout.menu_action_youtube);
        } else if (socialAccount.equalsIgnoreCase("pinterest")) {
            menuItem.setActionView(R.layout.menu_action_pinterest);
        } else if (socialAccount.equalsIgnoreCase("snapchat")) {
            menuItem.setActionView(R.layout.menu_action_snapchat);
        } else if (socialAccount.equalsIgnoreCase("facebook_chat")) {
            menuItem.setActionView(R.layout.menu_action_facebook_chat);
        } else if (socialAccount.equalsIgnoreCase("whatsapp_chat")) {
            menuItem.setActionView(R.layout.menu_action_whatsapp_chat);
        } else {
            menuItem.setIcon(R.drawable.ic_menu_image_holder_24dp);
        }
    }

    /**
     * Removes every item in the default group, which is the group all items of this class are
     * added to.
     */
    protected void previousMenuClear(Menu menu) {
        menu.removeGroup(Menu.NONE);
    }

    /**
     * Shows the drawer's first item only while the current user has a non-empty access token.
     */
    protected void rebuildDrawer() {
        NavigationView navigationViewRight = mDrawer.findViewById(R.id.drawer_options_container);
        Menu drawer = navigationViewRight.getMenu();
        MenuItem accountMenuItem = drawer.getItem(0);
        String accessToken = CurrentUser.getInstance().getAccessToken();
        accountMenuItem.setVisible(!accessToken.isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the login or logout title on return from another screen, such as the login
        // screen opened from the drawer.
        updateMenuTitles();
    }

    private void updateMenuTitles() {
        // Only fixed mode with a required account adds a MENU_ACCOUNT item, so in any other case
        // there is nothing to retitle.
        if(!mDataManagerHelper.isAccountRequired() || mDataManagerHelper.isCustomMenuMode()) {
            return;
        }

        final NavigationView navigationViewLeft = mDrawer.findViewById(R.id.drawer_options_container);
        final Menu drawerMenu = navigationViewLeft.getMenu();
        final MenuItem txtMenuItem = drawerMenu.findItem(MENU_ACCOUNT);

        if(CurrentUser.getInstance().isAuthenticated()) {
            txtMenuItem.setTitle(R.string.lbl_log_out);
        } else {
            txtMenuItem.setTitle(R.string.lbl_login);
        }
    }

    /**
     * A "single" entry yields one RootMenu per listed collection, each with the group's name and
     * image and its own collection id; a "group" entry yields one RootMenu holding a SubMenu per
     * collection. A missing image is filled from MenuCollectionManager for that collection id.
     */
    private ArrayList<RootMenu> convertCustomCollectionDirectionIntoMenuData(final MenuItemModel menuItemData) {
        ArrayList<String> collectionIds = new ArrayList<>();

        ArrayList<RootMenu> rootMenus = new ArrayList<>();
        final Map menuDirectionData = (Map) menuItemData.direction;
        ArrayList<Map> customCollectionDataList = (ArrayList<Map>) menuDirectionData.get(menuActionCustomCollectionValueKey);
        for (Map menuItemMap : customCollectionDataList) {
            String menuType = (String)menuItemMap.get(menuActionCustomCollectionGroupTypeKey);
            if (menuType.equals(MENU_CUSTOM_COLLECTION_SINGLE_TYPE_VALUE)) {
                String groupMenuName = (String)menuItemMap.get(menuActionCustomCollectionGroupNameKey);
                String groupMenuImage = (String)menuItemMap.get(menuActionCustomCollectionGroupImageKey);
                ArrayList<Map> customCollectionData = (ArrayList<Map>)menuItemMap.get(menuActionCustomCollectionGroupValueKey);
                for (Map collectionDataMap : customCollectionData) {
                    String collectionId = (String)collectionDataMap.get(menuActionCustomCollecitonIdKey);
                    collectionIds.add(collectionId);
                    // In single entries the group image is only looked up while still null, so
                    // once filled it is reused for the later collections of that entry.
                    if (ObjectUtil.isNull(groupMenuImage)) {
                        groupMenuImage = MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(collectionId);
                    }
                    rootMenus.add(new RootMenu(groupMenuName, collectionId, groupMenuImage, null));
                }
            } else if (menuType.equals(MENU_CUSTOM_COLLECTION_GROUP_TYPE_VALUE)) {
                ArrayList<SubMenu> subMenuList = new ArrayList<>();
                String groupMenuName = (String)menuItemMap.get(menuActionCustomCollectionGroupNameKey);
                String groupMenuImage = (String)menuItemMap.get(menuActionCustomCollectionGroupImageKey);
                ArrayList<Map> customCollectionData = (ArrayList<Map>)menuItemMap.get(menuActionCustomCollectionGroupValueKey);
                for (Map collectionDataMap : customCollectionData) {
                    String menuName = (String)collectionDataMap.get(menuActionCustomCollecitonNameKey);
                    String collectionId = (String)collectionDataMap.get(menuActionCustomCollecitonIdKey);
                    String collecitonImage = (String)collectionDataMap.get(menuActionCustomCollecitonImageKey);
                    collectionIds.add(collectionId);
                    if (ObjectUtil.isNull(collecitonImage)) {
                        collecitonImage = MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(collectionId);
                    }
                    subMenuList.add(new SubMenu(menuName, collectionId, collecitonImage));
                }

                // A group RootMenu has a null collection id; its collections live in the submenu
                // list.
                rootMenus.add(new RootMenu(groupMenuName, null, groupMenuImage, subMenuList));
            }
        }

        return rootMenus;
    }

    /**
     * Shared by every drawer item; after starting a screen it closes the drawer, and when no
     * screen was chosen it shows an error toast.
     */
    class MenuItemClickListenerImpl implements MenuItem.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int menuItemId = item.getItemId();
            if(mDataManagerHelper.isCustomMenuMode()) {
                // Undoes the id offset from initMenuOptions: id 203 becomes index 3 in mMenuItems.
                int realMenuItemId = menuItemId - MENU_V2_CUSTOM_FIRST;
                if (ObjectUtil.isEmpty(mMenuItems) || realMenuItemId > mMenuItems.size()) {
                    return false;
                }

                Intent intent = null;

                final MenuItemModel menuItemModel = mMenuItems.get(realMenuItemId);
                if (menuItemModel.type.equalsIgnoreCase("home")) {/*home*/
                    // Home only closes the drawer and returns true; the other types return false
                    // after navigating.
                    mDrawer.closeDrawer(GravityCompat.START);
                    return true;
                } else if (menuItemModel.type.equalsIgnoreCase("account")) {/*account*/
                    intent = AccountMenuActivity.newIntent(mContext);
                } else if (menuItemModel.type.equalsIgnoreCase("catalog")) {/*catalog*/
                    intent = NavigateToCategoriesActivity.newIntent(mContext);
                } else if (menuItemModel.type.equalsIgnoreCase("order")) {/*order*/
                    intent = OrderHistoryActivity.newIntent(mContext);
                } else if (menuItemModel.type.equalsIgnoreCase("custom_social")) {/*custom social*/
                    intent = SimpleWebActivity.newIntent(mContext);

                    ArrayList<Map> directionList = (ArrayList)menuItemModel.direction;
                    if (ObjectUtil.isNotEmpty(directionList)) {
                        // The link comes from the first direction map and is passed as the "url"
                        // extra.
                        intent.putExtra("url", (String)directionList.get(0).get(MENU_ACTION_URL_KEY));
                    }
                } else if (menuItemModel.type.equalsIgnoreCase("custom_page")) {/*custom page*/
                    intent = SimpleWebActivity.newIntent(mContext);
                    Map directionData = (Map) menuItemModel.direction;
                    // A custom page's direction is a single map rather than a list; the url and
                    // title extras are added only when a url is present.
                    if (ObjectUtil.isNotEmpty(directionData.get(MENU_ACTION_URL_KEY))) {
                        intent.putExtra("url", (String)directionData.get(MENU_ACTION_URL_KEY));
                        intent.putExtra("title", menuItemModel.name);
                    }
                } else if (menuItemModel.type.equalsIgnoreCase("custom_product")) {/*custom product*/
                    // no navigation target for custom products
                } else if (menuItemModel.type.equalsIgnoreCase("custom_collection")) {/*custom collection*/
                    intent = RootMenuActivity.newIntent(mContext);
                    // The converted menu is passed to the root menu screen as the "root_menu"
                    // extra.
                    ArrayList<RootMenu> rootMenus = convertCustomCollectionDirectionIntoMenuData(menuItemModel);
                    intent.putExtra("root_menu", rootMenus);
                } else if (menuItemModel.type.equalsIgnoreCase("wish")) {/*wish list*/
                    intent = WishListActivity.newIntent(mContext);
                }

                if (ObjectUtil.isNotNull(intent)) {
                    // Set for every chosen intent, so it replaces the title a custom page put in
                    // earlier with the upper-cased menu name.
                    intent.putExtra("title", getMenuName(menuItemModel).toUpperCase(Locale.getDefault()));
                    startActivity(intent);
                    mDrawer.closeDrawer(GravityCompat.START);
                } else {
                    // Reached for custom products and any unknown type, since they leave intent
                    // null.
                    ToastFactory.error(mContext, "Cannot navigate");
                }

                return false;
            }
            if (menuItemId == MENU_HOME) {
                mDrawer.closeDrawer(GravityCompat.START);
                return false;
            }

            Intent intent = null;
            if (menuItemId == MENU_MY_ACCOUNT) {
                intent = AccountActivity.newIntent(mContext);
            }else if (menuItemId == MENU_ORDER) {/*order*/
                // In admin mode orders are not opened: a warning shows, and with no intent the
                // error toast follows as well.
                if(mDataManagerHelper.isAdminMode()) {
                    ToastFactory.warn(mContext, "This is not supported on Beta App");
                } else {
                    intent = OrderHistoryActivity.newIntent(mContext);
                }
            } else if (menuItemId == MENU_CATALOG) {/*catalog*/
                intent = NavigateToCategoriesActivity.newIntent(mContext);
            } else if (menuItemId == MENU_ACCOUNT) {/*account*/
                // For a logged-in user this item logs out and retitles itself to login in place,
                // returning without closing the drawer; otherwise it opens the login screen.
                if(CurrentUser.getInstance().isAuthenticated()) {
                    CurrentUser.getInstance().logout();
                    item.setTitle(R.string.lbl_login);
                    return true;
                }
                intent = new Intent(mContext, LoginActivity.class);
            }


            if (ObjectUtil.isNotNull(intent)) {
                startActivity(intent);
                mDrawer.closeDrawer(GravityCompat.START);
            } else {
                ToastFactory.error(mContext, "Cannot navigate");
            }

            return false;
        }
    }
}
