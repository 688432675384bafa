/*
 * Orders items either by putting story groups of one author first (kind 0) or, for any other kind,
 * by an integer rank from a selector passed as keyToPin, with ties broken by class name.
 */
package app.social.ui4

import com.syterex.deshichain.SocialHome.domain.model.StoryGroup

class StoryGroupComparator(
    private val kind: Int,
    private val keyToPin: Any
) : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                // Story groups by the pinned author sort first
                val otherPinned = (b as StoryGroup).authorId == keyToPin
                val thisPinned = (a as StoryGroup).authorId == keyToPin
                // The arguments are swapped so that a pinned a against an unpinned b gives
                // compareValues(false, true) = -1, sorting a first.
                compareValues(otherPinned, thisPinned)
            }
            else -> {
                val selector = keyToPin as (Any?) -> Int
                val thisKey = selector(a)
                val otherKey = selector(b)
                val v = thisKey - otherKey
                if (v != 0) return v
                // Equal ranks fall back to the class name
                a!!::class.java.name.compareTo(b!!::class.java.name)
            }
        }
    }
}
