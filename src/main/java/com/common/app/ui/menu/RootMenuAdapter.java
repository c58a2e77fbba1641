/*
 * Binds RootMenu entries to rows showing a name, a picture and an arrow that marks entries with
 * submenus. Clicks go to the hosting OnDrawerMenuClickListener: onSubmenuClicked for entries with
 * submenus, onCollectionClicked with the entry's ID otherwise. The picture comes from the entry's
 * own URL or else from MenuCollectionManager's cache, so the owning activity refreshes the adapter
 * once the cache fills.
 */
package com.common.app.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class RootMenuAdapter extends RecyclerView.Adapter<RootMenuAdapter.SingleItemRowHolder> {

    private Context mContext;
    private OnDrawerMenuClickListener mCallback = null;
    private LayoutInflater mLayoutInflater;
    private ArrayList<RootMenu> rootMenus;

    public RootMenuAdapter(Context context, ArrayList<RootMenu> menus) {
        mContext = context;
        rootMenus = menus;
        // mCallback is set only when the context implements the listener, and every row click
        // calls it.
        if (context instanceof OnDrawerMenuClickListener) {
            mCallback = (OnDrawerMenuClickListener) context;
        }
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.category_single_item_layout, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int position) {
        holder.bind(rootMenus.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return rootMenus == null ? 0 : rootMenus.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView mCategoryName;
        protected ImageView mCategoryImageView, mArrowImageView;

        SingleItemRowHolder(View view) {
            super(view);
            mCategoryName = view.findViewById(R.id.categoryName);
            mCategoryImageView = view.findViewById(R.id.categoryImageView);
            mArrowImageView = view.findViewById(R.id.categoryRightArrow);

        }

        void bind(final RootMenu model) {
            mCategoryName.setText(model.getName());
            final ArrayList<SubMenu> subMenu = model.getSubmenu();
            if (ObjectUtil.isNotEmpty(subMenu)) {
                mArrowImageView.setVisibility(View.VISIBLE);
                // model.name becomes the "rootMenuName" extra of the submenu screen.
                itemView.setOnClickListener(v -> RootMenuAdapter.this.mCallback.onSubmenuClicked(subMenu, model.name));
            } else {
                // INVISIBLE keeps the arrow's space in the layout.
                mArrowImageView.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(v -> RootMenuAdapter.this.mCallback.onCollectionClicked(model.getId()));
            }

            int imageRadius = RootMenuAdapter.this.mContext.getResources().getInteger(R.integer.item_corner_radius);
            mCategoryImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Pictures are chosen in this order: the entry's own URL, then the cached image for
            // its ID, then the first submenu's own URL, then the cached image for the first
            // submenu's ID. RootMenuActivity.getOptimalCollectionImages uses the same key choice
            // when it fills the cache.
            if (ObjectUtil.isNotEmpty(model.menu_imageUrl)) {     //root 에 이미지셋팅되어있을때.
                GlideUtil.loadRoundedShape(mContext, model.menu_imageUrl, mCategoryImageView, R.drawable.blank_logo, imageRadius);
            }else {
                MenuCollectionManager menuImageManager =MenuCollectionManager.getInstance();
                if (ObjectUtil.isNotNull(model.id)){ //콜렉션이미지 불러와야함.
                    String image = menuImageManager.getOptimalMenuImageForCollectionId(model.id);
                    // Until the cache holds this ID, the lookup returns null, and that null is
                    // what GlideUtil receives until the activity refreshes the list.
                    GlideUtil.loadRoundedShape(mContext,image, mCategoryImageView, R.drawable.blank_logo,  imageRadius);
                }else if (ObjectUtil.isNotEmpty(subMenu)){
                    SubMenu menu = subMenu.get(0);
                        String image= menu.getImageUrl(); //sub 가 이미지셋팅되어있을때
                        if (ObjectUtil.isNotEmpty(image)) {
                            GlideUtil.loadRoundedShape(mContext, image, mCategoryImageView, R.drawable.blank_logo,  imageRadius);
                        }else {
                            String menuId = menu.getId();
                            if (ObjectUtil.isNotNull(menuId)){
                                String optimaImage = menuImageManager.getOptimalMenuImageForCollectionId(menuId);
                                GlideUtil.loadRoundedShape(mContext,optimaImage,mCategoryImageView,R.drawable.blank_logo,imageRadius);
                            }
                        }

                }
            }


        }
    }
}
