/*
 * Drives the launcher and editor flows end to end under Robolectric: frame choice, gallery photo,
 * sticker result, save, sharing, and empty or cancelled answers. Helper methods play the outside
 * parties. openEditor starts the editor on the first asset frame, pickPhoto answers the gallery
 * request, and save registers one share app before pressing Save. Each step calls StartApp.settle
 * so Picasso loads and the save task finish before the assertions run.
 */
package com.milavia.beautifullove.photoframes;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milavia.beautifullove.photoframes.activities.EditorActivity;
import com.milavia.beautifullove.photoframes.activities.MainActivity;
import com.milavia.beautifullove.photoframes.activities.StickerActivity;
import com.milavia.beautifullove.photoframes.assets.FrameLoader;
import com.milavia.beautifullove.photoframes.models.FrameEntity;
import com.milavia.beautifullove.photoframes.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Uses the first frame that FrameLoader reads from the assets, which is the same kind of
     * FrameEntity MainActivity would send.
     */
    private EditorActivity openEditor() throws Exception {
        FrameEntity frame = new FrameLoader(RuntimeEnvironment.getApplication()).readFramesFromAsset().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra(EditorActivity.EXTRA_FRAME, frame);
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        StartApp.settle();
        return editor;
    }

    /** Plays the gallery: taps "Photo" and answers with a file Uri of a red picture. */
    private void pickRedPhoto(EditorActivity editor) throws Exception {
        // A solid red 60 by 60 image, so that the saved picture's centre pixel can be checked for
        // red later.
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(editor.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        pickPhoto(editor, Uri.fromFile(file));
    }

    /**
     * Clicks Photo and checks that the request is ACTION_PICK on the external images URI. It then
     * answers with RESULT_OK and the given Uri as data, the way a gallery would.
     */
    private void pickPhoto(EditorActivity editor, Uri answer) throws Exception {
        editor.findViewById(R.id.btnPhoto).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(answer));
        StartApp.settle();
    }

    private File save(EditorActivity editor) throws Exception {
        // Save writes to external storage, and getNewAppsFile returns null unless the shadow state
        // is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo app = new ResolveInfo();
        app.nonLocalizedLabel = "Mail";
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.mail";
        app.activityInfo.name = "org.example.mail.SendActivity";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "org.example.mail";
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), app);

        editor.findViewById(R.id.btnSave).performClick();
        StartApp.settle();
        // Exactly one file is expected after one save; it is returned so callers can check its
        // content and name.
        File[] saved = StorageUtils.getPublicDirectory().listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void tappedFrameOpensTheEditorWithThatFrame() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rcvFrames);
        // Child 1 is the second thumbnail, so the started intent must carry the second frame
        // FrameLoader reads. This shows that grid positions follow the frame list order.
        grid.getChildAt(1).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        FrameEntity frame = started.getParcelableExtra(EditorActivity.EXTRA_FRAME);
        assertEquals(new FrameLoader(main).readFramesFromAsset().get(1).path, frame.path);
    }

    @Test
    public void galleryPhotoShowsUnderTheFrame() throws Exception {
        EditorActivity editor = openEditor();
        pickRedPhoto(editor);
        // Both drawables being set shows that the picked file reached the photo view and the
        // intent's frame reached the frame view.
        assertNotNull(((ImageView) editor.findViewById(R.id.imgvPhoto)).getDrawable());
        assertNotNull(((ImageView) editor.findViewById(R.id.imgvFrame)).getDrawable());
    }

    @Test
    public void tappedStickerIsReturnedAndShownOnThePicture() throws Exception {
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class).setup().get();
        StartApp.settle();
        ViewPager pager = (ViewPager) stickers.findViewById(R.id.stickerPager);
        // The test assets hold two sticker categories, so there are two tabs. The first tab's
        // title is LOVE, while RulesTest reads that category's name as love.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("LOVE", pager.getAdapter().getPageTitle(0));
        ((RecyclerView) pager.findViewById(R.id.stickerGrid)).getChildAt(0).performClick();

        ShadowActivity sticker = shadowOf(stickers);
        // The sticker screen sets RESULT_OK with the sticker's asset URL and finishes. That same
        // result intent is then fed to the editor.
        assertEquals(Activity.RESULT_OK, sticker.getResultCode());
        assertEquals("file:///android_asset/stickers/01.love/dot_pink.png",
                sticker.getResultIntent().getStringExtra("STICKER_PATH"));
        assertTrue(stickers.isFinishing());

        EditorActivity editor = openEditor();
        editor.findViewById(R.id.btnSticker).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(StickerActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, sticker.getResultIntent());
        StartApp.settle();
        ViewGroup picture = (ViewGroup) editor.findViewById(R.id.pictureArea);
        // The photo and frame views are the first two children, so the added sticker is child 2;
        // its drawable shows the returned path loaded.
        assertEquals(3, picture.getChildCount());
        assertNotNull(((ImageView) picture.getChildAt(2)).getDrawable());
    }

    @Test
    public void saveWritesAJpegOfThePictureAndShowsTheShareList() throws Exception {
        EditorActivity editor = openEditor();
        pickRedPhoto(editor);
        View picture = editor.findViewById(R.id.pictureArea);
        // The size is read before saving because the saved JPEG must have exactly the area's width
        // and height.
        int width = picture.getWidth(), height = picture.getHeight();
        File file = save(editor);

        // The .JPEG suffix comes from getNewAppsFile's naming.
        assertTrue(file.getName().endsWith(".JPEG"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        // The centre pixel lies on the red photo, so a red-dominant value shows the photo was
        // drawn into the save. The loose bounds allow for JPEG compression.
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60);

        // A hidden progress view and a single share row show that the completion callback ran and
        // found the one registered app.
        assertEquals(View.GONE, editor.findViewById(R.id.progress).getVisibility());
        RecyclerView shareList = (RecyclerView) editor.findViewById(R.id.rcvShareApps);
        assertEquals(View.VISIBLE, shareList.getVisibility());
        assertEquals(1, shareList.getAdapter().getItemCount());
    }

    @Test
    public void tappedShareTargetIsSentTheSavedPicture() throws Exception {
        EditorActivity editor = openEditor();
        // No photo is picked here, because the share flow needs only a saved file.
        File file = save(editor);
        ((RecyclerView) editor.findViewById(R.id.rcvShareApps)).getChildAt(0).performClick();

        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("org.example.mail", sent.getComponent().getPackageName());
        assertEquals("org.example.mail.SendActivity", sent.getComponent().getClassName());
    }

    @Test
    public void galleryRowWithoutAPathLeavesThePhotoEmpty() throws Exception {
        // Collects every cursor the provider hands out, so the test can check afterwards that each
        // one was closed.
        final List<Cursor> cursors = new ArrayList<>();
        ShadowContentResolver.registerProviderInternal("gallery", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // "_data" answers no row; "title" answers a row without the path column.
                MatrixCursor cursor = new MatrixCursor(new String[] { uri.getLastPathSegment() });
                if (uri.getLastPathSegment().equals("title"))
                    cursor.addRow(new Object[] { "red" });
                cursors.add(cursor);
                return cursor;
            }

            @Override
            public boolean onCreate() { return true; }

            @Override
            public String getType(Uri uri) { return null; }

            @Override
            public Uri insert(Uri uri, ContentValues values) { return null; }

            @Override
            public int delete(Uri uri, String selection, String[] args) { return 0; }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        EditorActivity editor = openEditor();
        // The first pick gets an empty cursor and the second a row without the path column; both
        // must make getPathFromUri give null.
        pickPhoto(editor, Uri.parse("content://gallery/_data"));
        pickPhoto(editor, Uri.parse("content://gallery/title"));

        // Two cursors mean one query per pick, and both being closed shows the cursor is released
        // on each of these paths.
        assertEquals(2, cursors.size());
        assertTrue(cursors.get(0).isClosed() && cursors.get(1).isClosed());
        assertNull(((ImageView) editor.findViewById(R.id.imgvPhoto)).getDrawable());
    }

    @Test
    public void cancelledPicksChangeNothing() throws Exception {
        EditorActivity editor = openEditor();
        editor.findViewById(R.id.btnPhoto).performClick();
        // RESULT_CANCELED with null data hits the early return in onActivityResult, so the missing
        // data is never read.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        editor.findViewById(R.id.btnSticker).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);

        assertNull(((ImageView) editor.findViewById(R.id.imgvPhoto)).getDrawable());
        // The two children are the photo and frame views, which shows that no sticker view was
        // added.
        assertEquals(2, ((ViewGroup) editor.findViewById(R.id.pictureArea)).getChildCount());
    }
}
