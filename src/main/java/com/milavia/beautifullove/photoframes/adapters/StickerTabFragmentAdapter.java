/*
 * Builds one tab per sticker category held by the AppConfigs singleton, each a StickerTabFragment
 * that is told its category through an argument bundle.
 */
package com.milavia.beautifullove.photoframes.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.milavia.beautifullove.photoframes.AppConfigs;
import com.milavia.beautifullove.photoframes.fragments.StickerTabFragment;
import com.milavia.beautifullove.photoframes.models.StickerCategory;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class StickerTabFragmentAdapter extends FragmentPagerAdapter {
    private List<StickerCategory> categories;

    public StickerTabFragmentAdapter(FragmentManager fm) {
        super(fm);
        // Captured once here, so AppConfigs must already hold a non-null list; getCount and
        // getItem read it without a null check.
        categories = AppConfigs.getInstance().stickers;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new StickerTabFragment();
        Bundle args = new Bundle();
        // Stores the category's id field in the arguments, not the tab position.
        args.putInt(StickerTabFragment.STICKER_CATEGORY_ID, categories.get(position).id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // toUpperCase with no locale uses the device's default locale.
        return categories.get(position).name.toUpperCase();
    }
}
