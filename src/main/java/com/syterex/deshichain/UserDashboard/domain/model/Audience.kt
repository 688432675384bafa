/*
 * Groups audience buckets by gender, country and age; each list defaults to empty.
 */
package com.syterex.deshichain.UserDashboard.domain.model

data class Audience(
    val gender: List<AudienceBucket> = emptyList(),
    val country: List<AudienceBucket> = emptyList(),
    val age: List<AudienceBucket> = emptyList()
)
