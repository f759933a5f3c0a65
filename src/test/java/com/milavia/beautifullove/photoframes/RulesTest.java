/*
 * Checks the rules behind the helpers that the activities use, without any activity. It covers
 * frame orientation from the asset file name, sticker category ids and names from the asset
 * folders, and the timestamped save file and when it exists. It also checks JPEG writing into a
 * missing folder, border and shadow sizes from BitmapPreProcessing, and a FrameEntity round trip
 * through a Parcel.
 */
package com.milavia.beautifullove.photoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Parcel;

import com.milavia.beautifullove.photoframes.assets.FrameLoader;
import com.milavia.beautifullove.photoframes.assets.StickerRepository;
import com.milavia.beautifullove.photoframes.models.FrameEntity;
import com.milavia.beautifullove.photoframes.models.StickerCategory;
import com.milavia.beautifullove.photoframes.utils.BitmapPreProcessing;
import com.milavia.beautifullove.photoframes.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void frameOrientationFollowsTheFileName() {
        List<FrameEntity> frames = new FrameLoader(RuntimeEnvironment.getApplication()).readFramesFromAsset();
        // The test assets hold three frames, and exactly one of them has landscape in its path.
        assertEquals(3, frames.size());
        int landscapes = 0;
        for (FrameEntity frame : frames) {
            assertTrue(frame.path.startsWith("file:///android_asset/frames/"));
            boolean landscape = frame.path.contains("landscape");
            // Orientation is 0 when the path contains landscape and 1 for any other name.
            assertEquals(landscape ? 0 : 1, frame.orientation);
            if (landscape) landscapes++;
        }
        assertEquals(1, landscapes);
    }

    @Test
    public void stickerCategoriesTakeTheirIdFromTheListingAndNameAfterTheDot() throws Exception {
        List<StickerCategory> categories = StickerRepository.getStickers(RuntimeEnvironment.getApplication());
        // Categories follow the folder listing. The second folder, 02.fun, gives id 1 and the name
        // fun, the text after the dot.
        assertEquals(2, categories.size());
        assertEquals("love", categories.get(0).name);
        assertEquals("fun", categories.get(1).name);
        StickerCategory fun = categories.get(1);
        assertEquals(1, fun.id);
        assertEquals(2, fun.stickers.size());
        // Each sticker carries its category's id and an asset URL built from the folder and file
        // names.
        assertEquals(1, fun.stickers.get(0).categoryId);
        assertEquals("file:///android_asset/stickers/02.fun/square_blue.png", fun.stickers.get(0).image);
    }

    @Test
    public void newAppsFileIsATimestampedJpegInThePublicFolderOnlyWhenWritable() {
        // With storage removed there is no file. Once mounted, the file sits in getPublicDirectory
        // and is named PhotoFrame_ plus twelve digits plus .JPEG.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(StorageUtils.getNewAppsFile());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = StorageUtils.getNewAppsFile();
        assertEquals(StorageUtils.getPublicDirectory(), file.getParentFile());
        assertTrue(file.getName().matches("PhotoFrame_\\d{12}\\.JPEG"));
    }

    @Test
    public void saveBitmapMakesTheFolderAndWritesAJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The new folder does not exist yet, so saveBitmap must create it; it returns the same
        // File on success.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new/picture.JPEG");

        assertEquals(file, StorageUtils.saveBitmap(bitmap, file));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which is enough to check the MIME type and the
        // 40 by 30 size without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(40, options.outWidth);
        assertEquals(30, options.outHeight);
    }

    @Test
    public void borderGrowsEachSideAndShadowGrowsTheBitmap() {
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        // A 5 pixel border adds 5 to each side, so 100 by 80 becomes 110 by 90, and pixel (1, 40)
        // lies inside the left red band.
        Bitmap bordered = BitmapPreProcessing.makeBorder(source, 5, Color.RED);
        assertEquals(110, bordered.getWidth());
        assertEquals(90, bordered.getHeight());
        assertEquals(Color.RED, bordered.getPixel(1, 40));

        Bitmap shadowed = BitmapPreProcessing.ShadowBitmap(source);
        assertNotNull(shadowed);
        assertTrue(shadowed.getWidth() > 100 && shadowed.getHeight() > 80);
        // ShadowBitmap returns a larger bitmap and recycles its source, so callers must not use
        // the source afterwards.
        assertTrue(source.isRecycled());
    }

    @Test
    public void frameEntitySurvivesAParcel() {
        FrameEntity frame = new FrameEntity();
        frame.path = "file:///android_asset/frames/a.png";
        frame.thumb = "thumb";
        frame.orientation = 0;
        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        // The data position is reset to 0 so that CREATOR reads the fields from the start, in the
        // order they were written.
        parcel.setDataPosition(0);

        FrameEntity copy = FrameEntity.CREATOR.createFromParcel(parcel);
        assertEquals(frame.path, copy.path);
        assertEquals(frame.thumb, copy.thumb);
        assertEquals(0, copy.orientation);
    }
}
