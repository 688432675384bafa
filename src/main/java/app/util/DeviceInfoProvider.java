/*
 * A shared instance whose single method returns the int from b_2.z().
 */
package app.util;

import coil.util.b_2;

public final class DeviceInfoProvider {
    public static final DeviceInfoProvider instance = new DeviceInfoProvider();

    public final int getDeviceInfo() {
        return b_2.z();
    }
}
