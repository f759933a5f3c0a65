/*
 * Writes a bitmap to a file on a background thread through StorageUtils, showing an optional
 * LoadingController before the write and hiding it afterwards, then notifying an optional
 * listener. Instances come only from the nested Builder, which collects the bitmap, target file,
 * progress view and listener before build().
 */
package com.milavia.beautifullove.photoframes.asynctasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.milavia.beautifullove.photoframes.utils.StorageUtils;
import com.milavia.beautifullove.photoframes.widgets.LoadingController;

import java.io.File;
import java.lang.ref.WeakReference;

@SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
public class SaveBitmapAsyncTask extends AsyncTask<Void, Void, Void> {
    private Bitmap bitmap;
    private File saveLocation;
    private OnExecuteCompleteListener<Void> completeListener;
    // Held weakly so that a running task does not keep the loading view alive; if the view has
    // been collected, showing and hiding are skipped.
    private WeakReference<LoadingController> progressController;

    private SaveBitmapAsyncTask(Builder builder) {
        this.saveLocation = builder.saveLocation;
        this.progressController = new WeakReference<>(builder.progressController);
        this.bitmap = builder.bitmap;
        this.completeListener = builder.completeListener;
    }

    @Override
    protected void onPreExecute() {
        if (progressController != null) {
            LoadingController controller = progressController.get();
            if (controller != null)
                controller.show();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs off the main thread, and the task's result is always null.
        StorageUtils.saveBitmap(bitmap, saveLocation);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (progressController != null) {
            LoadingController controller = progressController.get();
            if (controller != null) {
                controller.hide();
            }
        }
        if (completeListener != null) {
            // onPostExecute runs on the main thread, so the listener may touch views; it receives
            // null as its Void result.
            completeListener.onExecuted(null);
        }
    }

    public static class Builder {
        private Bitmap bitmap;
        private File saveLocation;
        private LoadingController progressController;
        /**
         * Declared as a raw type, but its only setter takes OnExecuteCompleteListener<Void>, which
         * matches the task's field.
         */
        private OnExecuteCompleteListener completeListener;

        public Builder setOnExecuteCompleteListener(OnExecuteCompleteListener<Void> listener) {
            this.completeListener = listener;
            return this;
        }

        public Builder setProgress(LoadingController progress) {
            this.progressController = progress;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setSaveLocation(File location) {
            this.saveLocation = location;
            return this;
        }

        public SaveBitmapAsyncTask build() {
            return new SaveBitmapAsyncTask(this);
        }
    }
}
