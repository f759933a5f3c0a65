package com.milavia.beautifullove.photoframes;

import android.graphics.Typeface;

import com.milavia.beautifullove.photoframes.models.StickerCategory;

import java.util.List;

/**
 * App-wide settings: asset and storage names, and the values that PhotoFramesApplication fills in
 * once at start.
 */
public class AppConfigs {
    private static AppConfigs instance;

    // Asset paths with this prefix load through Picasso from the app's assets.
    public final String ASSET_FILE_PREFIX = "file:///android_asset/";
    public final String FRAME_PATH = "frames";
    public final String ASSET_STICKERS_DIR = "stickers";
    public final String APP_FOLDER = "PhotoFrames";
    public final String FILE_PREFIX = "PhotoFrame_";

    /**
     * These stay unset until PhotoFramesApplication.onCreate fills them. stickers stays null if
     * reading the sticker assets fails.
     */
    public Typeface APP_TYPE_FACE;
    public int deviceW;
    public List<StickerCategory> stickers;

    /**
     * Creates the single instance on first call; synchronized so two threads calling at once
     * cannot each build one.
     */
    public static synchronized AppConfigs getInstance() {
        if (instance == null) {
            instance = new AppConfigs();
        }
        return instance;
    }
}
