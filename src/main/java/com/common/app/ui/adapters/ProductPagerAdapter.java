package com.common.app.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the product screen, each a fragment with the tab title it was added with. The listener
 * hears which fragment becomes the current page.
 */
public class ProductPagerAdapter extends FragmentPagerAdapter {

    public interface OnFragmentChangedToggleFloatingActionButton {
        void onFragmentChanged(Fragment fragment);
    }

    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<String> mTitles = new ArrayList<>();
    private final OnFragmentChangedToggleFloatingActionButton mListener;
    private Fragment mCurrentFragment;

    public ProductPagerAdapter(FragmentManager fm, OnFragmentChangedToggleFloatingActionButton listener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mListener = listener;
    }

    /**
     * Call before the adapter is given to the ViewPager, or call notifyDataSetChanged afterwards.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this on every layout pass, so only a real page change is reported.
        if (object != mCurrentFragment) {
            mCurrentFragment = (Fragment) object;
            mListener.onFragmentChanged(mCurrentFragment);
        }
    }
}
