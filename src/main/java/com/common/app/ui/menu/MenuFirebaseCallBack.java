package com.common.app.ui.menu;

import java.util.ArrayList;

/**
 * Receives the drawer's custom menu (menu_v2) each time Firestore reports added items.
 */
public interface MenuFirebaseCallBack {

    void onFirebaseMenuLoadResponse(ArrayList<MenuItemModel> menuItems);
}
