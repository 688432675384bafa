package com.syterex.deshichain.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.BeforeClass
import com.syterex.deshichain.stubserver.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The stand-in server (stubs/server), started once per test JVM on free loopback ports. The app is
 * pointed at it through its one server setting, the system property social.server.
 */
@OptIn(InternalComposeUiApi::class)
object StandIn {
    val server: StubServer = StubServer().start(0, 0).also {
        it.setLogRequests(false)
        System.setProperty("social.server", "${it.baseUrl()},http://127.0.0.1:${it.socketPort()}")
        // As Compose's own test rule does, endless animations (progress spinners) are held still:
        // running, they would keep the main looper busy for good.
        val still = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(still) }
    }
}

/**
 * A test of the app against the stand-in: the server is up before the first test's application is
 * made (the app reads its server setting as it starts), and each test ends with [endTest].
 */
abstract class StandInTest {
    @After fun endEachTest() = endTest()

    // A test may move the device's time zone; the next one starts in the usual one.
    private val zone = TimeZone.getDefault()
    @After fun zoneBack() = TimeZone.setDefault(zone)

    companion object {
        @JvmStatic @BeforeClass fun startStandIn() {
            StandIn.server
        }
    }
}

/**
 * After each test. Robolectric makes a new application for every test, but WorkManager keeps its
 * instance in static fields, and BaseApplication initialises it once per application: they are
 * cleared. Compose's main dispatcher is one per process and waits for the frame it last asked
 * for; Robolectric drops that frame between tests, and the next test's screens would never
 * recompose: this test's windows are closed and the frame is let come.
 */
fun endTest() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    windows().forEach { runCatching { WindowManagerGlobal.getInstance().removeView(it, true) } }
    idle(100)
}

/** Runs the main looper for [ms] of clock time, letting other threads (network) work meanwhile. */
fun idle(ms: Long = 50) {
    var left = ms
    while (left > 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Robolectric draws no frames, and Compose measures changed content (lazy lists' new
        // items) as it draws: measure and lay out each window's content as a frame would.
        windows().flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
        Thread.sleep(4)
        left -= 16
    }
}

/** Waits, running the main looper, until [condition] holds; fails after [timeoutMs]. */
fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what ")
        idle(32)
    }
}

private fun composeRoots(view: View): List<ViewRootForTest> = when {
    view is ViewRootForTest -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The root views of this test's windows (activities, dialogs, sheets, popups), topmost last;
 * Robolectric keeps the windows of earlier tests' applications open.
 */
fun windows(): List<View> =
    WindowManagerGlobal.getInstance().windowViews.filter { it.context.applicationContext === RuntimeEnvironment.getApplication() }

/**
 * Drives the Compose content under [root], and in the dialogs and popups open over it, the way a person does, through its semantics: finds
 * nodes by their text, taps them (their own or nearest clickable ancestor's OnClick) and types
 * into text fields (SetText).
 */
class Screen(private val root: () -> View) {
    private fun allNodes(): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        val windows = listOf(root().rootView) + windows().filter { it !== root().rootView }
        return windows.flatMap(::composeRoots).distinct().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    fun texts(): List<String> = allNodes().map(::textOf).filter { it.isNotBlank() }

    fun has(text: String): Boolean = allNodes().any { textOf(it).contains(text) }

    fun waitFor(text: String, timeoutMs: Long = 10_000) = waitUntil("\"$text\" on screen (shown: ${texts()})", timeoutMs) { has(text) }

    fun find(text: String): SemanticsNode =
        allNodes().firstOrNull { textOf(it) == text } ?: allNodes().firstOrNull { textOf(it).contains(text) }
            ?: throw AssertionError("no \"$text\" on screen; shown: ${texts()}")

    fun click(text: String) {
        var node: SemanticsNode? = find(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action
            ?: throw AssertionError("\"$text\" is not clickable")
        // A disabled control takes no tap (its semantics action would still run).
        if (SemanticsProperties.Disabled !in node.config) action()
        idle()
    }

    /** Types into the [index]th text field (in screen order) whose text or label contains [label]. */
    fun type(label: String, value: String, index: Int = 0) {
        val fields = allNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.filter { textOf(it).contains(label) || it.children.any { c -> textOf(c).contains(label) } }
            .getOrNull(index) ?: throw AssertionError("no text field \"$label\"; fields: ${fields.map(::textOf)}")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }
}

/**
 * The items a paged flow shows once [done] holds for them, collected with paging's own presenter
 * off the main looper.
 */
fun <T : Any> kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<T>>.shownWhen(
    timeoutMs: Long = 10_000,
    done: (List<T>) -> Boolean,
): List<T> = kotlinx.coroutines.runBlocking {
    val presenter = object : androidx.paging.PagingDataPresenter<T>(kotlinx.coroutines.Dispatchers.Unconfined) {
        override suspend fun presentPagingDataEvent(event: androidx.paging.PagingDataEvent<T>) = Unit
    }
    val job = launch(kotlinx.coroutines.Dispatchers.Default) { collectLatest { presenter.collectFrom(it) } }
    try {
        kotlinx.coroutines.withTimeout(timeoutMs) {
            while (!done(presenter.snapshot().items)) kotlinx.coroutines.delay(50)
        }
        presenter.snapshot().items
    } finally {
        job.cancel()
    }
}

