package app.social

import ac.a_2
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.WorkSource
import com.google.android.gms.internal.location.zzbi
import d9.d_2
import d9.o_2
import kotlinx.coroutines.tasks.await

class LocationProvider(context: Context) {

    val locationClient: zzbi

    init {
        // Only read so that o_2 is initialised before the client is created.
        o_2.a
        locationClient = zzbi(context)
    }

    /**
     * The caller must hold location permission; any exception from either lookup is caught, so
     * this never throws for them.
     */
    @SuppressLint("MissingPermission")
    suspend fun fetchLocation(): Pair<Double, Double>? {
        var location: Location? = null

        // Ask for a fresh location first.
        try {
            a_2.Z(102)
            val currentLocationRequest =
                d_2(10000L, 0, 102, Long.MAX_VALUE, false, 0, WorkSource(null), null)

            location = locationClient.getCurrentLocation(currentLocationRequest, null).await()
        } catch (e: Exception) { }

        // Fall back to the last known location.
        if (location == null) {
            try {
                location = locationClient.lastLocation.await()
            } catch (e: Exception) { }
        }

        // Null when both lookups fail or yield nothing; otherwise latitude comes first.
        return location?.let { Pair(it.latitude, it.longitude) }
    }
}
