/*
 * Checks the launcher under Robolectric. The frame pager must show two titled pages, and its grid
 * must list one thumbnail per entry in the frames asset folder with the page's progress view
 * hidden. The credits button must open a dialog that shows the license/credit asset, and its OK
 * button must dismiss it.
 */
package com.milavia.beautifullove.photoframes;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.beautifullove.photoframes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTwoTitledPagesOfFrameThumbnails() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.framePager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Love", pager.getAdapter().getPageTitle(0));
        assertEquals("Hearts", pager.getAdapter().getPageTitle(1));

        RecyclerView grid = (RecyclerView) pager.findViewById(R.id.rcvFrames);
        // The item count is compared with the live asset listing, so the grid must hold one item
        // for each entry in the frames folder.
        assertEquals(activity.getAssets().list("frames").length, grid.getAdapter().getItemCount());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imgvFrameThumb)).getDrawable());
        // The page's progress view must be gone once settle has let the thumbnails load.
        assertEquals(android.view.View.GONE, pager.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void creditsDialogShowsTheCreditFileAndOkClosesIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnCredits).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        InputStream credit = activity.getAssets().open("license/credit");
        // The \A delimiter makes Scanner return the whole stream as one token, so the dialog text
        // must equal the file exactly.
        String text = new Scanner(credit).useDelimiter("\\A").next();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.txtCredit)).getText().toString());

        dialog.findViewById(R.id.btnOK).performClick();
        // Tapping OK must dismiss the dialog, not merely hide its content.
        assertFalse(dialog.isShowing());
    }
}
