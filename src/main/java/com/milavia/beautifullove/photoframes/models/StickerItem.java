/*
 * Holds one sticker's names, image and thumbnail paths, hash string, size, priority and owning
 * category id; a new sticker starts visible.
 */
package com.milavia.beautifullove.photoframes.models;

public class StickerItem {
    public int id;
    public String name;
    public String thumbnail;
    public String image;
    public String hashCode;
    public int fileSize;
    public int priority;
    public boolean visible;
    public int categoryId;

    public StickerItem() {
        visible = true;
    }
}
