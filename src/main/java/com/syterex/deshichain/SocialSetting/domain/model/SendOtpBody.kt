/*
 * Carries the purpose string naming why a one-time code is requested.
 */
package com.syterex.deshichain.SocialSetting.domain.model

data class SendOtpBody(val purpose: String)
