/*
 * Api options that wrap a Bundle and compare by bundle content through checkBundlesEquality. EMPTY
 * wraps a fresh empty Bundle.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class BundleOptions implements Api.ApiOptions.Optional {
    public static final BundleOptions EMPTY;
    public final Bundle bundle;

    static {
        Bundle bundle = new Bundle();
        EMPTY = new BundleOptions(bundle);
    }

    public BundleOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BundleOptions)) {
            return false;
        }
        return Objects.checkBundlesEquality(this.bundle, ((BundleOptions) obj).bundle);
    }

    @Override
    public final int hashCode() {
        // Hashes only the key set, so bundles with equal keys but different values collide. A null
        // bundle hashes to 0.
        return this.bundle == null ? 0 : this.bundle.keySet().hashCode();
    }
}
