/*
 * Builds one page of the product carousel: a title and an image, each sized to half the screen
 * width, inside a CarouselLinearLayout scaled by the factor passed in. The pager adapter creates
 * pages through newInstance, which stores position, scale, title and image URL in the arguments
 * Bundle so they survive if the fragment is recreated. The screen size is read in onCreate, before
 * onCreateView uses it. The portrait setting picks which layout is inflated.
 */
package com.common.app.ui.block.adapter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.app.R;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.block.utility.CarouselLinearLayout;
import com.common.app.utils.GlideUtil;

public class CollectionBlockCarouselItemFragment extends Fragment {

    /**
     * Set in onCreate from the activity's display metrics; only the width is used for sizing.
     */
    private int screenHeight, screenWidth;

    /**
     * Argument keys shared by newInstance, which writes the values, and onCreateView, which reads
     * them back.
     */
    private static final String SCALE = "scale";
    private static final String POSITON = "position";
    private static final String PRODUCT_TITLE = "product_title";
    private static final String PRODUCT_IMAGE = "product_image";
    private static final String DRAWABLE_RESOURE = "resource";

    public static Fragment newInstance(FeaturedActivity context, int pos, float scale, String product_title, String product_image) {
        Bundle b = new Bundle();
        b.putString(PRODUCT_IMAGE, product_image);
        b.putString(PRODUCT_TITLE, product_title);
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);
        CollectionBlockCarouselItemFragment fragment = new CollectionBlockCarouselItemFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWidthAndHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a container the view won't be attached, so no layout is built.
        if (container == null) {
            return null;
        }
        int pos = this.getArguments().getInt(POSITON);
        float scale = this.getArguments().getFloat(SCALE);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(SettingIntegrationManager.newInstance().isSupportPortrait()
                ? R.layout.block_collection_carousel_item_fragment_portrait
                : R.layout.block_collection_carousel_item_fragment, container, false);
        CarouselLinearLayout root = linearLayout.findViewById(R.id.block_collection_carousel_item_fragment_root_container);
        TextView tv = linearLayout.findViewById(R.id.block_collection_carousel_item_fragment_title);
        ImageView img = linearLayout.findViewById(R.id.block_collection_carousel_item_fragment_image);
        TextView price = linearLayout.findViewById(R.id.block_collection_carousel_item_fragment_price);
        TextView soldoutLabel = linearLayout.findViewById(R.id.block_collection_carousel_item_sold_out);
        String product_title = this.getArguments().getString(PRODUCT_TITLE);
        String product_image = this.getArguments().getString(PRODUCT_IMAGE);
        tv.setText(product_title);

        // One square params object, half the screen width on each side, is shared by the title,
        // image and price; on a 1080 px screen each becomes 540 × 540.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
        tv.setLayoutParams(llp);
        img.setLayoutParams(llp);
        price.setLayoutParams(llp);

        GlideUtil.load(
                getContext(),
                product_image,
                img,
                R.drawable.no_product_image
        );

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The starting scale comes from the pager adapter: 1.0 for the page that opens centred and
        // 0.7 for the others. onPageScrolled then changes it while the user swipes.
        root.setScaleBoth(scale);
        return linearLayout;
    }

    /**
     * Needs an attached activity; calling it from onCreate guarantees getActivity is set.
     */
    private void getWidthAndHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }
}
