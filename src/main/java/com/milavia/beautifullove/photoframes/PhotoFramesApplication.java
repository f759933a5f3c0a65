/*
 * Fills the shared AppConfigs once at process start with the screen width in pixels, the default
 * typeface and the sticker categories that StickerRepository reads.
 */
package com.milavia.beautifullove.photoframes;

import android.app.Application;
import android.graphics.Typeface;

import com.milavia.beautifullove.photoframes.assets.StickerRepository;

import java.io.IOException;

/**
 * Fills AppConfigs once when the app starts.
 */
public class PhotoFramesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfigs configs = AppConfigs.getInstance();
        configs.deviceW = getResources().getDisplayMetrics().widthPixels;
        configs.APP_TYPE_FACE = Typeface.DEFAULT;
        // If reading the stickers throws, the stack trace is printed, stickers is left unset and
        // start-up carries on.
        try {
            configs.stickers = StickerRepository.getStickers(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
