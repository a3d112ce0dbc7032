/*
 * Serves a fixed list of page fragments to the main screen's pager, by position and by list size.
 */
package com.zalvorix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvorix.base.BaseFragment;

import java.util.ArrayList;

/* 主页滑页适配器 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        // Only the page on screen is resumed; the others stop at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
