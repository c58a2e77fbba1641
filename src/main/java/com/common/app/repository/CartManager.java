/*
 * Keeps the shopping cart as a static map from variant ID string to CartItem, which every
 * CartManager instance shares and which is loaded from CartRepository only once, on the first
 * construction. addItem, removeItem, updateCartItems and clear change that map under one static
 * lock, and the add and remove paths can save it through flush. The read methods build lists,
 * counts and totals from the map's current contents.
 */
package com.common.app.repository;

import android.content.Context;

import com.common.app.PrileTorApp;
import com.common.app.model.ProductModel.ProductVariantModel;
import com.common.app.repository.local.CartRepository;
import com.common.app.repository.model.CartItem;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

//wrapper of CartRepository
public class CartManager {
    /**
     * The cap counts rows, meaning distinct variants in the map, not the total quantity across
     * them.
     */
    static final int MAX_ORDER_ITEM_ROW_COUNT = 200;
    /**
     * Static, so one lock covers all instances; it guards only the mutating methods, not the
     * reads.
     */
    private static final ReentrantLock locker = new ReentrantLock();
    private final CartRepository mCartRepository;
    /**
     * Static, so the cart outlives any single CartManager and is seen by all of them.
     */
    private static HashMap<String, CartItem> mCartItems;

    public static CartManager newInstance() {
        return new CartManager(PrileTorApp.getAppContext());
    }

    public static CartManager newInstance(final Context context) {
        return new CartManager(context);
    }

    private CartManager(Context context) {
        mCartRepository = new CartRepository(context.getApplicationContext());
        // Loads from disk only while the shared map is still unset; later instances reuse the map
        // already in memory.
        if (mCartItems == null) {
            mCartItems = mCartRepository.load();
        }
        // Falls back to an empty map when the repository returns null, so the other methods can
        // use the map without null checks.
        if (mCartItems == null) {
            mCartItems = new HashMap<>();
        }
    }

    /**
     * Returns at the first item whose variant is not available for sale; an empty cart gives
     * false.
     */
    public boolean containsSoldoutItem() {
        for (CartItem item : getCartProducts()) {
            if (!item.variantModel.isAvailableForSale()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Adds one product ID per variant row, so two variants of the same product give the same ID
     * twice; the order is HashMap iteration reversed, not time order.
     */
    public ArrayList<ID> getProductIds() {
        ArrayList<ID> list = new ArrayList<>();
        if (mCartItems.size() == 0) {
            return list;
        }
        for (CartItem item : mCartItems.values()) {
            list.add(new ID(item.variantModel.getProductID()));
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * Returns variant IDs in HashMap iteration order, unsorted.
     */
    public ArrayList<ID> getProductVariantIds() {
        ArrayList<ID> list = new ArrayList<>();
        if (mCartItems.size() == 0) {
            return list;
        }
        for (CartItem item : mCartItems.values()) {
            list.add(item.variantModel.getID());
        }
        return list;
    }

    /**
     * Copies the values and sorts newest first; timestamps 5, 9 and 7 come out as 9, 7, 5, and
     * Collections.sort is stable, so equal timestamps keep their order.
     */
    public ArrayList<CartItem> getCartProducts() {
        Collection<CartItem> cartItems = mCartItems.values();
        if (ObjectUtil.isEmpty(cartItems)) {
            return new ArrayList<>();
        } else {
            ArrayList<CartItem> orderItemList = new ArrayList<>(cartItems);
            //descending order
            Collections.sort(orderItemList, (o1, o2) -> {
                if (o1.timestamp > o2.timestamp) {
                    return -1;
                } else if (o1.timestamp < o2.timestamp) {
                    return 1;
                }
                return 0;
            });
            return orderItemList;
        }
    }

    /**
     * Sums quantities, not rows: two variants with counts 2 and 3 give 5 while the map holds 2
     * entries.
     */
    public int getCartItemCount() {
        Collection<CartItem> cartItems = mCartItems.values();
        if (ObjectUtil.isEmpty(cartItems)) {
            return 0;
        }

        int count = 0;
        for (CartItem item : cartItems) {
            count += item.count;
        }
        return count;
    }

    /**
     * Accumulates in BigDecimal and converts to double only at the end; a price of 1.10 with count
     * 3 adds 3.30.
     */
    public double getTotalPrice() {
        BigDecimal totalPrice = new BigDecimal("0");
        if (mCartItems.size() == 0) {
            return totalPrice.doubleValue();
        }
        for (CartItem item : mCartItems.values()) {
            totalPrice = totalPrice.add(item.variantModel.getPrice().multiply(new BigDecimal(item.count)));
        }
        return totalPrice.doubleValue();
    }

    /**
     * Saves to disk by default, unlike removeItem.
     */
    public void addItem(ProductVariantModel variantModel) {
        addItem(variantModel, true);
    }

    /**
     * A new variant gets a fresh CartItem built from the model; a known one gets its count raised
     * by one.
     */
    public void addItem(ProductVariantModel variantModel, boolean isWriteToDisk) {
        locker.lock();
        try {
            String variantId = variantModel.getID().toString();
            CartItem item = mCartItems.get(variantId);
            if (item == null) {
                item = new CartItem(variantModel);
                mCartItems.put(variantId, item);
            } else {
                ++item.count;
            }
        } finally {
            // Runs in finally, so the map is saved even if the update threw, and the save happens
            // while the lock is still held.
            if (isWriteToDisk) {
                flush();
            }
            locker.unlock();
        }
    }

    /**
     * Rebuilds the map from refreshed models: cart rows missing from the list are dropped and list
     * entries not in the cart are skipped. If the cart holds A with count 2 and the list is [A,
     * A], the first A reuses the old item with count 2, the second raises it to 3. Nothing is
     * saved here, and an empty cart returns before locking.
     */
    public void updateCartItems(ArrayList<ProductVariantModel> list) {
        if (ObjectUtil.isEmpty(mCartItems)) {
            return;
        }
        locker.lock();
        try {
            HashMap<String, CartItem> cartItems = new HashMap<>();
            for (ProductVariantModel model : list) {
                String variantId = model.getID().toString();
                if (!mCartItems.containsKey(variantId)) {
                    continue;
                }
                if (cartItems.containsKey(variantId)) {
                    CartItem item = cartItems.get(variantId);
                    item.variantModel = model;
                    ++item.count;
                } else {
                    CartItem item = mCartItems.get(variantId);
                    item.variantModel = model;
                    cartItems.put(variantId, item);
                }
            }
            mCartItems = cartItems;
        } finally {
            locker.unlock();
        }
    }

    public void removeItem(String variantId) {
        // Does not save to disk by default.
        removeItem(variantId, false);
    }

    public void removeItem(String variantId, boolean isWriteToDisk) {
        locker.lock();
        try {
            // An unknown ID returns early, but the finally block still saves when asked to.
            CartItem item = mCartItems.get(variantId);
            if (item == null) {
                return;
            }
            --item.count;
            // Dropping to zero removes the row, so the map never keeps zero-count items from this
            // path.
            if (item.count == 0) {
                mCartItems.remove(variantId);
            }
        } finally {
            if (isWriteToDisk) {
                flush();
            }
            locker.unlock();
        }
    }

    public boolean canOrderAtOnceWithMaxItemCheck(ProductVariantModel newItem) {
        // With 199 rows, 200 >= 200 gives true; with 200 rows it gives false.
        return MAX_ORDER_ITEM_ROW_COUNT >= (mCartItems.size() + 1);
    }

    /**
     * Writes the whole map and takes no lock itself.
     */
    public void flush() {
        mCartRepository.save(mCartItems);
    }

    public void clear() {
        locker.lock();
        try {
            mCartItems.clear();
        } finally {
            locker.unlock();
        }
        // Saves the emptied map after the lock is released.
        flush();
    }
}
