package permission

/**
 * Stateless singleton, so every caller shares this one no-op instance.
 */
internal object MapConsumerLambda : (Map<*, *>) -> Unit {
    // The map is accepted and ignored.
    override fun invoke(it: Map<*, *>) {
    }
}
