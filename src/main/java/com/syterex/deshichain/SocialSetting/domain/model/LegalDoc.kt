package com.syterex.deshichain.SocialSetting.domain.model

/**
 * A legal document the settings screen can open. Its name travels as the "docName" route argument,
 * and its endpoint picks the request LegalDocRepository.fetch makes.
 */
enum class LegalDoc(val endpoint: LegalEndpoint) {
    TERMS(LegalEndpoint.TERMS),
    PRIVACY(LegalEndpoint.PRIVACY);

    companion object {
        /**
         * Exact match on the constant name; an unknown or empty name gives TERMS.
         */
        fun fromName(name: String): LegalDoc = entries.find { it.name == name } ?: TERMS
    }
}
