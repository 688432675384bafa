/*
 * Holds one embedded picture read from a byte source: a type code, MIME type, description, width,
 * height, colour depth, colour count and the raw image bytes. parse reads these fields in a fixed
 * order, with each string and the data preceded by its length. The frame is written to and rebuilt
 * from a Parcel in that same field order. populateMetadata passes the type and bytes to the given
 * object's setPictureData.
 */
package metadata;

import android.os.Parcel;
import android.os.Parcelable;

import g2.ActionLambda;
import g2.FeedLoadStates;
import g2.MainActivityCompanion;

import j2.ApplicationComponent;
import j2.TabClickHandler;

import java.util.Arrays;

import q8.CropMode;

import w9.FollowListItemKt;

public final class PictureFrame implements FeedLoadStates {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new CropMode(2);
    public final int colorCount;
    public final int colorDepth;
    public final String description;
    public final int height;
    public final String mimeType;
    public final byte[] pictureData;
    public final int pictureType;
    public final int width;

    public PictureFrame(int i, String str, String str2, int i2, int i3, int i4, int i5, byte[] bArr) {
        this.pictureType = i;
        this.mimeType = str;
        this.description = str2;
        this.width = i2;
        this.height = i3;
        this.colorDepth = i4;
        this.colorCount = i5;
        this.pictureData = bArr;
    }

    /**
     * Each read advances the source, so the order must stay: type, MIME length and text,
     * description length and text, width, height, depth, count, then data length and data.
     */
    public static PictureFrame parse(ApplicationComponent applicationComponent) {
        int pictureType = applicationComponent.readInt();
        // The MIME type is decoded as ASCII and passed through normalizeMimeType. The description
        // is decoded as UTF-8.
        String mimeType = ActionLambda.normalizeMimeType(applicationComponent.readString(applicationComponent.readInt(), FollowListItemKt.US_ASCII));
        String description = applicationComponent.readString(applicationComponent.readInt(), FollowListItemKt.UTF_8);
        int width = applicationComponent.readInt();
        int height = applicationComponent.readInt();
        int colorDepth = applicationComponent.readInt();
        int colorCount = applicationComponent.readInt();
        int length = applicationComponent.readInt();
        // The array is sized from the stored length, so 1024 gives a 1024-byte buffer filled from
        // offset 0. A negative length throws NegativeArraySizeException.
        byte[] pictureData = new byte[length];
        applicationComponent.readBytes(0, length, pictureData);
        return new PictureFrame(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override // g2.FeedLoadStates
    public final void populateMetadata(MainActivityCompanion mainActivityCompanion) {
        byte[] bArr = this.pictureData;
        mainActivityCompanion.setPictureData(this.pictureType, bArr);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame pictureFrame = (PictureFrame) obj;
        // Compares every field, with the picture bytes compared by content, so frames holding
        // equal copies of the data are equal.
        if (this.pictureType != pictureFrame.pictureType || !this.mimeType.equals(pictureFrame.mimeType) || !this.description.equals(pictureFrame.description) || this.width != pictureFrame.width || this.height != pictureFrame.height || this.colorDepth != pictureFrame.colorDepth || this.colorCount != pictureFrame.colorCount || !Arrays.equals(this.pictureData, pictureFrame.pictureData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with multiplier 31, starting from 527 (17 × 31). For example,
        // pictureType 3 gives (527 + 3) × 31 = 16430 before the strings are mixed in. The data
        // array contributes by its content.
        int e = androidx.compose.animation.b_2.e(androidx.compose.animation.b_2.e((527 + this.pictureType) * 31, 31, this.mimeType), 31, this.description);
        return Arrays.hashCode(this.pictureData) + ((((((((e + this.width) * 31) + this.height) * 31) + this.colorDepth) * 31) + this.colorCount) * 31);
    }

    @Override
    public final String toString() {
        // Shows only the MIME type and description; the picture bytes never appear.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.colorDepth);
        parcel.writeInt(this.colorCount);
        parcel.writeByteArray(this.pictureData);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; createByteArray restores the
     * picture bytes.
     */
    public PictureFrame(Parcel parcel) {
        this.pictureType = parcel.readInt();
        String readString = parcel.readString();
        int i = TabClickHandler.SDK_INT;
        this.mimeType = readString;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.colorDepth = parcel.readInt();
        this.colorCount = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }
}
