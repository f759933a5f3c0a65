/*
 * Shows the frame categories as ViewPager pages titled from the frame_titles string array, and
 * opens the credits dialog from its button. Frame taps arrive in onFrameClicked because this
 * activity implements OnFrameClickListener.
 */
package com.milavia.beautifullove.photoframes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.adapters.FramePagerAdapter;
import com.milavia.beautifullove.photoframes.dialogs.CCAuthoursDialog;
import com.milavia.beautifullove.photoframes.listeners.OnFrameClickListener;
import com.milavia.beautifullove.photoframes.models.FrameEntity;

/**
 * Launcher: the frame pages and the credits button; a tapped frame opens the editor.
 */
public class MainActivity extends FragmentActivity implements OnFrameClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.framePager);
        // The adapter receives the title array and the fragment manager that hosts the pages.
        pager.setAdapter(new FramePagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.frame_titles)));

        findViewById(R.id.btnCredits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CCAuthoursDialog(MainActivity.this).show();
            }
        });
    }

    @Override
    public void onFrameClicked(FrameEntity frame) {
        // The tapped FrameEntity travels as a parcelable extra under EditorActivity's own key,
        // which EditorActivity reads back in onCreate.
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra(EditorActivity.EXTRA_FRAME, frame);
        startActivity(intent);
    }
}
