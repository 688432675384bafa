/*
 * Error event carrying a message. Equality depends on the message alone, so a StateFlow set twice
 * to the same text emits only once.
 */
package app.singleton

class ErrorEvent(val message: String) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return (other is app.singleton.ErrorEvent) && (other.message == message)
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Error(message=$message)"
    }
}
