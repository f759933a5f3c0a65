/*
 * Holds one frame's image path, thumbnail path and orientation value, and can be written into a
 * Parcel for Intents and Bundles. writeToParcel and the private Parcel constructor must use the
 * same order (path, thumb, orientation), or values land in the wrong fields.
 */
package com.milavia.beautifullove.photoframes.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FrameEntity implements Parcelable {
    public String path;
    public String thumb;
    public int orientation;

    public FrameEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        parcel.writeString(thumb);
        parcel.writeInt(orientation);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<FrameEntity> CREATOR
            = new Parcelable.Creator<FrameEntity>() {

        public FrameEntity createFromParcel(Parcel source) {
            return new FrameEntity(source);
        }

        public FrameEntity[] newArray(int size) {
            return new FrameEntity[size];
        }
    };

    private FrameEntity(Parcel parcel) {
        path = parcel.readString();
        thumb = parcel.readString();
        orientation = parcel.readInt();
    }
}
