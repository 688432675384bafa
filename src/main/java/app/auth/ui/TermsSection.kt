/*
 * Pairs a heading with its body text; data-class equality compares both.
 */
package app.auth.ui

data class TermsSection(
    val heading: String,
    val body: String,
)
