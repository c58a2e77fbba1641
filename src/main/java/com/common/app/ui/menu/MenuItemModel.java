/*
 * Copies one menu item's name, type, icon, order and direction out of a string-keyed map.
 */
package com.common.app.ui.menu;

import java.util.Map;

public class MenuItemModel {
    public String name;
    public String type;
    public String icon;
    public long order;
    public Object direction;

    public MenuItemModel(Map<String, Object> data) {
        name = (String) data.get("name");
        type = (String) data.get("type");
        icon = (String) data.get("icon");
        // "order" must be present and stored as a Long: a missing value cannot be unboxed, and any
        // other number type fails the cast.
        order = ((Long) data.get("order"));
        direction =  data.get("direction");

    }
}
