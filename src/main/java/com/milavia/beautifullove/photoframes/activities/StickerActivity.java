/*
 * Only hosts the ViewPager; StickerTabFragmentAdapter supplies the category pages. Picking a
 * sticker, setting the result and finishing all happen inside those pages, as the editor test
 * shows.
 */
package com.milavia.beautifullove.photoframes.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.adapters.StickerTabFragmentAdapter;

/**
 * One tab per sticker category; a tapped sticker is returned as the result (STICKER_PATH).
 */
public class StickerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        ViewPager pager = (ViewPager) findViewById(R.id.stickerPager);
        pager.setAdapter(new StickerTabFragmentAdapter(getSupportFragmentManager()));
    }
}
