package app.social.navigation

/**
 * A screen a deep link asks for, by the id in the link. MainActivity keeps it in
 * AppConfig.pendingRoute until it can be opened; RouteMapper turns it into a navigation route.
 */
sealed class Route

/** https://share.example/post/{id} */
data class PostDetailRoute(val id: String) : Route()

/** https://share.example/reel/{id} */
data class ExploreReelRoute(val id: String) : Route()
