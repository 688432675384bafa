/*
 * Maps the relationship status strings used by the API to enum constants and their display labels,
 * looking each one up by its raw string.
 */
package com.syterex.deshichain.SocialUserProfile.domain.model

enum class RelationshipStatus(val apiValue: String, val label: String) {
    SINGLE("single", "Single"),
    IN_RELATIONSHIP("in_relationship", "In a relationship"),
    MARRIED("married", "Married"),
    COMPLICATED("complicated", "Complicated"),
    PREFER_NOT_TO_SAY("prefer_not_to_say", "Prefer not to say");

    companion object {
        /**
         * The match is exact and case-sensitive, so null or unknown input gives null; for example,
         * "Single" matches no constant while "single" does.
         */
        fun fromApiValue(apiValue: String?): RelationshipStatus? =
            entries.firstOrNull { it.apiValue == apiValue }

        /**
         * Null or unknown input gives an empty string instead of null; for example, "married"
         * gives "Married".
         */
        fun labelFor(apiValue: String?): String =
            fromApiValue(apiValue)?.label.orEmpty()
    }
}
