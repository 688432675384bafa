/*
 * Saves a list and its change flags so that a composer callback can rerun ListEffects.listEffect
 * later with that same list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package permission

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.v_2
import effects.ListEffects

/**
 * Restarts the list effect on recomposition with the original arguments.
 */
public class ListContentLambda(
    private val items: List<*>,
    lifecycleValue: v_2,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // Sets the lowest bit of the saved flags, then passes them through updateChangedFlags; the
        // flags given to invoke are not used.
        ListEffects.listEffect(items, composer, updateChangedFlags(changed or 1))
    }
}
