/*
 * Describes a partial profile edit in which a null field counts as no change; image fields hold
 * URI strings.
 */
package com.syterex.deshichain.SocialUserProfile.domain.model

data class UpdateProfileInput(
    val name: String? = null,
    val bio: String? = null,
    val website: String? = null,
    val city: String? = null,
    val relationshipStatus: String? = null,
    val dob: String? = null,

    // URIs
    val profileImageUri: String? = null,
    val coverImageUri: String? = null
) {
    /**
     * True when any field is non-null, even an empty string; an input with every field left at its
     * default gives false.
     */
    val hasChanges: Boolean
        get() = name != null ||
            bio != null ||
            website != null ||
            city != null ||
            relationshipStatus != null ||
            dob != null ||
            profileImageUri != null ||
            coverImageUri != null
}
