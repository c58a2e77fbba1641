/*
 * Drives a looping carousel in a ViewPager. It reports 30 pages (3 × LOOP) that cycle through the
 * first three products, and it builds each page as a CollectionBlockCarouselItemFragment. As a
 * scroll listener, it shrinks the current page and grows the next one while the user drags. It
 * finds their views by looking the fragments up in the FragmentManager under the tags
 * FragmentPagerAdapter assigns.
 */
package com.common.app.ui.block.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.block.utility.CarouselLinearLayout;
import com.priletor.common.utils.NLogger;

import java.util.ArrayList;

public class CollectionBlockCarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    public FeaturedActivity context;
    private FragmentManager fragmentManager;
    /**
     * Starting scale from the latest getItem call, passed to the new fragment.
     */
    private float scale;
    private ViewPager pager;
    private ArrayList<ProductModel> products;

    public static final float BIG_SCALE = 1.0f;
    public static final float SMALL_SCALE = 0.7f;
    public static final float DIFF_SCALE = 0.3f;

    public static int LOOP = 10;//循环加载图片的次数
    /**
     * The page that starts at full size; page 3 maps to product 3 % 3 = 0.
     */
    public static int FIRST_PAGE = 3;
    public static int numberOfViewPager = 3;

    public CollectionBlockCarouselPagerAdapter(FeaturedActivity context, FragmentManager fm, ArrayList<ProductModel> productModels, ViewPager pager) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
        this.context = context;
        products = productModels;
        this.pager = pager;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // The scale is chosen from the raw position before it is folded into 0..2, so only
            // page 3 gets 1.0. Every other page gets 0.7, including pages 0 and 6, which show the
            // same product.
            if (position == FIRST_PAGE) {
                scale = BIG_SCALE;
            } else {
                scale = SMALL_SCALE;
            }
            // Maps a page to a product index, for example page 7 → 7 % 3 = 1; the product list
            // must hold at least three entries.
            position = position % numberOfViewPager;
        } catch (Exception e) {
            NLogger.e(e);
        }

        return CollectionBlockCarouselItemFragment.newInstance(context, position, scale, products.get(position).getTitle(), products.get(position).getMainImage());
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            // 3 × 10 = 30 pages.
            count = numberOfViewPager * LOOP;
        } catch (Exception e) {
            NLogger.e(e);
        }
        return count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Example: halfway through a swipe, an offset of 0.5 gives the current page 1.0 − 0.15 =
        // 0.85 and the next page 0.7 + 0.15 = 0.85; at 1.0 the two have swapped to 0.7 and 1.0.
        if (positionOffset >= 0f && positionOffset <= 1f) {
            try {
                CarouselLinearLayout currentRoot = getRootView(position);
                CarouselLinearLayout nextRoot = getRootView(position + 1);
                currentRoot.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
                nextRoot.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
            } catch (Exception e) {
                NLogger.e(e);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private CarouselLinearLayout getRootView(int position) {
        return (CarouselLinearLayout) fragmentManager.findFragmentByTag(this.getFragmentTag(position)).getView()
                .findViewById(R.id.block_collection_carousel_item_fragment_root_container);
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives each fragment it adds, whose item id defaults to
     * the position.
     */
    private String getFragmentTag(int position) {
        return "android:switcher:" + pager.getId() + ":" + position;
    }
}
