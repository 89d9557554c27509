/*
 * Supplies a ViewPager with one page per string in the list it is given. Each string serves as the
 * tab title and as both arguments of the page's fragment. The entry equal to "找设备" gets a
 * DoubleMyCollectFragment, and every other entry gets a MyCollectFragment.
 */
package com.torbevel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbevel.fragment.DoubleMyCollectFragment;
import com.torbevel.fragment.MyCollectFragment;

import java.util.List;

public class MyCollectFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;

    private Context mContext;
    private List<String> mListStr;

    public MyCollectFragmentPagerAdapter(FragmentManager fm, Context context, List<String> listStr) {
        super(fm);
        mContext = context;
        mListStr = listStr;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment instance, and position indexes the same list that
        // getPageTitle reads. For example, list ["找设备", "x"] gives a DoubleMyCollectFragment at 0
        // and a MyCollectFragment at 1.
        return "找设备".equals(mListStr.get(position)) ? DoubleMyCollectFragment.newInstance(mListStr.get(position), mListStr.get(position)) : MyCollectFragment.newInstance(mListStr.get(position), mListStr.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, which stops the pager from asking for any item. getItem
        // and getPageTitle still read the list directly, so they need it non-null whenever the
        // count is positive.
        return mListStr == null ? 0 : mListStr.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListStr.get(position);
    }
}
