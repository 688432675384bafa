/*
 * Keeps a capture frame rate and a temporal layer count as an immutable Metadata entry. The Parcel
 * constructor reads the two values back in the order writeToParcel writes them: the float first,
 * then the int.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import g2.Metadata;

public final class SmtaMetadata implements Metadata {
    public static final Parcelable.Creator<SmtaMetadata> CREATOR = new q8.ParcelableCreator(29);
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    public SmtaMetadata(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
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
        if (obj == null || SmtaMetadata.class != obj.getClass()) {
            return false;
        }
        SmtaMetadata smtaMetadata = (SmtaMetadata) obj;
        // The rate is compared with ==, so two distinct instances whose rate is NaN are never
        // equal.
        return this.captureFrameRate == smtaMetadata.captureFrameRate && this.svcTemporalLayerCount == smtaMetadata.svcTemporalLayerCount;
    }

    @Override
    public final int hashCode() {
        // Starts from 527, as MotionPhotoMetadata does. For a rate of 0.0f the Float hash is 0,
        // which gives 527 * 31 = 16337, and a layer count of 2 makes the result 16339.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.svcTemporalLayerCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("smta: captureFrameRate=");
        sb.append(this.captureFrameRate);
        sb.append(", svcTemporalLayerCount=");
        sb.append(this.svcTemporalLayerCount);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.svcTemporalLayerCount);
    }

    public SmtaMetadata(Parcel parcel) {
        this.captureFrameRate = parcel.readFloat();
        this.svcTemporalLayerCount = parcel.readInt();
    }
}
