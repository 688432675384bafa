/*
 * States of an account lifecycle request: Idle, then Loading, then Success or Error, with each
 * outcome carrying a message.
 */
package com.syterex.deshichain.SocialSetting.domain.model

sealed interface AccountLifecycleResult {
    data object Idle    : AccountLifecycleResult
    data object Loading : AccountLifecycleResult
    data class  Success(val message: String) : AccountLifecycleResult
    data class  Error(val message: String)   : AccountLifecycleResult
}
