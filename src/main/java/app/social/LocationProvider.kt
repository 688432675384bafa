/*
 * Gets a latitude and longitude pair from the fused location provider. It first asks for a fresh
 * fix at balanced power, then falls back to the cached last location. Errors from either call are
 * swallowed, so null means neither source gave a location.
 */
package app.social

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.tasks.await

class LocationProvider(context: Context) {

    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Permission is not checked here. Without location permission the calls throw, the catches
     * ignore the error, and the result is null.
     */
    @SuppressLint("MissingPermission")
    suspend fun fetchLocation(): Pair<Double, Double>? {
        var location: Location? = null

        // Ask for a fresh location first.
        try {
            val currentLocationRequest = CurrentLocationRequest.Builder()
                .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                .build()

            // Passing null as the cancellation token means the caller cannot cancel the request.
            location = locationClient.getCurrentLocation(currentLocationRequest, null).await()
        } catch (e: Exception) { }

        // Fall back to the last known location.
        if (location == null) {
            try {
                location = locationClient.lastLocation.await()
            } catch (e: Exception) { }
        }

        return location?.let { Pair(it.latitude, it.longitude) }
    }
}
