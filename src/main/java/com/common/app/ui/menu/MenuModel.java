/*
 * Builds the list of root menus from a JSON array stored under a given key, one RootMenu per
 * element. The other constructor wraps a list that is already built.
 */
package com.common.app.ui.menu;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuModel {

    ArrayList<RootMenu> menus = new ArrayList<>();

    public MenuModel(ArrayList<RootMenu> list){
        this.menus = list;
    }


    public MenuModel(JSONObject jObject, String objName){
        try {

        // A missing or non-array key makes getJSONArray throw, and the catch below leaves menus
        // empty. Entries parsed before a bad element stay in the list.
        if (ObjectUtil.isNotNull(jObject.getJSONArray(objName))){
            JSONArray jsonArray = jObject.getJSONArray(objName);

            for ( int i = 0; i< jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                RootMenu rootMenu = new RootMenu(jsonObject);
                menus.add(rootMenu);
            }

        }

        }catch (JSONException e){
            e.printStackTrace();
        }


    }

    public ArrayList<RootMenu> getMenus(){
        return this.menus;
    }

}
