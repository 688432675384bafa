package app.social.ui

import android.net.Uri

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.room.e_2

import com.syterex.deshichain.SocialExplore.domain.model.NearbyCreator
import com.syterex.deshichain.SocialHome.domain.model.Author

import db.Database

/**
 * Single-argument function that turns its argument, in the way picked by [variant], into a
 * result or a call of [callback].
 */
internal class EventForwarder(
    private val callback: (Any?) -> Any?,
    private val variant: Int,
) : (Any?) -> Any? {
    /**
     * Variants 0 and 5 return a CallbackDisposable without calling callback; other variants call
     * callback and return Unit.
     */
    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> CallbackDisposable(callback, 0)
        // A value of any other type throws ClassCastException here.
        1 -> SnapshotKt.b(callback, value as SnapshotIdSet)
        2 -> {
            callback(e_2(value as Database))
            Unit
        }
        3 -> {
            // Keeps only the digits of the input, at most six of them
            val digits = (value as String).filter { it.isDigit() }.take(6)
            // For "a1b2c3d4e5f67" the callback gets "123456"; input without digits passes an empty
            // string.
            callback(digits)
            Unit
        }
        4 -> {
            val uri = value as Uri?
            if (uri != null) {
                callback(uri)
            }
            Unit
        }
        5 -> CallbackDisposable(callback, 1)
        else -> {
            val creator = value as NearbyCreator
            // The fifth Author argument is always null.
            val author = Author(
                creator.id,
                creator.name,
                creator.username,
                creator.profileImage,
                null,
                creator.isVerified,
                creator.isFollowing,
            )
            callback(author)
            Unit
        }
    }
}
