package app.ads

/** Per-ad-unit request/fill/failure counters. */
data class AdStats(
    var requests: Int = 0,
    var fills: Int = 0,
    var failures: Int = 0,
    var lastErrorCode: Int? = null,
)
