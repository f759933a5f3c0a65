/*
 * Static file helpers for external storage. They check mount state, locate the app's public folder
 * and the context's external cache, resolve gallery Uris to file paths, write bitmaps as JPEG and
 * build timestamped file names. Saved images go under the APP_FOLDER from AppConfigs or under the
 * public Pictures directory. The cache helpers add marker files to their folders, and clearCache
 * empties the external cache on a background task.
 */
package com.milavia.beautifullove.photoframes.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.milavia.beautifullove.photoframes.AppConfigs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageUtils {
    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; the read check below also accepts read-only
        // mounts.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static File getPublicDirectory() {
        // Builds the path only; the folder is not created here.
        return new File(Environment.getExternalStorageDirectory(), AppConfigs.getInstance().APP_FOLDER);
    }

    public static File getAppCacheDir() {
        File rootDir = getPublicDirectory();
        // Created on demand. Its ".noscan" marker is added once, and a failure to create it is
        // only printed.
        File cacheDir = new File(rootDir, ".cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File noScanFile = new File(cacheDir, ".noscan");
        if (!noScanFile.exists()) {
            try {
                noScanFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cacheDir;
    }

    public static File getCacheDirectory(Context context) {
        File cacheDirectory = context.getExternalCacheDir();

        try {
            // createNewFile returns false for an existing file, so repeat calls are harmless. If
            // the directory does not exist yet, creation throws and the error is only printed. The
            // markers then appear on a later call, after mkdirs below has run.
            new File(cacheDirectory.getAbsolutePath() + File.separator
                    + ".nomedia").createNewFile();
            new File(cacheDirectory.getAbsolutePath() + File.separator
                    + ".noscan").createNewFile();
            new File(cacheDirectory.getAbsolutePath() + File.separator
                    + ".noscanandnomtp").createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        return cacheDirectory;
    }

    public static File newCacheFile(Context context, String origin) {
        return new File(getCacheDirectory(context).getAbsolutePath() + File.separator
                + origin);
    }

    public static void clearCache(final Context context) {
        new AsyncTask<Void, Void, Void>() {

            // Only regular files are deleted; subdirectories are left in place.
            private void deleteRecursively(File file) {
                if (file.isDirectory()) {
                    for (File child : file.listFiles()) {
                        deleteRecursively(child);
                    }
                }
                if (file.isFile()) {
                    file.delete();
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                // getCacheDirectory recreates the markers first, and they are deleted along with
                // everything else.
                File dir = StorageUtils.getCacheDirectory(context);
                deleteRecursively(dir);
                // Removing the directory itself succeeds only when no subdirectories remain.
                dir.delete();
                return null;
            }
        }.execute();
    }

    public static String getPathFromUri(Uri uriReturnedFromGallery, Context context) {
        String picturePath = null;
        // For media rows, the DATA column holds the file path.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uriReturnedFromGallery, filePathColumn, null, null, null);
        if (null != cursor) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // If there is no row or no such column, the result stays null.
            if (cursor.moveToFirst() && columnIndex >= 0)
                picturePath = cursor.getString(columnIndex);
            cursor.close();
        } else {
            picturePath = uriReturnedFromGallery.getPath();
        }

        return picturePath;
    }

    public static File saveBitmap(Bitmap bitmap, File file) {
        try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps the most detail JPEG allows. Any IO failure returns null instead
            // of the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static File getNewAppsFile() {
        File file = null;
        // Second-level timestamp, so two saves within the same second get the same name. Returns
        // null when storage is not writable.
        String timeStamp = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date());
        if (isExternalStorageWritable()) {
            File folder = getPublicDirectory();
            file = new File(folder, AppConfigs.getInstance().FILE_PREFIX + timeStamp + ".JPEG");
        } else {
            Log.v("SAVE BITMAP", "CAN'T WRITE TO EXTERNAL STORAGE");
        }
        return file;
    }

    // suffix: Such as .JPEG
    public static File createNewFile(String prefix, String suffix) {
        File file = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (isExternalStorageWritable()) {
            try {
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // createTempFile inserts random digits between prefix and suffix to make the name
                // unique, and it creates the file on disk.
                file = File.createTempFile(prefix + timeStamp + "_", suffix, path);
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static File createUniqueFile(String prefix, File directory, String suffix) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Not checked for existence and not created, so two calls within the same second with the
        // same prefix give the same file.
        return new File(directory, prefix + timeStamp + suffix);
    }
}
