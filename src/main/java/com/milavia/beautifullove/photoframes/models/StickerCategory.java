/*
 * Holds a named, prioritised group of stickers in insertion order; a new group starts visible with
 * an empty list.
 */
package com.milavia.beautifullove.photoframes.models;

import java.util.ArrayList;
import java.util.List;

public class StickerCategory {
    public int id;
    public String name;
    public String thumbnail;
    public int priority;
    public List<StickerItem> stickers;
    public boolean visible;

    public StickerCategory() {
        stickers = new ArrayList<>();
        visible = true;
    }

    public void addSticker(StickerItem item) {
        // Stamps the group's current id on the item, so id must be set before stickers are added.
        item.categoryId = id;
        stickers.add(item);
    }
}
