package social.http

/**
 * The one setting that points the app at another server, such as the stand-in in stubs/server:
 * the system property `social.server`, "REST_ORIGIN[,SOCKET_ORIGIN]", e.g.
 * "http://127.0.0.1:8080,http://127.0.0.1:8081". Unset, the code's own hosts stay.
 */
object ServerSetting {
    private fun origins(): List<String>? =
        System.getProperty("social.server")?.split(",")?.map { it.trim().trimEnd('/') }

    /** [url] with its scheme, host and port replaced by the setting's REST origin. */
    @JvmStatic
    fun rest(url: String): String = origins()?.let { withOrigin(url, it[0]) } ?: url

    /** [url] with its origin replaced by the setting's socket origin (the REST one if none). */
    @JvmStatic
    fun socket(url: String): String = origins()?.let { withOrigin(url, it.getOrElse(1) { _ -> it[0] }) } ?: url

    private fun withOrigin(url: String, origin: String): String {
        val afterScheme = url.substringAfter("://")
        val slash = afterScheme.indexOf('/')
        return origin + if (slash < 0) "" else afterScheme.substring(slash)
    }
}
