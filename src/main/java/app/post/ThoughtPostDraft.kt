/*
 * Holds a post's text, optional image and tags as one value.
 */
package app.post

import android.net.Uri

data class ThoughtPostDraft(
    val text: String,
    val imageUri: Uri?,
    val tags: List<String>
)
