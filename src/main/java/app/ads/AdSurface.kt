package app.ads

/**
 * The screen surfaces that show native ads; each keeps its own pool per ad unit ([AdKey]).
 * [id] is the surface's name in the ad log messages.
 */
enum class AdSurface(val id: String) {
    HOME_FEED("home_feed"),
    STORY("story"),
    REELS("reels"),
    EXPLORE_REELS("explore_reels"),
    EXPLORE_NEAR_ME("explore_near_me"),
    EXPLORE_TRENDING("explore_trending"),
    PROFILE_POSTS("profile_posts"),
    PROFILE_REELS("profile_reels"),
    PROFILE_REPOSTS("profile_reposts"),
    PROFILE_LIKED("profile_liked"),
}
