/*
 * Shows the top-level menu list passed in as the "root_menu" extra. After binding the list to
 * RootMenuAdapter, it asks MenuCollectionManager for images of entries that lack one. When the
 * manager reports a change, it redraws the list on the UI thread. Tapping an entry with submenus
 * opens SubMenuActivity with them. Tapping a plain entry first loads that collection's products
 * through DataManager and opens the collection screen only on success.
 */
package com.common.app.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class RootMenuActivity extends BaseActivity implements OnDrawerMenuClickListener, MenuImageStatusShopifyCallback {
    private RootMenuAdapter mMenuAdapter;
    private LoadMoreRecyclerView mRecyclerView;
    private ArrayList<RootMenu> mRootMenuItems;

    public static Intent newIntent(Context context) {
        return new Intent(context, RootMenuActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_navigate_to_categories);
        super.setCustomUpActionBar(R.id.toolbar, getTitle("title", R.string.lbl_placeholder));
        mRecyclerView = findViewById(R.id.categoriesRecycleView);
        ViewUtil.initRecyclerView(mRecyclerView, new GridLayoutManager(mContext, 1), null, ViewUtil.createDividerItemDecoration(mContext, R.drawable.custom_devider));
        // The "root_menu" extra is required, since getOptimalCollectionImages iterates this list
        // directly.
        mRootMenuItems = (ArrayList<RootMenu>) getIntent().getSerializableExtra("root_menu");
        mMenuAdapter = new RootMenuAdapter(mContext, mRootMenuItems);
        mRecyclerView.setAdapter(mMenuAdapter);
        mRecyclerView.setLoading(false);
        // This runs after setAdapter, so the change callback has an adapter to refresh. Rows bound
        // before the cache fills are redrawn then.
        getOptimalCollectionImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;
    }

    @Override
    public void onCollectionClicked(String collectionId) {
        // The loading view stays up until the products request answers through either callback
        // method.
        showLoadingViewAsync();
        DataManager.getInstance().products(collectionId, null, false, new BaseCallback() {
            @Override public void onResponse(int status) {
                RootMenuActivity.this.hideLoadingViewAsync();
                if (status == 200) {
                    CollectionItemsActivity.open(mContext, collectionId, false);
                } else {
                    // Any status other than 200 goes through onFailure, so hiding the loader and
                    // showing the error toast happen in one place.
                    this.onFailure("An unknown error occurred");
                }
            }

            @Override public void onFailure(String message) {
                RootMenuActivity.this.hideLoadingViewAsync();
                ToastFactory.error(mContext, message);
            }
        });
    }

    @Override
    public void onSubmenuClicked(ArrayList<SubMenu> subMenu, String name) {
        Intent intent = new Intent(RootMenuActivity.this, SubMenuActivity.class);
        // SubMenuActivity reads these back under the "subMenus" and "rootMenuName" keys.
        intent.putExtra("subMenus", subMenu);
        intent.putExtra("rootMenuName", name);
        startActivity(intent);
    }

    /**
     * Collects IDs that the adapter will look up in the cache but that are not cached yet. A root
     * without its own URL uses its own ID, or, when that ID is null, its first submenu's ID.
     * Example: with nothing cached, roots {id "A"} and {id null, submenus [s1, s2]} request ["A",
     * "s1"], and s2 is never asked for.
     */
    public void  getOptimalCollectionImages (){
        ArrayList <String> optimalCollection = new ArrayList<>();

        for (RootMenu menu:mRootMenuItems) {
            if (ObjectUtil.isNull(menu.menu_imageUrl)) {
                String menuId = menu.getId();
                if (ObjectUtil.isNotNull(menuId)) {
                    if(ObjectUtil.isNull(MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(menuId))){ //캐시에 이미지가없다면 캐시에서 가져오기.
                        optimalCollection.add(menuId);
                    }
                } else if (ObjectUtil.isNotEmpty(menu.submenu)) {
                    String subMenuId = menu.submenu.get(0).getId(); // 서브메뉴중 첫번째것만..
                    if (ObjectUtil.isNotNull(subMenuId)&&ObjectUtil.isNull(MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(subMenuId))){//캐시에 이미지가없다면 캐시에서 가져오기.
                        optimalCollection.add(subMenuId);
                    }
                }
            }
        }
        // This is called even with an empty list; the manager then reports false and nothing is
        // redrawn.
        MenuCollectionManager.getInstance().gatherCollectionImageForMenu(optimalCollection,this);
    }

    @Override
    public void onCombinedMenuCollectionImagesDataChanged(boolean needChange) {
        // A null map from the request also reports false, so only a merged, non-empty result
        // triggers a redraw.
        if (needChange) {
            this.runOnUiThread(() -> mMenuAdapter.notifyDataSetChanged());
        }
    }


}
