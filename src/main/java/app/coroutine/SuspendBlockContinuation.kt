/*
 * Wraps a suspend block and its receiver as a continuation with its own coroutine context.
 * Resuming it starts the block, and the block's result or failure then reaches the given
 * completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendBlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: suspend Any?.() -> Any?,
    val receiver: Any?
) : ContinuationImpl(completion, context) {
    /**
     * Resume progress: 0 means not started, 1 means the block is running, and 2 means finished.
     * Any further resume throws.
     */
    var label = 0

    // The first resume starts the block; the second one hands back its result.
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // A failed second resume rethrows here, so the exception reaches the completion
                // instead of a value.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
