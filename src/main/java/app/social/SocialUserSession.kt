package app.social

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide session signals. [logoutEvent] starts as null and is raised to true once, by
 * compareAndSet(null, true), when the auth layer can no longer recover the session.
 */
class SocialUserSession {

    val logoutEvent = MutableStateFlow<Boolean?>(null)
}
