/*
 * Receives the outcome of the in-app update flow for MainActivity. A failed task and any result
 * other than OK or cancel both send the activity to a FailedResult destination, a user cancel
 * sends it to StartupNotice, and acceptance is only logged.
 */
package app.bootstrap

import android.app.Activity
import android.util.Log
import app.components.FailedResult
import app.components.StartupNotice
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.syterex.deshichain.MainActivity
import com.google.android.gms.tasks.OnFailureListener

internal class UpdateResultListener(
    private val activity: MainActivity
) : OnFailureListener, ActivityResultCallback<ActivityResult> {

    override fun onFailure(e: Exception) {
        Log.e("MainActivity_Update", "Failed to complete update", e)
        activity.setDestination(FailedResult("Failed to install update"))
    }

    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // No destination is set when the user accepts.
                Log.d("MainActivity_Update", "Update flow accepted by user")
            }
            Activity.RESULT_CANCELED -> {
                Log.d("MainActivity_Update", "Update flow canceled by user")
                activity.setDestination(StartupNotice)
            }
            else -> {
                Log.e("MainActivity_Update", "Update flow failed with result code: ${result.resultCode}")
                activity.setDestination(FailedResult("Update canceled"))
            }
        }
    }
}
