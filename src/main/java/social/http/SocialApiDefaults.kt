package social.http

/**
 * Companion of [com.syterex.deshichain.SocialNetwork.SocialApiInterface], shared by every
 * implementation as SocialApiInterface.Companion.
 */
object SocialApiDefaults
