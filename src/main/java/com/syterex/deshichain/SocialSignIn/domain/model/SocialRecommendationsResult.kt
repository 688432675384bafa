/*
 * Models the states of a recommendations request: Loading with no data, Success wrapping the whole
 * reply, or Error carrying a message.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

sealed class SocialRecommendationsResult {
    object Loading : SocialRecommendationsResult()
    /**
     * Success does not check the reply, so its status may signal failure and its data list may
     * still be null.
     */
    data class Success(val data: SocialRecommendationsResponse) : SocialRecommendationsResult()
    data class Error(val message: String) : SocialRecommendationsResult()
}
