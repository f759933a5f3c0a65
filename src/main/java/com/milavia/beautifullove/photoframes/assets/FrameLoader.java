/*
 * Lists the frame asset folder and turns each file into a FrameEntity. The path is built by
 * joining the asset prefix, the folder and the file name, and the orientation is landscape when
 * the name contains "landscape" and portrait otherwise.
 */
package com.milavia.beautifullove.photoframes.assets;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;

import com.milavia.beautifullove.photoframes.AppConfigs;
import com.milavia.beautifullove.photoframes.models.FrameEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class FrameLoader {
    private AssetManager assetManager;

    public FrameLoader(Context context) {
        this.assetManager = context.getAssets();
    }

    public List<FrameEntity> readFramesFromAsset() {
        List<FrameEntity> frameEntities = new ArrayList<>();
        try {
            // The listing gives bare names, so the folder is joined back in below.
            String[] files = assetManager.list(AppConfigs.getInstance().FRAME_PATH);
            for (String name : files) {
                FrameEntity entity = new FrameEntity();
                entity.path =
                        AppConfigs.getInstance().ASSET_FILE_PREFIX
                                + AppConfigs.getInstance().FRAME_PATH + File.separator +
                                name;
                // The match is case-sensitive and anywhere in the name, so "x_landscape.png"
                // counts as landscape but "Landscape.png" counts as portrait.
                if (name.contains("landscape"))
                    entity.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                else
                    entity.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                frameEntities.add(entity);
            }
        } catch (IOException e) {
            // On an I/O error the entities built so far are returned, possibly none, instead of
            // throwing.
            e.printStackTrace();
        }

        return frameEntities;
    }
}
