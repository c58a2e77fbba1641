/*
 * One submenu entry holding a name, a collection ID and an optional image URL. It is Serializable
 * so lists of them can pass through Intent extras.
 */
package com.common.app.ui.menu;

import com.priletor.common.utils.NLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SubMenu implements Serializable {
    private String name, id, imageUrl;

    /**
     * Only name and id are read, so imageUrl stays null and SubMenuActivity requests a cached
     * collection image for this entry. A missing key leaves the later fields null.
     */
    public SubMenu(JSONObject subMenu) {
        try {
            this.name = subMenu.getString("name");
            this.id = subMenu.getString("id");
        } catch (JSONException e) {
            NLogger.e(e);
        }
    }

    public SubMenu(String name, String id, String imageUrl) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
