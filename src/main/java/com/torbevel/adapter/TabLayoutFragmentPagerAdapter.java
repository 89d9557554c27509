/*
 * Feeds a fixed two-page ViewPager. Position 0 shows an ExpertonlineFragment titled "专家在线", and
 * position 1 shows an ExchengeFragment titled "交流信息".
 */
package com.torbevel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbevel.fragment.ExchengeFragment;
import com.torbevel.fragment.ExpertonlineFragment;

public class TabLayoutFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
    private Context mContext;

    public TabLayoutFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls to the second page, so getItem and getPageTitle must
        // keep the same 0/other split. PAGE_COUNT keeps positions to 0 and 1.
        return position == 0 ? ExpertonlineFragment.newInstance() : ExchengeFragment.newInstance();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "专家在线" : "交流信息";
    }

}
