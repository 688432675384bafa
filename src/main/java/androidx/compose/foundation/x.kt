/*
 * Implements a three-argument composable callback with two bodies chosen by kind. Kind 0 comes
 * from the constructor that takes strings and a Role; it forwards the captures, with the modifier,
 * composer and changed flags, to the clickable modifier helper. Kind 1 comes from the constructor
 * that takes post-detail state; it fills the available size with a LazyColumn. That LazyColumn's
 * content is a CommentsLazyColumn, which is remembered in the composition and rebuilt only when a
 * captured value changes. Each constructor sets kind, so the capture fields hold different types
 * depending on which constructor ran.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.paging.compose.LazyPagingItems
import app.ui.postdetail.CommentsLazyColumn
import social.postdetail.DetailUiState
import social.postdetail.PostDetailViewModel

/**
 * Merged composable lambda. Kind 0 forwards to the clickable modifier body,
 * kind 1 renders the content of a PullToRefreshBox as a LazyColumn.
 */
class x : (Any?, Any?, Any?) -> Any? {
    /**
     * Set once by the constructor that runs: 0 for the clickable form, 1 for the comments list.
     */
    val kind: Int
    /**
     * Holds a String in the clickable form and a DetailUiState in the list form; the other capture
     * fields also change type with kind.
     */
    val first: Any?
    val flag: Boolean
    val second: Any?
    val third: Any?
    val fourth: Function<*>?
    val fifth: Any?
    val sixth: Any?

    constructor(
        sixth: State<*>?,
        fifth: LazyPagingItems<*>?,
        second: Function2<*, *, *>?,
        fourth: Function4<*, *, *, *, *>?,
        first: DetailUiState?,
        third: PostDetailViewModel?,
        flag: Boolean
    ) {
        // Any instance built by this constructor takes the LazyColumn branch of invoke.
        kind = 1
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> return ClickableKt.e(
                flag,
                first as String?,
                third as Role?,
                second as String?,
                fourth as Function0<*>?,
                fifth as Function0<*>?,
                sixth as Function0<*>?,
                p1 as Modifier,
                p2 as Composer,
                p3 as Int
            )
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // The composer decides from the changed bits whether this body must run; if it
                // need not run, the group is skipped in the else branch.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        // Trace start and end are guarded by the same check, so a section opened
                        // here is closed after LazyColumn returns.
                        traceEventStart(
                            895526704,
                            changed,
                            -1,
                            "com.example.app.SocialPostDetailScreen.DetailPostScreen.<anonymous>.<anonymous>.<anonymous> (DetailPostScreen.kt:265)"
                        )
                    }
                    val modifier = Modifier.fillMaxSize()
                    // Each changed call reads and updates its own remembered slot in sequence, so
                    // all of these calls must run every time and in this order. The
                    // non-short-circuit or keeps every call running even after a change is found.
                    val firstChanged = composer.changed(this.first)
                    val flagChanged = composer.changed(this.flag)
                    val secondChanged = composer.changed(this.second)
                    // changedInstance compares by reference, so a new view model or paging-items
                    // instance counts as a change even if it is equal to the old one.
                    val thirdChanged = composer.changedInstance(this.third) or secondChanged or flagChanged
                    val fourthChanged = composer.changed(this.fourth)
                    val fifthChanged = composer.changedInstance(this.fifth) or fourthChanged or thirdChanged or firstChanged
                    // invalid is true when any of the six captures or the flag differs from the
                    // previous composition.
                    val invalid = composer.changed(this.sixth) or fifthChanged
                    val remembered = composer.rememberedValue()
                    // A new content lambda is built on first composition, when nothing is
                    // remembered yet, or when invalid is true. Otherwise the earlier instance is
                    // reused, so LazyColumn receives the same content object.
                    val content = if (invalid || remembered === Composer.Empty) {
                        val created = CommentsLazyColumn(
                            this.sixth as State<*>?,
                            this.fifth as LazyPagingItems<*>?,
                            this.second as Function2<*, *, *>?,
                            this.fourth as Function4<*, *, *, *, *>?,
                            this.first as DetailUiState?,
                            this.third as PostDetailViewModel?,
                            this.flag
                        )
                        // Storing the new lambda lets later compositions reuse it until a capture
                        // changes again.
                        composer.updateRememberedValue(created)
                        created
                    } else {
                        remembered
                    }
                    @Suppress("UNCHECKED_CAST")
                    LazyDslKt.LazyColumn(
                        modifier,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        content as (LazyListScope) -> Unit,
                        composer,
                        6,
                        510
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the content emitted by the previous composition of this
                    // group.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    constructor(
        flag: Boolean,
        first: String?,
        third: Role?,
        fourth: Function0<*>?,
        fifth: Function0<*>?,
        sixth: Function0<*>?,
        second: String?
    ) {
        // Clickable form: the parameter order differs from the field order, but each value still
        // goes into the field with the same name.
        kind = 0
        this.flag = flag
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }
}
