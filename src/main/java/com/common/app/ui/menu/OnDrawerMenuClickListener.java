package com.common.app.ui.menu;

import java.util.ArrayList;

/**
 * Implemented by the menu screens; their adapters report row taps through it.
 */
public interface OnDrawerMenuClickListener {

    void onCollectionClicked(String collectionId);

    void onSubmenuClicked(ArrayList<SubMenu> subMenu, String name);
}
