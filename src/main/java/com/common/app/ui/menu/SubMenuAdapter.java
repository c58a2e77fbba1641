/*
 * Feeds a RecyclerView with sub-menu rows, each showing a name and a rounded image, and reports a
 * tap on a row back to the hosting context. The constructor keeps the list as given and, when the
 * context implements OnDrawerMenuClickListener, keeps that context as the click target. Each view
 * holder then binds one SubMenu. It ties the tap to that item's id and resolves the image, falling
 * back to a collection image, before loading it through GlideUtil.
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

public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<SubMenu> mSubMenus;
    /**
     * Stays null unless the context implements OnDrawerMenuClickListener, and then taps on rows do
     * nothing.
     */
    private OnDrawerMenuClickListener mCallback = null;
    private LayoutInflater mLayoutInflater;

    public SubMenuAdapter(Context context, ArrayList<SubMenu> subMenus){
        this.mContext = context;
        this.mSubMenus = subMenus;

        if(context instanceof OnDrawerMenuClickListener){
            this.mCallback = (OnDrawerMenuClickListener) context;
        }
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.category_single_item_layout, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(mSubMenus.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return mSubMenus == null ? 0 : mSubMenus.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mCategoryName;
        private ImageView mCategoryImageView, mArrowImageView;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.mCategoryName = itemView.findViewById(R.id.categoryName);
            this.mCategoryImageView = itemView.findViewById(R.id.categoryImageView);
            this.mArrowImageView = itemView.findViewById(R.id.categoryRightArrow);
            // Hidden once when the holder is created, and bind never shows it again, so recycled
            // rows keep it hidden.
            this.mArrowImageView.setVisibility(View.GONE);
        }

        void bind(final SubMenu subMenu) {
            String collectionId = subMenu.getId();
            String categoryImage = subMenu.getImageUrl();
            // The listener captures this item's id at bind time, so a recycled row reports the
            // item it now shows.
            this.itemView.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onCollectionClicked(collectionId);
                }
            });

            mCategoryName.setText(subMenu.getName());

            // The radius comes from an integer resource and is read again on each bind.
            int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            mCategoryImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Fall back to the collection's menu image when the item has none
            if(ObjectUtil.isEmpty(categoryImage) && ObjectUtil.isNotNull(collectionId)){
                categoryImage = MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(collectionId);
            }

            // blank_logo is handed over as the placeholder resource, together with the radius read
            // above.
            GlideUtil.loadRoundedShape(mContext, categoryImage, mCategoryImageView, R.drawable.blank_logo, cornerRadius);
        }
    }
}
