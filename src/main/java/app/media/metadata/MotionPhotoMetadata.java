/*
 * Holds five long values that place a photo and a video and time the photo, as an immutable
 * Metadata entry that can cross a Parcel. The values are set once, either by the direct
 * constructor or by the Parcel constructor. equals, hashCode and toString all read the same five
 * fields. writeToParcel and the Parcel constructor must keep one field order, because a Parcel
 * carries no field names.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.b_2;

import g2.Metadata;

public final class MotionPhotoMetadata implements Metadata {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new q8.ParcelableCreator(26);
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    /**
     * The arguments come in a different order from the field declarations: photo start, photo
     * size, photo timestamp, video start, video size.
     */
    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        // Two objects are equal only when all five fields match exactly, and the class comparison
        // keeps an object of any other class unequal.
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order, starting from 527 (17 times 31). Each step multiplies the
        // running value by 31 and adds b_2.x of the next field, from photoStartPosition through
        // videoSize, so videoSize is the only term that is not multiplied afterwards.
        return b_2.x(this.videoSize) + ((b_2.x(this.videoStartPosition) + ((b_2.x(this.photoPresentationTimestampUs) + ((b_2.x(this.photoSize) + ((b_2.x(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Motion photo metadata: photoStartPosition=");
        sb.append(this.photoStartPosition);
        sb.append(", photoSize=");
        sb.append(this.photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(this.photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(this.videoStartPosition);
        sb.append(", videoSize=");
        sb.append(this.videoSize);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the fields in the same order the Parcel constructor reads them back; changing
        // only one side would shift every later value.
        parcel.writeLong(this.photoStartPosition);
        parcel.writeLong(this.photoSize);
        parcel.writeLong(this.photoPresentationTimestampUs);
        parcel.writeLong(this.videoStartPosition);
        parcel.writeLong(this.videoSize);
    }

    public MotionPhotoMetadata(Parcel parcel) {
        this.photoStartPosition = parcel.readLong();
        this.photoSize = parcel.readLong();
        this.photoPresentationTimestampUs = parcel.readLong();
        this.videoStartPosition = parcel.readLong();
        this.videoSize = parcel.readLong();
    }
}
