/*
 * Holds one help entry as a question and its answer; being a data class, it compares, hashes and
 * copies by both strings.
 */
package app.social.ui2

data class HelpFaq(val question: String, val answer: String)
