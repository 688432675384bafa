/*
 * Variant 0 stores the coin migration claim result in coinMigrationState; any other variant
 * refreshes the unread notification count.
 */
package app.feed

class CoinClaimTask(private val viewModel: FeedViewModel, private val variant: Int) {
    suspend fun run() {
        when (variant) {
            0 -> viewModel.coinMigrationState.value = viewModel.coinMigrationRepository.claimIfNeeded()
            else -> viewModel._unreadCount.value = viewModel.notificationRepository.getUnreadCount()
        }
    }
}
