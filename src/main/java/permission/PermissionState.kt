/*
 * Tracks one permission's status as Compose state. statusState is filled from currentStatus when
 * the object is built. status only reads that stored value, so it changes only when something
 * writes a new currentStatus into statusState. currentStatus asks the context whether the
 * permission is granted. Only when it is not granted does it ask the activity about showing a
 * rationale.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Holds the state and behavior for a single permission.
 */
public class PermissionState internal constructor(
   public val permission: String,
   private val context: Context,
   private val activity: Activity,
) {
   internal val statusState: MutableState<PermissionStatus> = mutableStateOf(
       value = currentStatus()
   )

   /** Shortcut for checking the current permission status. */
   public val status: PermissionStatus by statusState

   internal fun currentStatus(): PermissionStatus {
       val isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
       if (isGranted) {
           return PermissionStatus.Granted
       } else {
           // Only a Denied result carries the rationale flag.
           val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
           return PermissionStatus.Denied(shouldShowRationale = shouldShowRationale)
       }
   }
}
