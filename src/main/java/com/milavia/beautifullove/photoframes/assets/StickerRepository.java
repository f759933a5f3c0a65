/*
 * Builds sticker categories from the asset stickers folder. Each subfolder that holds at least one
 * file becomes a StickerCategory, named from its folder name, with one StickerItem per file whose
 * image is the asset prefix plus the full file path.
 */
package com.milavia.beautifullove.photoframes.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.milavia.beautifullove.photoframes.AppConfigs;
import com.milavia.beautifullove.photoframes.models.StickerCategory;
import com.milavia.beautifullove.photoframes.models.StickerItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class StickerRepository {
    /**
     * Only listing the top folder can throw out of this method; a failure inside one category is
     * logged and that category is skipped.
     */
    public static List<StickerCategory> getStickers(Context context) throws IOException {
        List<StickerCategory> categories = new ArrayList<>();
        StickerCategory category;
        StickerItem item;
        AssetManager assetManager = context.getAssets();
        String[] categoryNames = assetManager.list(AppConfigs.getInstance().ASSET_STICKERS_DIR);
        for (int i = 0; i < categoryNames.length; i++) {
            try {
                String categoryPath = AppConfigs.getInstance().ASSET_STICKERS_DIR + File.separator + categoryNames[i];
                String[] files = assetManager.list(categoryPath);
                if (files != null && files.length > 0) {
                    category = new StickerCategory();
                    // The id is the folder's index in the listing, so skipped folders leave gaps
                    // in the ids.
                    category.id = i;
                    // The name is the second dot-separated piece, so "01.Hearts" gives "Hearts". A
                    // folder name with no dot throws here, and the catch below drops that
                    // category.
                    String[] names = categoryNames[i].split("\\.");
                    category.name = names[1];
                    for (int j = 0; j < files.length; j++) {
                        item = new StickerItem();
                        item.image = AppConfigs.getInstance().ASSET_FILE_PREFIX +
                                categoryPath + File.separator + files[j];
                        category.addSticker(item);
                    }
                    categories.add(category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return categories;
    }
}
