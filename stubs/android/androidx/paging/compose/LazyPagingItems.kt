// Stand-in for androidx.paging:paging-compose, a library the registry doesn't serve (no version of
// paging-compose or paging-compose-android). Only the members the app uses: LazyPagingItems,
// collectAsLazyPagingItems and itemKey. Like the library, it presents the PagingData through
// paging-common's PagingDataPresenter on the UI dispatcher and mirrors its snapshot and load
// states into Compose state.
package androidx.paging.compose

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/** The paged items of a [Flow] of [PagingData], read by lazy lists. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private val mainDispatcher = AndroidUiDispatcher.Main

    private val pagingDataPresenter = object : PagingDataPresenter<T>(
        mainContext = mainDispatcher,
        cachedPagingData = if (flow is SharedFlow<PagingData<T>>) flow.replayCache.firstOrNull() else null,
    ) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            updateItemSnapshotList()
        }
    }

    /** The items currently loaded; null stands for a placeholder. */
    var itemSnapshotList by mutableStateOf(pagingDataPresenter.snapshot())
        private set

    val itemCount: Int get() = itemSnapshotList.size

    private fun updateItemSnapshotList() {
        itemSnapshotList = pagingDataPresenter.snapshot()
    }

    /** Returns the item at [index] and tells the presenter it was read, which may load more. */
    operator fun get(index: Int): T? {
        pagingDataPresenter[index]
        return itemSnapshotList[index]
    }

    /** Returns the item at [index] without triggering a load. */
    fun peek(index: Int): T? = itemSnapshotList[index]

    fun retry() {
        pagingDataPresenter.retry()
    }

    fun refresh() {
        pagingDataPresenter.refresh()
    }

    var loadState: CombinedLoadStates by mutableStateOf(
        pagingDataPresenter.loadStateFlow.value ?: CombinedLoadStates(
            refresh = InitialLoadStates.refresh,
            prepend = InitialLoadStates.prepend,
            append = InitialLoadStates.append,
            source = InitialLoadStates,
        )
    )
        private set

    internal suspend fun collectLoadState() {
        pagingDataPresenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }

    internal suspend fun collectPagingData() {
        flow.collectLatest { pagingDataPresenter.collectFrom(it) }
    }
}

private val IncompleteLoadState = LoadState.NotLoading(false)
private val InitialLoadStates = LoadStates(LoadState.Loading, IncompleteLoadState, IncompleteLoadState)

/** Collects this flow into a [LazyPagingItems] for as long as the caller stays composed. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext
): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(lazyPagingItems) {
        if (context == EmptyCoroutineContext) {
            lazyPagingItems.collectPagingData()
        } else {
            withContext(context) { lazyPagingItems.collectPagingData() }
        }
    }
    LaunchedEffect(lazyPagingItems) {
        if (context == EmptyCoroutineContext) {
            lazyPagingItems.collectLoadState()
        } else {
            withContext(context) { lazyPagingItems.collectLoadState() }
        }
    }
    return lazyPagingItems
}

/** A key factory for lazy list items: [key] of the loaded item, or a placeholder key by index. */
fun <T : Any> LazyPagingItems<T>.itemKey(key: ((item: @JvmSuppressWildcards T) -> Any)? = null): (index: Int) -> Any {
    return { index ->
        if (key == null) {
            PagingPlaceholderKey(index)
        } else {
            val item = peek(index)
            if (item == null) PagingPlaceholderKey(index) else key(item)
        }
    }
}

/** Key of a slot whose item isn't loaded; Parcelable, so lazy lists can save it. */
@SuppressLint("BanParcelableUsage")
private data class PagingPlaceholderKey(private val index: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PagingPlaceholderKey> = object : Parcelable.Creator<PagingPlaceholderKey> {
            override fun createFromParcel(parcel: Parcel) = PagingPlaceholderKey(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<PagingPlaceholderKey?>(size)
        }
    }
}
