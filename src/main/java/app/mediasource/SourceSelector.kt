package app.mediasource

import android.content.Context
import android.graphics.Path
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import okio.Path.Companion.toPath

class SourceSelector(val strategy: Int) : IVersions, DynamiteModule.VersionPolicy,
    SampleStream {
    companion object {
        fun isNotClassFile(path: okio.Path): Boolean {

            val pathString = path.toString()

            // The first '/' is used; '\\' is searched only when '/' does not occur at all.
            val pathSeparatorIndex = pathString.indexOf('/')
            val pathSeparatorIndex2 = if (pathSeparatorIndex == -1) {
                path.toString().indexOf('\\')
            } else {
                pathSeparatorIndex
            }

            // Keeps only the part after the last separator
            val directoryPath = if (pathSeparatorIndex2 != -1) {
                pathString.substring(1 + pathSeparatorIndex2)
            } else if (path.volumeLetter != null && pathString.length == 2) {
                ""
            } else {
                pathString
            }
            // The check ignores case, so "A.CLASS" is also treated as a class file.
            return !directoryPath.endsWith(".class", ignoreCase = true)


        }

        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path

        }

        fun relativePath(path: okio.Path, base: okio.Path): okio.Path {
            val parentString = base.toString()
            // substringAfter finds the first occurrence anywhere, not only a prefix; when base
            // does not occur, the whole path is kept.
            val relativePath = path.toString().substringAfter(parentString)

            // Backslashes become '/', so the result uses one separator style whatever the input
            // used.
            return "/".toPath() / relativePath.replace('\\', '/')
        }


    }

    override fun zzb(context: Context, s: String, boolean: Boolean): Int {
        return DynamiteModule.zza(context, s, boolean)
    }

    override fun zza(context: Context, s: String): Int {
        return DynamiteModule.getLocalVersion(context, s)

    }

    override fun readData(variant: FormatHolder, buffer: DecoderInputBuffer, text: Int): Int {

        buffer.setFlags(4)
        return -4

    }

    override fun skipData(long: Long): Int {
        return 0
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun maybeThrowError() {}

    // Fills in both versions and sets selection to 1 (remote), -1 (local) or leaves it as
    // constructed, per strategy
    override fun selectModule(context: Context, s: String, sourceSelector: IVersions): SelectionResult =
        when (strategy) {
            // Strategy 2 asks remote first; local is queried only when remote returns 0, otherwise
            // it keeps its constructed value.
            2 -> {
                val outcome = SelectionResult()
                outcome.remoteVersion = sourceSelector.zzb(context, s, true)
                if (outcome.remoteVersion != 0) {
                    outcome.selection = 1
                } else {
                    outcome.localVersion = sourceSelector.zza(context, s)
                    if (outcome.localVersion != 0) outcome.selection = -1
                }
                outcome
            }

            // Strategy 4 always queries both; both zero gives 0.
            4 -> {
                val outcome = SelectionResult()
                outcome.localVersion = sourceSelector.zza(context, s)
                outcome.remoteVersion = sourceSelector.zzb(context, s, true)
                outcome.selection = when {
                    outcome.localVersion == 0 && outcome.remoteVersion == 0 -> 0
                    // Ties go to local, e.g. local 3 and remote 3 give -1.
                    outcome.localVersion >= outcome.remoteVersion -> -1
                    else -> 1
                }
                outcome

            }

            // Strategy 3 is the reverse of 2: remote is skipped once local is non-zero.
            3 -> {
                val outcome = SelectionResult()
                outcome.localVersion = sourceSelector.zza(context, s)
                if (outcome.localVersion != 0) {
                    outcome.selection = -1
                } else {
                    outcome.remoteVersion = sourceSelector.zzb(context, s, true)
                    if (outcome.remoteVersion != 0) outcome.selection = 1
                }
                outcome

            }
            else -> {
                // Any other strategy queries both, like 4, but passes false to zzb when local
                // already returned non-zero.
                val outcome = SelectionResult()
                outcome.localVersion = sourceSelector.zza(context, s)
                outcome.remoteVersion = if (outcome.localVersion != 0) sourceSelector.zzb(
                    context,
                    s,
                    false
                )
                else sourceSelector.zzb(context, s, true)
                // Same rule as strategy 4: equal non-zero versions choose local.
                outcome.selection = when {
                    outcome.localVersion == 0 && outcome.remoteVersion == 0 -> 0
                    outcome.localVersion >= outcome.remoteVersion -> -1
                    else -> 1
                }
                outcome

            }
        }

}
