/*
 * Turns one input into one output according to the kind code fixed at construction, so a single
 * class can act as many different (Any?) -> Any? functions. Kinds 0 to 12 turn survey enums into
 * their value or read them back from a string, 13 to 15 read an id, 16 and 17 do small number and
 * text checks, 18 to 26 pass a survey enum to its companion's a, and the rest return an updated
 * copy of a Reel. Every branch casts with as, so a null or wrong-typed input throws instead of
 * returning null.
 */
package app.mapping

import com.syterex.deshichain.SocialHome.domain.model.Notification
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialReels.domain.model.Reel
import com.posthog.surveys.SurveyAppearancePosition
import com.posthog.surveys.SurveyAppearanceWidgetType
import com.posthog.surveys.SurveyMatchType
import com.posthog.surveys.SurveyQuestionBranchingType
import com.posthog.surveys.SurveyQuestionType
import com.posthog.surveys.SurveyRatingDisplayType
import com.posthog.surveys.SurveySchedule
import com.posthog.surveys.SurveyTextContentType
import com.posthog.surveys.SurveyType

class SurveyValueMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * The when is matched again on every call; kind is never checked at construction.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> SurveyAppearancePosition.Companion.fromValue(input as String)
        1 -> (input as SurveyAppearanceWidgetType).value
        2 -> SurveyAppearanceWidgetType.Companion.fromValue(input as String)
        3 -> (input as SurveyMatchType).value
        4 -> SurveyMatchType.Companion.fromValue(input as String)
        5 -> (input as SurveyQuestionType).value
        6 -> SurveyQuestionType.Companion.fromValue(input as String)
        7 -> (input as SurveyRatingDisplayType).value
        8 -> SurveyRatingDisplayType.Companion.fromValue(input as String)
        9 -> (input as SurveySchedule).value
        10 -> SurveySchedule.Companion.fromValue(input as String)
        11 -> (input as SurveyType).value
        12 -> SurveyType.Companion.fromValue(input as String)

        13 -> (input as Notification).id
        14 -> (input as FollowListEntry).id
        15 -> (input as Comment).id

        // Adds one, so 4 gives 5; at Int.MAX_VALUE the sum wraps to Int.MIN_VALUE.
        16 -> input as Int + 1

        // Gives true only when the string has a non-whitespace character, so "" and "   " both
        // give false.
        17 -> !(input as String).isBlank()

        18 -> SurveyAppearancePosition.Companion.a(input as SurveyAppearancePosition)
        19 -> SurveyAppearanceWidgetType.Companion.a(input as SurveyAppearanceWidgetType)
        20 -> SurveyMatchType.Companion.a(input as SurveyMatchType)
        21 -> SurveyQuestionBranchingType.Companion.a(input as SurveyQuestionBranchingType)
        22 -> SurveyQuestionType.Companion.a(input as SurveyQuestionType)
        23 -> SurveyRatingDisplayType.Companion.a(input as SurveyRatingDisplayType)
        24 -> SurveySchedule.Companion.a(input as SurveySchedule)
        25 -> SurveyTextContentType.Companion.a(input as SurveyTextContentType)
        26 -> SurveyType.Companion.a(input as SurveyType)

        // ---- Reels ---------------------------------------------------------
        // Removes the viewer's reaction locally; the count never drops below zero.
        27 -> {
            val r = input as Reel
            r.copy(
                reactionsCount = (r.reactionsCount - 1).coerceAtLeast(0),
                viewerReaction = null,
                isLikedByViewer = false,
            )
        }
        // Counts one repost on a new Reel built by copy, with every other field carried over.
        28 -> {
            val r = input as Reel
            r.copy(repostsCount = r.repostsCount + 1)
        }
        else -> {
            // Every kind not matched above, including negatives and anything past 28, adds one
            // comment, so an unknown kind fails only when the input is not a Reel.
            val r = input as Reel
            r.copy(commentsCount = r.commentsCount + 1)
        }
    }

}
