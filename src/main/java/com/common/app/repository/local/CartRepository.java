/*
 * Persists the cart as one JSON string in a private preferences file, mapping a string key to each
 * CartItem. save serializes the map with Gson and load parses it back, so the two must agree on
 * the map type.
 */
package com.common.app.repository.local;

import android.content.Context;

import com.common.app.repository.model.CartItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priletor.common.utils.ObjectUtil;

import java.util.HashMap;

public class CartRepository extends SharedPreferenceRepository {
    private static final String REPO_NAME = "CART_REPO";
    private static final String KEY_CART_ITEMS = "CART_ITEMS"; //HashMap<String, CartItem> stored as JSON

    public static CartRepository newInstance(Context context) {
        return new CartRepository(context);
    }

    public CartRepository(Context context) {
        super(context, REPO_NAME);
    }

    public HashMap<String, CartItem> load() {
        String cartJson = mSharedPreference.getString(KEY_CART_ITEMS, null);
        // Returns null, not an empty map, when the key was never written or was removed, so
        // callers must null-check.
        if (ObjectUtil.isEmpty(cartJson)) return null;

        // The TypeToken keeps the generic type so Gson builds CartItem values instead of plain
        // maps.
        return new Gson().fromJson(cartJson, new TypeToken<HashMap<String, CartItem>>() {
        }.getType());
    }

    public void save(HashMap<String, CartItem> cartItems) {
        String data = null;
        if (!ObjectUtil.isEmpty(cartItems))
            data = new Gson().toJson(cartItems);

        // An empty map stores null, which removes the key, so the next load returns null.
        mEditor.putString(KEY_CART_ITEMS, data).apply();
    }
}
