package util

object DpConverter {

    /** A share used as a layout weight; Compose needs a weight above zero, so 0% becomes a sliver. */
    fun toWeight(share: Float): Float = share.coerceAtLeast(0.01f)
}
