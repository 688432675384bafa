package app.social

import app.social.navigation.Route

/**
 * App-wide navigation state, one instance per app (the singleton component holds it). It keeps the
 * pending deep-link route until the user can be taken there, and one-shot flags that the auth and
 * posting flows set before they open home.
 */
class AppConfig {

    /**
     * Set by MainActivity from a deep link; read and cleared once the user is signed in and home
     * is open, or cleared when the flow leads elsewhere.
     */
    @JvmField
    var pendingRoute: Route? = null

    @JvmField
    var homeNavigated: Boolean = false

    @JvmField
    var authenticated: Boolean = false

    @JvmField
    var isLoggedIn: Boolean = false

    @JvmField
    var isVerified: Boolean = false

    @JvmField
    var postDraftSaved: Boolean = false

    /** Read and cleared by the home screen, once per back-stack entry, like the two below. */
    @JvmField
    var pendingVisible: Boolean = false

    @JvmField
    var pendingSecondary: Boolean = false

    @JvmField
    var pendingEntryFlag: Boolean = false
}
