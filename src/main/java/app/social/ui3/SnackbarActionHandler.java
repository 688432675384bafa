/*
 * Builds a ShowSnackbarAction for the captured SnackbarHostState and hands it, with the captured
 * scope, to kc.f0_2.D. Variant 0 uses action kind 0, variant 1 uses kind 4 and any other variant
 * uses kind 5. The null, null and 3 arguments are the same in all branches.
 */
package app.social.ui3;

import androidx.compose.material3.SnackbarHostState;

/**
 * Launches a snackbar coroutine in the given scope; the variant selects which one.
 */
public final class SnackbarActionHandler implements yb.a_2 {

    private final int variantId;
    private final kc.c0_2 scope;
    private final SnackbarHostState snackbarHostState;

    public SnackbarActionHandler(kc.c0_2 scope, SnackbarHostState snackbarHostState, int variantId) {
        this.variantId = variantId;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        switch (this.variantId) {
            case 0: {
                ShowSnackbarAction example = new ShowSnackbarAction(snackbarHostState, 0);
                kc.f0_2.D(scope, null, null, example, 3);
                break;
            }
            case 1: {
                ShowSnackbarAction example = new ShowSnackbarAction(snackbarHostState, 4);
                kc.f0_2.D(scope, null, null, example, 3);
                break;
            }
            default: {
                // Variant 2 and variant 9 both give kind 5.
                ShowSnackbarAction example = new ShowSnackbarAction(snackbarHostState, 5);
                kc.f0_2.D(scope, null, null, example, 3);
                break;
            }
        }
        return kb.k0.a;
    }
}
