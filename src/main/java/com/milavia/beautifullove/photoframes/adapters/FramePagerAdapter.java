/*
 * Supplies a frame browser whose page titles and page count come from the titles array, with each
 * page built as a new ListFrameFrament.
 */
package com.milavia.beautifullove.photoframes.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.milavia.beautifullove.photoframes.fragments.ListFrameFrament;

public class FramePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public FramePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 each get a fresh ListFrameFrament, and FragmentPagerAdapter calls
        // getItem only when no fragment for that position is already attached.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ListFrameFrament();
                break;
            case 1:
                fragment = new ListFrameFrament();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // A null titles array yields zero pages.
        return titles == null ? 0 : titles.length;
    }
}
