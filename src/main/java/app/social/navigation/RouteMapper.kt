/*
 * Translates parsed Route values into SocialNavigation destination objects, carrying each route's
 * id across unchanged.
 */
package app.social.navigation

import com.syterex.deshichain.SocialNavigation.SocialExploreReelRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen

public object RouteMapper {
  /**
   * The pattern is anchored, so the whole id must be 1–64 letters, digits, underscores or hyphens:
   * "post_42" matches, while "" and "a/b" do not.
   */
  public val ID_PATTERN: Regex = Regex("^[A-Za-z0-9_-]{1,64}$")

  public fun toDestination(route: Route): Any {
    // Post detail routes are built with fromDeepLink = true.
    when (route) {
      is PostDetailRoute -> return SocialPostDetailScreen(route.id, fromDeepLink = true)
      is ExploreReelRoute -> return SocialExploreReelRoute(route.id)
    }
  }
}
