/*
 * One top-level menu entry holding a name, a collection ID, an optional image URL and its
 * submenus. It is Serializable so whole lists can travel as Intent extras between the menu
 * activities.
 */
package com.common.app.ui.menu;

import com.priletor.common.utils.NLogger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RootMenu implements Serializable {
    String name;
    String id;
    String menu_imageUrl;

    ArrayList<SubMenu> submenu = new ArrayList<>();

    public RootMenu(String name, String id ,String menuImageUrl ,ArrayList<SubMenu> submenu){
        this.name = name;
        this.id = id;
        this.menu_imageUrl = menuImageUrl;
        this.submenu = submenu;
    }

    /**
     * Reads name, id and each "submenu" element; menu_imageUrl is not read here, so parsed entries
     * take their picture from the collection image cache.
     */
    protected RootMenu(JSONObject jsonObject){
        try{
            this.name = jsonObject.getString("name");
            this.id = jsonObject.getString("id");

            if (jsonObject.has("submenu")){
                JSONArray jsonArray = jsonObject.getJSONArray("submenu");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject subMenuObj = jsonArray.getJSONObject(j);
                    SubMenu subMenu = new SubMenu(subMenuObj);
                    submenu.add(subMenu);
                }
            }

        }catch (JSONException e){
            NLogger.e(e);
        }
    }

    public ArrayList<SubMenu> getSubmenu() {
        return this.submenu;
    }

    public String getName() { return this.name; }

    public String getId() { return this.id; }
}
