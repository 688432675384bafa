/*
 * Holds a device flag computed once at class load. It is true only for one manufacturer paired
 * with either of two model codes.
 */
package drm;

import j2.TabClickHandler;

import o2.SuspendHelpers;

public abstract class DeviceQuirks implements SuspendHelpers {
    public static final boolean IS_FIRE_TV;

    static {
        boolean z = false;
        if ("Amazon".equals(TabClickHandler.MANUFACTURER) && ("AFTM".equals(TabClickHandler.MODEL) || "AFTB".equals(TabClickHandler.MODEL))) {
            z = true;
        }
        IS_FIRE_TV = z;
    }
}
