/*
 * Registers itself with the given m5.f_2 under the key androidx.savedstate.Restarter as soon as it
 * is built. When asked through a(), it returns a Bundle holding classesToRestore, converted by
 * t.S0, under the key classes_to_restore.
 */
package app.savedstate;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashSet;

import kb.n_2;

import app.runner.t;

public final class ClassesToRestoreProvider implements m5.e_2 {
    public final LinkedHashSet classesToRestore;

    public ClassesToRestoreProvider(m5.f_2 registry) {
        this.classesToRestore = new LinkedHashSet<>();
        registry.c("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle a() {
        Bundle bundle = zc.b_2.f(Arrays.copyOf(new n_2[0], 0));
        android.support.v4.media.session.b_2.I(bundle, "classes_to_restore", t.S0(classesToRestore));
        return bundle;
    }
}
