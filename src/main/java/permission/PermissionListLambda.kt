package permission

/**
 * Derived values over a [MultiplePermissionsState]:
 * kind 0 tells whether every permission is granted (or none is revoked),
 * kind 1 lists the permissions that are not granted,
 * any other kind tells whether a rationale should be shown for some permission.
 */
public class PermissionListLambda(
    private val state: MultiplePermissionsState,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // An empty permission list makes all() true, so kind 0 then yields true without
            // consulting revokedPermissions.
            0 -> state.permissions.all { it.status == PermissionStatus.Granted } ||
                state.revokedPermissions.isEmpty()
            1 -> state.permissions.filter { it.status != PermissionStatus.Granted }
            else -> state.permissions.any {
                // Granted never asks for a rationale; Denied defers to its own flag.
                when (val status = it.status) {
                    PermissionStatus.Granted -> false
                    is PermissionStatus.Denied -> status.shouldShowRationale
                }
            }
        }
    }
}
