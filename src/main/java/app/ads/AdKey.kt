package app.ads

/** Identifies one ad unit for one surface. */
data class AdKey(val adUnitId: String, val surface: AdSurface) {
    /**
     * Compact surface@unit form used throughout the ad log messages.
     */
    override fun toString(): String = "${surface.id}@$adUnitId"
}
