package com.milavia.beautifullove.photoframes.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.milavia.beautifullove.photoframes.R;
import com.milavia.beautifullove.photoframes.adapters.OnItemClickListener;
import com.milavia.beautifullove.photoframes.adapters.ShareAppsAdapter;
import com.milavia.beautifullove.photoframes.asynctasks.OnExecuteCompleteListener;
import com.milavia.beautifullove.photoframes.asynctasks.SaveBitmapAsyncTask;
import com.milavia.beautifullove.photoframes.models.FrameEntity;
import com.milavia.beautifullove.photoframes.utils.StorageUtils;
import com.milavia.beautifullove.photoframes.widgets.LoadingController;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The picture: a gallery photo under the chosen frame with stickers on top, saved as a JPEG and
 * then shared.
 */
public class EditorActivity extends FragmentActivity {
    /**
     * Intent key for the parcelable FrameEntity. MainActivity puts the frame under it and onCreate
     * reads it, so both sides must use this constant.
     */
    public static final String EXTRA_FRAME = "FRAME";
    /**
     * onActivityResult uses these codes to tell a gallery answer from a sticker answer; it ignores
     * any other code.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_STICKER = 2;

    private FrameLayout pictureArea;
    private ImageView photoView;
    private RecyclerView shareList;
    // Held here because SaveBitmapAsyncTask keeps only a weak reference to it.
    private LoadingController loadingController;
    /**
     * Set by each save before its task starts and read later by the share click, so a share sends
     * the most recent save.
     */
    private File savedFile;
    /**
     * Kept so the click listener can map a list position back to the activity info that the query
     * found.
     */
    private List<ResolveInfo> shareApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        pictureArea = (FrameLayout) findViewById(R.id.pictureArea);
        photoView = (ImageView) findViewById(R.id.imgvPhoto);
        shareList = (RecyclerView) findViewById(R.id.rcvShareApps);
        shareList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The progress view is looked up from the activity's content root, so the editor layout
        // must contain R.id.progress.
        loadingController = new LoadingController(findViewById(android.R.id.content));

        // The frame is the one MainActivity.onFrameClicked put in the intent; its path is an asset
        // URL that Picasso loads directly.
        FrameEntity frame = getIntent().getParcelableExtra(EXTRA_FRAME);
        Picasso.with(this).load(frame.path).into((ImageView) findViewById(R.id.imgvFrame));

        findViewById(R.id.btnPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK on the external images URI lets the user choose a gallery image; the
                // answer's data Uri is handled in onActivityResult.
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pick, REQUEST_PHOTO);
            }
        });
        findViewById(R.id.btnSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(EditorActivity.this, StickerActivity.class), REQUEST_STICKER);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here before data is read, so the picture stays as it
        // was.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_PHOTO) {
            // getPathFromUri turns the returned Uri into a filesystem path. When it gives null,
            // for example for a gallery row without a path, the photo view is left unchanged.
            String path = StorageUtils.getPathFromUri(data.getData(), this);
            if (path != null)
                Picasso.with(this).load(new File(path)).fit().centerCrop().into(photoView);
        } else if (requestCode == REQUEST_STICKER) {
            // Each sticker result adds one more child on top of the photo and frame views. The
            // first sticker therefore becomes the third child; it is centred and sized to its
            // image.
            ImageView sticker = new ImageView(this);
            pictureArea.addView(sticker, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Picasso.with(this).load(data.getStringExtra("STICKER_PATH")).into(sticker);
        }
    }

    private void save() {
        // The bitmap takes the area's current on-screen size, so the layout must already be
        // measured. Drawing the FrameLayout captures the photo, frame and stickers in their child
        // order.
        Bitmap bitmap = Bitmap.createBitmap(pictureArea.getWidth(), pictureArea.getHeight(), Bitmap.Config.ARGB_8888);
        pictureArea.draw(new Canvas(bitmap));
        // getNewAppsFile gives a new timestamped JPEG path in the public folder, or null when
        // external storage is not mounted.
        savedFile = StorageUtils.getNewAppsFile();
        // The task receives the bitmap, the target file and the progress controller, and
        // showShareApps runs only from its completion callback.
        new SaveBitmapAsyncTask.Builder()
                .setBitmap(bitmap)
                .setSaveLocation(savedFile)
                .setProgress(loadingController)
                .setOnExecuteCompleteListener(new OnExecuteCompleteListener<Void>() {
                    @Override
                    public void onExecuted(Void data) {
                        showShareApps();
                    }
                })
                .build()
                .execute();
    }

    private void showShareApps() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        shareApps = getPackageManager().queryIntentActivities(send, 0);
        ShareAppsAdapter adapter = new ShareAppsAdapter(this, getPackageManager(), shareApps);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View itemView, int position) {
                // The position indexes the same list the adapter was given, so the chosen
                // component is the row the user tapped.
                ActivityInfo app = shareApps.get(position).activityInfo;
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFile));
                share.setClassName(app.packageName, app.name);
                startActivity(share);
            }
        });
        shareList.setAdapter(adapter);
        shareList.setVisibility(View.VISIBLE);
    }
}
