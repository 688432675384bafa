/*
 * Maps each built-in reaction to the string the API uses and a local drawable; from() turns server
 * text back into a constant.
 */
package com.syterex.deshichain.SocialHome.domain.model

import com.syterex.deshichain.R

enum class ReactionType(val apiValue: String, val iconRes: Int) {
    LOVE("love", R.drawable.ic_reaction_love),
    FIRE("fire", R.drawable.ic_reaction_fire),
    CELEBRATE("celebrate", R.drawable.ic_reaction_celebrate),
    HAHA("haha", R.drawable.ic_reaction_haha),
    SAD("sad", R.drawable.ic_reaction_sad),
    CRY("cry", R.drawable.ic_reaction_cry);

    companion object {
        /**
         * Exact, case-sensitive match on apiValue; unknown or null input returns null rather than
         * throwing.
         */
        fun from(value: String?): ReactionType? = entries.find { it.apiValue == value }
    }
}
