/*
 * Wraps a suspend block and its receiver as a restricted continuation: resuming it starts the
 * block, and the block's result goes on to the given completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class RestrictedSuspendBlock(
    val receiver: Any?,
    completion: Continuation<Any?>,
    val block: suspend Any?.() -> Any?
) : RestrictedContinuationImpl(completion) {
    /**
     * Resume progress: 0 means not started, 1 means the block is running, and 2 means finished.
     */
    var label = 0

    // The first resume starts the block; the second one hands back its result.
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure passed to the first resume is rethrown here, so the block never runs.
                result.getOrThrow()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
