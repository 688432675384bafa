/*
 * A UiState failure carrying a message, where equality and hashing depend on the message alone, so
 * two failures with the same text compare equal.
 */
package app.components

class FailedResult(val message: String) : UiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedResult) return false
        return message == other.message
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Failed(message=$message)"
}
