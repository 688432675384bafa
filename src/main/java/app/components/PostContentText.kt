/*
 * Turns raw post text into an AnnotatedString in which URLs become tappable underlined links and
 * hashtags are coloured, then shows it inside a selectable Text. SelectablePostContentText
 * delegates to rememberPostContentAnnotated. That function walks the matches of linkPattern in
 * order and copies the plain gaps between them unchanged, so the visible text equals the input
 * character for character.
 */
package app.components

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/**
 * URLs run to the next whitespace but leave out trailing punctuation such as a final period and
 * closing brackets. A lone "#" with no word characters is not matched.
 */
private val linkPattern = Regex("https?://\\S*[^\\s.,;:!?)\\]]|#\\w+")

private val hashtagColor = Color(0xFF4A9EE8)
private val linkColor = Color(0xFF8CC630)

@Composable
fun SelectablePostContentText(
    content: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    SelectionContainer(modifier = modifier) {
        Text(text = rememberPostContentAnnotated(content), style = style)
    }
}

/**
 * Because remember is keyed on content, the regex scan and string building run again only when the
 * text changes, not on every recomposition.
 */
@Composable
fun rememberPostContentAnnotated(content: String): AnnotatedString = remember(content) {
    val link = linkPattern
    buildAnnotatedString {
        // lastEnd is the exclusive index just past the previous match. A gap is appended only when
        // it is non-empty, so matches at 0..4 and 5..9 leave nothing between them.
        var lastEnd = 0
        for (m in link.findAll(content)) {
            if (m.range.first > lastEnd) {
                append(content.substring(lastEnd, m.range.first))
            }
            val text = m.value
            if (text.startsWith("#", false)) {
                withStyle(SpanStyle(color = hashtagColor, fontWeight = FontWeight.Medium)) {
                    append(text)
                }
            } else {
                val url = text
                // LinkAnnotation.Url makes the span open the URL when tapped, and its styles apply
                // only to this span.
                withLink(LinkAnnotation.Url(url = url, styles = TextLinkStyles(style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)))) {
                    append(url)
                }
            }
            // range.last is inclusive, hence +1. For "see #tag" the match covers 4..7, lastEnd
            // becomes 8, which equals the length, so no tail is appended.
            lastEnd = m.range.last + 1
        }
        if (lastEnd < content.length) {
            append(content.substring(lastEnd))
        }
    }
}
