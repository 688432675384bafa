/*
 * Runs one of several small actions picked by an integer code and returns whatever that action
 * produces. Codes 0 through 16 each cast the payload to one expected type and do one fixed job:
 * build an iterator, register an observer, fetch a saved-state handle, derive an HTTP client, open
 * a database helper, toggle a follow flag, or fire a click handler. Any other code treats the
 * payload as a class-path source and returns its resource roots. For that, it pairs each plain
 * directory with the source's file system and opens each jar as a read-only zip file system from
 * its central directory.
 */
package app.runner

import app.analytics.MediaTrackAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResult
import core.BooleanPair
import coroutines.launch
import database.DatabaseConfig
import database.DatabaseOpenHelper
import filesystem.Path.Companion.toOkioPath
import filesystem.ZipFileSystem
import filesystem.buffer
import functions.ComposeAction
import http.HttpClientHolder
import kotlin.jvm.internal.l0
import navigation.NavBackStackEntry
import navigation.RouteEntry
import navstate.SavedStateHandleViewModel
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import app.ui.postdetail.DetailBottomSheetOption
import app.ui.postdetail.DetailRepostOption
import app.profile.social.FollowToggleAction
import app.profile.social.SocialOtherUserProfileViewModel
import records.CentralDirectory
import resources.ResourcePaths
import savedstate.SavedStateObserver
import app.savedstate.SavedStateOwner
import app.social.ui4.ReportOption
import app.social.ui4.RepostOption
import app.social.ui4.ShareOption
import zipfiles.ClassPathSource
import zipfiles.ZipEntry
import zipfiles.ZipUtils
import java.io.File
import java.io.IOException
import java.net.URI

/**
 * Runs one of several small actions on [payload], chosen by [kind].
 */
class TaskRunner(
    val payload: Any?,
    val kind: Int,
) : ComposeAction {
    /**
     * Every branch starts with an unchecked cast, so a payload of the wrong type throws
     * ClassCastException instead of being skipped. Any code outside 0..16, including negative
     * ones, falls through to the class-path branch.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> (payload as Array<*>).iterator()

            // The observer is built around the same payload whose lifecycle it joins. addObserver
            // returns Unit, so this code yields Unit rather than the observer.
            1 -> (payload as SavedStateOwner).lifecycle.addObserver(SavedStateObserver(payload))

            2 -> ConnectPlan.b(payload as Handshake)

            3 -> Http2Connection.O(payload as Http2Connection)

            4 -> RealWebSocket.b(payload as RealWebSocket)
            5 -> RealWebSocket.a(payload as WebSocketWriter)
            6 -> RealWebSocket.c(payload as l0)

            7 -> (payload as ShareOption).onClick.invoke()
            8 -> (payload as RepostOption).onClick.invoke()
            9 -> (payload as ReportOption).onClick.invoke()

            10 ->
                with(payload as NavBackStackEntry) {
                    // Both checks run before any ViewModel lookup, so an entry that was never
                    // added, or is already destroyed, fails with IllegalStateException and its
                    // message instead of creating state.
                    check(
                        state.isAdded,
                    ) {
                        "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the " +
                            "NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry " +
                            "reaches the CREATED state)."
                    }
                    // A non-destroyed state is required, which lets an entry past CREATED, such as
                    // STARTED or RESUMED, pass, while DESTROYED is rejected.
                    check(
                        state.lifecycleRegistry.currentState != Lifecycle.State.DESTROYED,
                    ) {
                        "You cannot access the NavBackStackEntry's SavedStateHandle after the " +
                            "NavBackStackEntry is destroyed."
                    }
                    // The factory is read from the flow's current value when this runs and cast to
                    // ViewModelProvider.Factory. A different type there throws ClassCastException.
                    // The result is the handle held by the SavedStateHandleViewModel that the
                    // provider returns for this owner.
                    ViewModelProvider.create(state.owner, state.factoryFlow.value as ViewModelProvider.Factory)
                        .get(SavedStateHandleViewModel::class)
                        .handle
                }

            // newBuilder copies the held client's settings into a new builder, so the holder's own
            // client keeps its retry setting. Only the returned client has connection-failure
            // retries turned off.
            11 ->
                (payload as HttpClientHolder).client
                    .newBuilder()
                    .retryOnConnectionFailure(false)
                    .build()

            12 -> {
                val config = payload as DatabaseConfig
                // The plain name is kept when there is no name or when noBackup is false. For
                // example, name "a.db" with noBackup false is passed as "a.db". Only a named
                // database with noBackup true is moved under noBackupFilesDir as an absolute path.
                val helper =
                    if (config.name == null || !config.noBackup) {
                        DatabaseOpenHelper(
                            context = config.context,
                            name = config.name,
                            collation = MediaTrackAdapter(8),
                            config = config.config,
                            creatingVersion = config.legacyMode,
                        )
                    } else {
                        DatabaseOpenHelper(
                            context = config.context,
                            name = File(config.context.noBackupFilesDir, config.name).absolutePath,
                            collation = MediaTrackAdapter(8),
                            config = config.config,
                            creatingVersion = config.legacyMode,
                        )
                    }
                // This is applied after either constructor call, so both path choices get the same
                // write-ahead-logging setting from the config.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                helper
            }

            13 -> RouteEntry(payload as String)

            14 ->
                (payload as SocialOtherUserProfileViewModel).run {
                    // The state is read once, and that snapshot is both the base for the
                    // optimistic copy and the value handed to the follow action.
                    val current = resultState.value
                    // Any result that is not Success, such as loading or an error, ends the block
                    // with Unit before the state is touched or a coroutine is launched.
                    val existing =
                        (current as? SocialOtherUserProfileResult.Success)?.data ?: return@run Unit
                    val isFollowingResult = existing.isFollowing
                    val updated =
                        existing.copy(
                            isFollowing = !isFollowingResult,
                        )
                    // The flipped value is published before the launch, so observers see the new
                    // follow state at once. If the flag was false, the UI shows true right away.
                    resultState.value = SocialOtherUserProfileResult.Success(updated)
                    // The launched action receives the original flag plus both the previous and
                    // the optimistic data, so it holds everything needed to compare or restore the
                    // state. The launch is tied to viewModelScope, so it is cancelled with the
                    // ViewModel.
                    viewModelScope.launch(
                        block =
                            FollowToggleAction(
                                rollbackFollowing = isFollowingResult,
                                vm = this,
                                previous = existing,
                                optimistic = updated,
                                null,
                            ),
                    )
                    Unit
                }

            15 -> (payload as DetailBottomSheetOption).onClick.invoke()
            16 -> (payload as DetailRepostOption).onClick.invoke()

            else ->
                with(payload as ClassPathSource) {
                    // Every resource root for the empty name is collected, and only those with the
                    // file protocol are turned into file-system paths. Each such path is paired
                    // with the source's own file system.
                    val directories =
                        classLoader
                            .getResources("")
                            .toList()
                            .mapNotNull { resource ->
                                when (resource.protocol) {
                                    "file" -> {
                                        val path = File(resource.toURI()).toOkioPath()
                                        BooleanPair(fileSystem, path)
                                    }
                                    else -> {
                                        // Only file URLs name directory roots; other protocols are skipped.
                                        null
                                    }
                                }
                            }

                    // Each manifest found through the class loader marks one jar root to open.
                    // Manifest URLs that are not jar:file ones are dropped by returning null from
                    // mapNotNull.
                    val jars =
                        classLoader
                            .getResources("META-INF/MANIFEST.MF")
                            .toList()
                            .mapNotNull { manifestUrl ->
                                val manifestUrlString = manifestUrl.toString()
                                when {
                                    // A jar root looks like jar:file:<path to jar>!/META-INF/MANIFEST.MF
                                    manifestUrlString.startsWith("jar:file:") -> {
                                        // The last "!" splits the jar location from the entry
                                        // path. For "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF",
                                        // the substring from index 4 up to the bang is
                                        // "file:/x/lib.jar", which URI.create and File resolve to
                                        // /x/lib.jar.
                                        val bangSlash = manifestUrlString.lastIndexOf("!")
                                        if (bangSlash == -1) return@mapNotNull null
                                        val jarPath =
                                            File(URI.create(manifestUrlString.substring("jar:".length, bangSlash)))
                                                .toOkioPath()
                                        // The handle opened here must be closed on every path. The
                                        // catch below closes it on failure, and the statement
                                        // after the try closes it on success.
                                        val jarFile = fileSystem.openReadOnly(jarPath)
                                        val zipFileSystem =
                                            try {
                                                // Scan back from the end of the file for the end of central directory record.
                                                var scanOffset = jarFile.size() - 22
                                                // A file shorter than 22 bytes cannot hold the
                                                // record being searched for. For example, a 10-byte
                                                // file gives scanOffset -12 and is rejected as not a
                                                // zip.
                                                if (scanOffset < 0L) {
                                                    throw IOException("not a zip: size=${jarFile.size()}")
                                                }
                                                // The backward search covers at most 65536 offsets
                                                // and never goes below zero. For a 100000-byte file
                                                // the scan starts at 99978 and gives up below 34442.
                                                val stopOffset = maxOf(scanOffset - 65536L, 0L)
                                                var record: CentralDirectory
                                                var commentLength: Int
                                                while (true) {
                                                    // A fresh buffered source is opened at each
                                                    // candidate offset and closed in the finally block.
                                                    // Each probe therefore reads from exactly
                                                    // scanOffset, with no stale buffered bytes.
                                                    val source = jarFile.source(scanOffset).buffer()
                                                    try {
                                                        if (source.readIntLe() == 101010256) {
                                                            // Masking with 0xffff turns the signed little-endian
                                                            // shorts into unsigned values, so a stored short of
                                                            // -1 becomes 65535, not -1.
                                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                                            val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                                            val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                                            val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                                            // Only single-disk archives are accepted: both disk
                                                            // fields must be zero and the two entry counts must
                                                            // agree. Anything else is rejected as spanned.
                                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                                throw IOException("unsupported zip: spanned")
                                                            }
                                                            source.skip(4L)
                                                            // The 32-bit offset is masked into a Long so that
                                                            // offsets of 2 GiB and above stay positive instead
                                                            // of wrapping negative.
                                                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                                            commentLength = source.readShortLe().toInt() and 0xffff
                                                            record = CentralDirectory(entryCount, centralDirectoryOffset, commentLength)
                                                            // The comment bytes are read and discarded. Only
                                                            // their length is kept in the record.
                                                            source.readUtf8(commentLength.toLong())
                                                            break
                                                        }
                                                    } finally {
                                                        source.close()
                                                    }
                                                    // The scan steps back one byte at a time, so a
                                                    // matching signature is found at whatever alignment
                                                    // it sits, including inside a trailing comment.
                                                    scanOffset--
                                                    if (scanOffset < stopOffset) {
                                                        throw IOException("not a zip: end of central directory signature not found")
                                                    }
                                                }

                                                // A zip64 locator, if present, sits just before the end record.
                                                val zip64LocatorOffset = scanOffset - 20
                                                // The locator is looked for 20 bytes before the
                                                // offset where the end record was found. If that
                                                // position falls at or before the start of the file,
                                                // the end record's values are kept as they are.
                                                if (zip64LocatorOffset > 0L) {
                                                    jarFile.source(zip64LocatorOffset).buffer().use { locator ->
                                                        if (locator.readIntLe() == 117853008) {
                                                            val diskWithCentralDir = locator.readIntLe()
                                                            val zip64RecordOffset = locator.readLongLe()
                                                            // The locator must name disk 0 and exactly one disk
                                                            // in total, matching the single-disk rule already
                                                            // applied to the end record.
                                                            if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                                throw IOException("unsupported zip: spanned")
                                                            }
                                                            jarFile.source(zip64RecordOffset).buffer().use { zip64 ->
                                                                val signature = zip64.readIntLe()
                                                                // Once a locator points at a record, that record
                                                                // must carry the expected signature. A mismatch
                                                                // fails with both values shown in hex instead of
                                                                // being ignored.
                                                                if (signature != 101075792) {
                                                                    throw IOException(
                                                                        "bad zip: expected " + ZipUtils.toHex(101075792) +
                                                                            " but was " + ZipUtils.toHex(signature),
                                                                    )
                                                                }
                                                                zip64.skip(12L)
                                                                val diskNumber = zip64.readIntLe()
                                                                val diskWithCentralDirStart = zip64.readIntLe()
                                                                val entryCount = zip64.readLongLe()
                                                                if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                                    throw IOException("unsupported zip: spanned")
                                                                }
                                                                zip64.skip(8L)
                                                                val centralDirectoryOffset = zip64.readLongLe()
                                                                // The 64-bit entry count and offset replace the
                                                                // earlier record's values, but the comment length
                                                                // from the end record is carried over unchanged.
                                                                record = CentralDirectory(entryCount, centralDirectoryOffset, commentLength)
                                                            }
                                                        }
                                                    }
                                                }

                                                val entries = ArrayList<ZipEntry>()
                                                jarFile.source(record.centralDirectoryOffset).buffer().use { source ->
                                                    val entryCount = record.entryCount
                                                    // Exactly entryCount entries are read in sequence
                                                    // from the central directory offset, so a count
                                                    // larger than the real directory makes readEntry run
                                                    // past its data.
                                                    for (index in 0L until entryCount) {
                                                        val entry = ZipUtils.readEntry(source)
                                                        // Every local header must lie before the central
                                                        // directory. An entry pointing at or beyond it fails
                                                        // the whole jar instead of being skipped.
                                                        if (entry.localHeaderOffset >= record.centralDirectoryOffset) {
                                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                                        }
                                                        // Only entries whose canonical path
                                                        // ResourcePaths.keepPath accepts are indexed.
                                                        // Rejected entries are still read, which keeps the
                                                        // stream position correct for the next entry.
                                                        if (ResourcePaths.keepPath(entry.canonicalPath)) {
                                                            entries.add(entry)
                                                        }
                                                    }
                                                }
                                                ZipFileSystem(jarPath, fileSystem, ZipUtils.buildIndex(entries))
                                            } catch (e: Throwable) {
                                                // On any failure the jar is closed before the
                                                // original error is rethrown. An error from closing
                                                // is attached as suppressed, so the first cause is
                                                // not lost.
                                                try {
                                                    jarFile.close()
                                                } catch (closeError: Throwable) {
                                                    e.addSuppressed(closeError)
                                                }
                                                throw e
                                            }
                                        // A failure while closing the jar after a successful read is ignored.
                                        try {
                                            // The zip file system is built from the index
                                            // collected above, and this handle is closed after it
                                            // is built.
                                            jarFile.close()
                                        } catch (ignored: Throwable) {
                                        }
                                        // Each jar is exposed from its root path, paired with its
                                        // own zip file system.
                                        BooleanPair(zipFileSystem, ClassPathSource.ROOT)
                                    }
                                    else -> return@mapNotNull null
                                }
                            }
                    // Jar roots come before directory roots in the returned list, so a consumer
                    // that takes the first match sees jar contents first.
                    jars + directories
                }
        }
}
