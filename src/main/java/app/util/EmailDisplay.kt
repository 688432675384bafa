package app.util

/**
 * The address as shown in "we sent a code to …" texts; a missing or blank address reads
 * "your email".
 */
fun displayEmail(email: String?): String = email?.takeIf { it.isNotBlank() } ?: "your email"
