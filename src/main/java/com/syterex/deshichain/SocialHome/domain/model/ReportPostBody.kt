/*
 * Request body sent when reporting a post: a reason plus a free-text description.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class ReportPostBody(
    val reason: String,
    val description: String
)
