/*
 * Serves as either a keyboard-action handler or a text-change handler for a tag field; both paths
 * end in addTagFromInput with the shared tagInput state and the current tag list.
 */
package app.post

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

// Kind 0 commits the typed tag on a keyboard action; kind 1 handles text changes
// and commits the tag once a space or comma is typed.
class TagInputLambda private constructor(
    private val kind: Int,
    private val tagInput: MutableState<String>,
    private val tags: List<String>,
    private val onTagsChange: (List<String>) -> Unit
) : (Any?) -> Unit {

    constructor(tagInput: MutableState<String>, tags: List<String>, onTagsChange: (List<String>) -> Unit) :
        this(1, tagInput, tags, onTagsChange)

    constructor(tags: List<String>, onTagsChange: (List<String>) -> Unit, tagInput: MutableState<String>) :
        this(0, tagInput, tags, onTagsChange)

    override fun invoke(a: Any?) {
        val text: String
        when (kind) {
            0 -> {
                a as KeyboardActionScope
                addTagFromInput(tagInput, tags, onTagsChange)
            }
            else -> {
                text = a as String
                val containsSpace = text.contains(" ")
                // Either separator triggers a commit; any other text is stored as typed.
                if (!containsSpace && !text.contains(",")) {
                    tagInput.value = text
                } else {
                    // The last character, taken to be the separator just typed, is dropped first,
                    // e.g. "kotlin," stores "kotlin" and then the tag is added.
                    tagInput.value = text.dropLast(1)
                    addTagFromInput(tagInput, tags, onTagsChange)
                }
            }
        }
    }
}
