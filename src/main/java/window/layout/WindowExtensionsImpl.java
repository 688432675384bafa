/*
 * Picks its layout source once at construction by platform level, using g6.g_2.a from API 34 up
 * and g6.c_2.e below, so a device on 33 gets the latter.
 */
package window.layout;

import android.os.Build;

public final class WindowExtensionsImpl implements WindowExtensions {

    public final g6.f_2 layoutSource;

    public WindowExtensionsImpl() {
        this.layoutSource =
            Build.VERSION.SDK_INT >= 34
                ? g6.g_2.a
                : g6.c_2.e;
        zc.b_2.c(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
