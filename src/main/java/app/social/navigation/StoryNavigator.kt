package app.social.navigation

import com.syterex.deshichain.SocialNavigation.SocialShowStoryRoute

class StoryNavigator(val navigator: q4.j0, val state: q4.k, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // This cast runs before the kind check, so every kind requires a String author id. The two
        // kinds differ only in passing true to the route.
        val authorId = o as String
        when (kind) {
            0 -> {
                // Only switch stories while this entry is still the current one
                if (navigator.b.h()?.f == state.f) {
                    navigator.g()
                    q4.p_2.e(navigator, SocialShowStoryRoute(authorId))
                }
            }
            else -> {
                if (navigator.b.h()?.f == state.f) {
                    navigator.g()
                    q4.p_2.e(navigator, SocialShowStoryRoute(authorId, true))
                }
            }
        }
    }
}
