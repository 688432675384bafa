package app.mediasource

import android.content.Context
import android.graphics.Path
import app.decoder.FollowListItemKt
import app.format.FormatHolder
import app.paths.PathFactory
import app.paths.PathSeparators
import app.playback.KeyboardHideEffect
import app.resource.PathString
import app.resource.ResourcePath
import app.selection.SourceChoice
import app.sources.ActionIdleState
import app.sources.CropMode
import app.sources.SourceQueries

class SourceSelector(val strategy: Int) : ActionIdleState, CropMode,
    KeyboardHideEffect {
    companion object {
        fun isNotClassFile(path: ResourcePath): Boolean {

            val pathString = path.pathString

            // The first PRIMARY separator is used; SECONDARY is searched only when PRIMARY does
            // not occur at all.
            val pathSeparatorIndex = pathString.indexOf(PathSeparators.PRIMARY)
            val pathSeparatorIndex2 = if (pathSeparatorIndex == -1) {
                path.pathString.indexOf(PathSeparators.SECONDARY)
            } else {
                pathSeparatorIndex
            }

            // Keeps only the part after the last separator
            val directoryPath = if (pathSeparatorIndex2 != -1) {
                pathString.substring(1 + pathSeparatorIndex2)
            } else if (path.children != null && pathString.segmentCount == 2) {
                PathString.EMPTY
            } else {
                pathString
            }
            // The check ignores case, so "A.CLASS" is also treated as a class file.
            return !directoryPath.utf8().endsWith(".class", ignoreCase = true)


        }

        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path

        }

        fun relativePath(path: ResourcePath, base: ResourcePath): ResourcePath {
            val parentString = base.pathString.utf8()
            // substringAfter finds the first occurrence anywhere, not only a prefix; when base
            // does not occur, the whole path is kept.
            val relativePath = path.pathString.utf8().substringAfter(parentString)

            // Backslashes become '/', so the result uses one separator style whatever the input
            // used.
            return PathFactory.default.create(relativePath.replace('\\', '/'))
        }


    }

    override fun onAdvance(context: Context, s: String, boolean: Boolean): Int {
        return SourceQueries.queryLocal(context, s, boolean)
    }

    override fun onSeek(context: Context, s: String): Int {
        return SourceQueries.queryRemote(context, s)

    }

    override fun readData(variant: FormatHolder, buffer: FollowListItemKt, text: Int): Int {

        buffer.flags = 4
        return -4

    }

    override fun seekToPosition(long: Long): Int {
        return 0
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun awaitReady() {}

    // Fills in both counts and sets choice to 1, -1 or leaves it as constructed, per strategy
    override fun adjustSource(context: Context, s: String, sourceSelector: ActionIdleState): SourceChoice =
        when (strategy) {
            // Strategy 2 asks local first; remote is queried only when local returns 0, otherwise
            // it keeps its constructed value.
            2 -> {
                val outcome = SourceChoice()
                outcome.local = sourceSelector.onAdvance(context, s, true)
                if (outcome.local != 0) {
                    outcome.choice = 1
                } else {
                    outcome.remote = sourceSelector.onSeek(context, s)
                    if (outcome.remote != 0) outcome.choice = -1
                }
                outcome
            }

            // Strategy 4 always queries both; both zero gives 0.
            4 -> {
                val outcome = SourceChoice()
                outcome.remote = sourceSelector.onSeek(context, s)
                outcome.local = sourceSelector.onAdvance(context, s, true)
                outcome.choice = when {
                    outcome.remote == 0 && outcome.local == 0 -> 0
                    // Ties go to remote, e.g. remote 3 and local 3 give -1.
                    outcome.remote >= outcome.local -> -1
                    else -> 1
                }
                outcome

            }

            // Strategy 3 is the reverse of 2: local is skipped once remote is non-zero.
            3 -> {
                val outcome = SourceChoice()
                outcome.remote = sourceSelector.onSeek(context, s)
                if (outcome.remote != 0) {
                    outcome.choice = -1
                } else {
                    outcome.local = sourceSelector.onAdvance(context, s, true)
                    if (outcome.local != 0) outcome.choice = 1
                }
                outcome

            }
            else -> {
                // Any other strategy queries both, like 4, but passes false to onAdvance when
                // remote already returned non-zero.
                val outcome = SourceChoice()
                outcome.remote = sourceSelector.onSeek(context, s)
                outcome.local = if (outcome.remote != 0) sourceSelector.onAdvance(
                    context,
                    s,
                    boolean = false
                )
                else sourceSelector.onAdvance(context, s, true)
                // Same rule as strategy 4: equal non-zero counts choose remote.
                outcome.choice = when {
                    outcome.remote == 0 && outcome.local == 0 -> 0
                    outcome.remote >= outcome.local -> -1
                    else -> 1
                }
                outcome

            }
        }

}
