package app.ads

/** Identifies one ad unit for one surface. */
data class AdKey(val adUnitId: String, val surface: FeedType2) {
    /**
     * Compact surface@unit form used throughout the ad log messages.
     */
    override fun toString(): String = "${surface.id}@$adUnitId"
}
