/*
 * Wraps a list of segments as a Metadata entry and, at construction, rejects a list in which a
 * segment starts before the previous one ends. equals, hashCode and toString all delegate to the
 * list, and writeToParcel writes the list as a single value.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import g2.Metadata;

import j2.Assertions;

import java.util.ArrayList;
import java.util.List;

public final class SlowMotionData implements Metadata {
    public static final Parcelable.Creator<SlowMotionData> CREATOR = new q8.ParcelableCreator(27);
    public final ArrayList<Segment> segments;

    public SlowMotionData(ArrayList<Segment> segments) {
        this.segments = segments;
        // The field is assigned before the check runs, and the list is checked in the order given;
        // an empty list or a one-element list always passes.
        Assertions.checkArgument(!hasOverlappingSegments(segments));
    }

    // A segment overlaps when it starts before the previous segment ends.
    private static boolean hasOverlappingSegments(List<Segment> list) {
        if (list.isEmpty()) {
            return false;
        }
        // Only neighbours are compared, so the list is expected in start order. For [0,100] then
        // [50,150], 50 < 100 reports an overlap. For [0,100] then [100,200], the list passes,
        // because a start equal to the previous end is not less than it.
        long previousEnd = list.get(0).end;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).start < previousEnd) {
                return true;
            }
            previousEnd = list.get(i).end;
        }
        return false;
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
        return obj != null && SlowMotionData.class == obj.getClass() && this.segments.equals(((SlowMotionData) obj).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(this.segments);
    }
}
