/*
 * Replays CoinMigrationDialogKt.CoinMigrationDialog with the stored progress, status and retry
 * callback, using the Composer given to invoke.
 */
package app.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressWrapper implements yb.e_2 {
    public final double progress;
    public final int changed;
    public final String status;
    public final yb.a_2 onRetry;

    public ProgressWrapper(double progress, String status, yb.a_2 onRetry, int changed) {
        this.progress = progress;
        this.status = status;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming flags are only unboxed. The dialog gets the stored changed value with bit 0
        // set, run through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CoinMigrationDialogKt.CoinMigrationDialog(this.progress, this.status, this.onRetry, composer, updateChangedFlags);
        return kb.k0.a;
    }
}
