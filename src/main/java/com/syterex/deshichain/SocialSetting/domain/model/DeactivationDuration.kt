/*
 * Pairs each deactivation period's display label with the apiValue string; only CUSTOM reports
 * isCustom, the case that needs a custom date.
 */
package com.syterex.deshichain.SocialSetting.domain.model

enum class DeactivationDuration(
    val label: String,
    val apiValue: String,
) {
    ONE_DAY(
        label = "1 day",
        apiValue = "1_day",
    ),
    THREE_DAY(
        label = "3 day",
        apiValue = "3_day",
    ),
    FIVE_DAY(
        label = "5 day",
        apiValue = "5_day",
    ),
    ONE_WEEK(
        label = "1 week",
        apiValue = "1_week",
    ),
    TWO_WEEK(
        label = "2 week",
        apiValue = "2_week",
    ),
    CUSTOM(
        label = "Custom Date",
        apiValue = "custom",
    ),
    ;

    val isCustom: Boolean
        get() = this == CUSTOM

    companion object {
        /**
         * Matching is exact and case-sensitive, so an unknown label such as "2 weeks" falls back
         * to ONE_WEEK instead of failing.
         */
        fun fromLabel(label: String): DeactivationDuration = entries.find { it.label == label } ?: ONE_WEEK
    }
}
