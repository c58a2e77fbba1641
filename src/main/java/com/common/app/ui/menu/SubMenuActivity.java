/*
 * Shows the submenus of one root menu, received as the "subMenus" extra. After binding them to
 * SubMenuAdapter, it asks MenuCollectionManager for images of submenus that have no URL of their
 * own and are not cached yet. When the manager reports merged images, it redraws on the UI thread.
 * Tapping an entry loads that collection's products through DataManager and opens
 * CollectionItemsActivity only after a 200 status.
 */
package com.common.app.ui.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.utils.DrawableUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class SubMenuActivity extends BaseActivity implements OnDrawerMenuClickListener, MenuImageStatusShopifyCallback {
    private String rootMenuName;
    private SubMenuAdapter mSubMenuAdapter;
    private LoadMoreRecyclerView mRecyclerView;
    private ArrayList<SubMenu> mSubMenuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_to_categories);

        // Uses the same "rootMenuName" key that RootMenuActivity puts on its Intent.
        super.setCustomUpActionBar(R.id.toolbar, super.getTitle("rootMenuName", R.string.lbl_placeholder));

        mRecyclerView = findViewById(R.id.categoriesRecycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = DrawableUtil.drawable(mContext, R.drawable.custom_devider);
        dividerItemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The "subMenus" extra is required, since getOptimalCollectionImages loops over this list
        // directly.
        mSubMenuItems = (ArrayList<SubMenu>) getIntent().getSerializableExtra("subMenus");
        rootMenuName = getIntent().getStringExtra("rootMenuName");
        mSubMenuAdapter = new SubMenuAdapter(this, mSubMenuItems);
        mRecyclerView.setAdapter(mSubMenuAdapter);
        mRecyclerView.setLoading(false);
        // This runs after setAdapter, so the change callback has an adapter to refresh.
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
        showLoadingViewAsync();
        DataManager.getInstance().products(collectionId, null, false, new BaseCallback() {
            @Override public void onResponse(final int status) {
                SubMenuActivity.this.hideLoadingViewAsync();
                if (status == 200) {
                    Intent intent = new Intent(SubMenuActivity.this, CollectionItemsActivity.class);
                    // The collection screen receives the ID under the "collectionId" extra.
                    intent.putExtra("collectionId", collectionId);
                    SubMenuActivity.this.startActivity(intent);
                } else {
                    // Non-200 statuses reuse onFailure, which hides the loader and shows the
                    // toast.
                    this.onFailure("An unknown error occurred");
                }
            }

            @Override public void onFailure(final String errorMessage) {
                SubMenuActivity.this.hideLoadingViewAsync();
                ToastFactory.error(SubMenuActivity.this.mContext, errorMessage);
            }
        });
    }

    /**
     * SubMenu holds no children of its own, so there is nothing to open here.
     */
    @Override
    public void onSubmenuClicked(ArrayList<SubMenu> subMenu, String name) {
    }

    /**
     * Example: for submenus s1 with its own URL, s2 uncached and s3 already cached, only ["s2"] is
     * requested.
     */
    public void  getOptimalCollectionImages (){
        ArrayList <String> subMenuList = new ArrayList<>();

        for (SubMenu menu:mSubMenuItems) {
            if (ObjectUtil.isNull(menu.getImageUrl())) {//subMenu 이미지가 없을때만..
                String subMenuId = menu.getId();
                if (ObjectUtil.isNotNull(subMenuId)){
                    if(ObjectUtil.isNull(MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(subMenuId))) { //캐시에 이미지없다면 캐시에 불러오기.
                        NLogger.d("[OP 새로가져오는 이미지 콜렌션 : "+menu.getName());
                        subMenuList.add(subMenuId);
                    }
                }
            }
        }
        MenuCollectionManager.getInstance().gatherCollectionImageForMenu(subMenuList,this);

    }

    @Override
    public void onCombinedMenuCollectionImagesDataChanged(boolean needChange) {
        if (needChange) {
            // true arrives only after a non-empty map was merged. The redraw goes through
            // runOnUiThread because adapter notifications belong on the main thread.
            this.runOnUiThread(() -> mSubMenuAdapter.notifyDataSetChanged());
        }
    }
}
