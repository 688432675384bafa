/*
 * Wraps a downstream collector and, per the integer kind fixed at construction, decides for each
 * emitted value whether to pass it on, pass on a value taken out of it, or throw. Kinds 0 and 5
 * and the else branch pass only false, kinds 1 to 3 drop Loading results, and kind 6 drops nulls.
 */
package app.social.ui

import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import kotlinx.coroutines.flow.FlowCollector

// Forwards values to the wrapped collector, filtered or unwrapped according to [kind].
class SwitchingCollector(
    val upstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Every branch casts value unchecked, so a value of the wrong type for the kind throws
     * ClassCastException instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (!(value as Boolean)) upstream.emit(value)
            // Loading states are dropped so the upstream only sees settled follow results; every
            // other subtype is forwarded unchanged.
            1 -> if ((value as SocialFollowResult) !is SocialFollowResult.Loading) upstream.emit(value)
            2 -> if ((value as SocialFollowResult) !is SocialFollowResult.Loading) upstream.emit(value)
            3 -> if ((value as SocialUserResult) !is SocialUserResult.Loading) upstream.emit(value)
            // Kind 4 unwraps a state object: depending on its subtype it rethrows the throwable it
            // carries, forwards the value it carries, or throws an exception of its own.
            4 -> when (val state = value as j1.m1_2) {
                is j1.e1_2 -> throw state.b
                is j1.d_2 -> upstream.emit(state.b)
                is j1.q0_2, is j1.n1_2 ->
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw androidx.fragment.app.e0_2()
            }
            5 -> if (!(value as Boolean)) upstream.emit(value)
            // Kind 6 is the only branch with no type cast, so it accepts any non-null value.
            6 -> if (value != null) upstream.emit(value)
            else -> if (!(value as Boolean)) upstream.emit(value)
        }
    }
}
