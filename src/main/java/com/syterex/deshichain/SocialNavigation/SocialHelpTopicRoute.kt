/*
 * Wraps one help topic name String in a serializable data class, so it can be encoded and decoded.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialHelpTopicRoute(val topicName: String)
