/*
 * Pager adapter over fragments added in order through addFragment, with getItem returning them by
 * index. The isAccess flag given at construction decides whether the last added fragment is
 * counted as a page.
 */
package com.norrolin.vietradio.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> mFragmentList = new ArrayList<>();
    public boolean isAccess = false;

    public ViewPagerAdapter(FragmentManager fm, boolean isAccess) {
        super(fm);
        this.isAccess = isAccess;
    }

    /**
     * The order of these calls sets the page order.
     */
    public void addFragment(Fragment fragment) {
        this.mFragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return this.mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (!this.isAccess) {
            return this.mFragmentList.size();
        }
        // With access granted, the last added fragment is not shown
        return this.mFragmentList.size() - 1;
    }
}
