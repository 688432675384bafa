/*
 * Data for one suggested person; only subtitle may be null.
 */
package app.social.ui4

data class SuggestedPerson(
    val personId: String,
    val name: String,
    val avatarUrl: String,
    val subtitle: String?,
    val isVerified: Boolean
)
