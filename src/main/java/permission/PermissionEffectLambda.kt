package permission

import androidx.compose.runtime.DisposableEffectScope
import app.social.ui.ResourceReleaser
import launcher.ImagePickerLauncher

/**
 * Kind 0 sets up the disposable effect and returns its disposal handle;
 * any other kind handles the permission result by refreshing the status.
 */
internal class PermissionEffectLambda private constructor(
    private val kind: Int,
    private val state: PermissionState,
) : (Any?) -> Any {

    constructor(state: PermissionState) : this(1, state)

    /**
     * The launcher only selects kind 0 and is not stored.
     */
    constructor(state: PermissionState, launcher: ImagePickerLauncher) : this(0, state)

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the argument is not the effect scope.
                arg as DisposableEffectScope
                return ResourceReleaser(state, 7)
            }
            else -> {
                arg as Boolean
                // The result flag is ignored; the status is read again so the rationale flag is
                // refreshed too.
                state.statusState.value = state.currentStatus()
                return Unit
            }
        }
    }
}
