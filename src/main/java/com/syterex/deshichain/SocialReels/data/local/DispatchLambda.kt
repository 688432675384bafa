/*
 * Packs many unrelated callbacks into one function object and picks the body to run by an integer
 * kind. The bodies cover Room DAO blocks that get a DbConnection, Compose effect and
 * graphics-layer helpers, session-replay listener setup, navigation actions, an analytics tab
 * switch, and Gson writers that stream request bodies. The receiver and argument are fixed when
 * the object is built, and the invoke parameter arrives at call time. Each kind casts all three to
 * its own types, so a caller must pair a kind with values of exactly those types. Kind 13 builds a
 * log payload and then creates a kind-14 instance to serialize it as the request body, so those
 * two kinds work as a pair.
 */
package com.syterex.deshichain.SocialReels.data.local

import app.analytics.LayoutListener
import analytics.PointerEventHandler
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.camera.core.impl.utils.a_2
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.j_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.serialization.a
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.d0
import androidx.room.n1_2
import api.ActionLambda
import api.BatchEventTypeToken
import api.FlagsRequestTypeToken
import api.ListTypeToken
import api.MapTypeToken
import attributes.AttributeLists
import com.syterex.deshichain.SocialNavigation.SocialImageCropRoute
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao_Impl
import com.syterex.deshichain.SocialUserProfile.data.local.ProfilePostEntity
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao_Impl
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import com.posthog.internal.PostHogBatchEvent
import com.posthog.internal.PostHogFlagsRequest
import dashboard.analytics.AnalyticsViewModel
import database.DbConnection
import kotlinx.serialization.KSerializer
import logging.FailureLog
import logs.LogRecordData
import navhost.DisposableResult
import navhost.LifecycleBinding
import navigation.DestinationHierarchy
import navigation.GraphStartFinder
import navigation.NavBackStackEntryHolder
import navigation.NavGraphBuilder2
import navigation.NavGraphNode
import navigation.NavHostRouter
import navigation.NavRouter
import navigation.PopUpOptions
import okhttp3.internal.cache.DiskLruCache
import app.post.DisposableEffectAction
import post.PostEffectOwner
import recording.ReplayListenerPair
import recording.ReplayRecorder
import routes.NavOptionsLambda
import scheduling.ReplayScheduler
import app.serialization.SerializersHolder
import views.ViewChecks
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer

/** Function object shared by several call sites; [kind] selects the body that [invoke] runs. */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any? {
    /**
     * Always uses kind 1 and stores the DAO as receiver and the query as argument, the order case
     * 1 casts them in.
     */
    constructor(query: n1_2, dao: ReelDao_Impl) : this(kind = 1, receiver = dao, argument = query)
    /**
     * The url parameter is not stored; only kind, receiver and argument reach the primary
     * constructor.
     */
    constructor(receiver: Any?, argument: Any?, url: String, kind: Int) :
        this(kind = kind, receiver = receiver, argument = argument)

    /**
     * None of these casts are checked against generic element types, so a wrong list or map
     * element type surfaces later, while a wrong outer type throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ReelDao_Impl.upsertAllBlock(receiver as ReelDao_Impl, argument as List<ReelEntity>, p1 as DbConnection)
        // Unlike case 0, the query comes from argument and the DAO from receiver.
        1 -> ReelDao_Impl.ReelPagingSource.convertRowsBlock(argument as n1_2, receiver as ReelDao_Impl, p1 as DbConnection)
        2 -> ReelRemoteKeyDao_Impl.upsertAllBlock(receiver as ReelRemoteKeyDao_Impl, argument as List<ReelRemoteKeyEntity>, p1 as DbConnection)
        3 -> ProfileContentDao_Impl.upsertAllBlock(receiver as ProfileContentDao_Impl, argument as List<ProfilePostEntity>, p1 as DbConnection)
        // Here receiver is a String and the DAO is the argument, the reverse of the neighbouring
        // cases.
        4 -> ProfileContentDao_Impl.observeTabBlock(receiver as String, argument as ProfileContentDao_Impl, p1 as DbConnection)
        5 -> SocialProfileDao_Impl.upsertProfileBlock(receiver as SocialProfileDao_Impl, argument as SocialProfileEntity, p1 as DbConnection)
        6 -> a(receiver as KSerializer<*>, argument as SerializersHolder, p1 as Bundle)
        // Returns a new DisposableEffectAction built with selector 0 instead of running anything
        // itself.
        7 -> DisposableEffectAction(0, receiver as PostEffectOwner, argument as MutableState<*>)
        8 -> {
            val scheduler = receiver as ReplayScheduler
            val runnable = argument as a_2
            // Cancels any pending posts of this runnable on the scheduler's handler; the lambda
            // yields Unit.
            scheduler.handler.removeCallbacks(runnable)
            Unit
        }
        9 -> {
            val handler = receiver as PointerEventHandler
            val config = handler.config
            val window = argument as Window
            val view = p1 as View
            // Listener registration sits in a try block so any failure is logged and the callback
            // still returns Unit.
            try {
                val dispatcher = handler.dispatcher
                val dateProvider = config.dateProvider
                val onFrame = kotlinx.serialization.internal.b_2(3, handler, view)
                val onWindow = j_2(handler, view, window, 14)
                val recorder = ReplayRecorder(view, dispatcher, dateProvider, onFrame, onWindow)
                // The draw listener is added only for an attached view, while the layout listener
                // below is added either way.
                if (ViewChecks.isViewAttached(view)) {
                    view.viewTreeObserver?.addOnDrawListener(recorder)
                }
                val layoutListener = LayoutListener(handler)
                view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
                // Both listeners are recorded together under the view in the handler's
                // viewListeners.
                handler.viewListeners.put(view, ReplayListenerPair(recorder, layoutListener))
            } catch (e: Throwable) {
                FailureLog.log("Session Replay onDecorViewReady failed: ", e, '.', config.logger)
            }
            Unit
        }
        10 -> DiskLruCache.Editor.a(receiver as DiskLruCache, argument as DiskLruCache.Editor, p1 as IOException?)
        11 -> {
            val animatable = receiver as Animatable<*, *>
            val state = argument as State<*>
            val scope = p1 as GraphicsLayerScope
            // Both values are read as Numbers and multiplied, e.g. an animatable at 0.5 and a
            // state of 1.2 give 0.6 on both axes.
            val floatValue = (animatable.value as Number).toFloat()
            val scale = (state.value as Number).toFloat() * floatValue
            scope.scaleX = scale
            scope.scaleY = scale
            Unit
        }
        12 -> {
            val destination = receiver as NavBackStackEntryHolder
            val backStack = (argument as NavRouter).backStack
            val options = p1 as NavGraphBuilder2
            val builder = options.builder
            // Enter and exit animations are cleared for every navigation, whether or not pop-up
            // options follow.
            builder.enterAnim = 0
            builder.exitAnim = 0
            if (destination is NavGraphNode) {
                // Pop up to the graph's start destination unless the current destination already sits in this graph.
                if (DestinationHierarchy.of(destination).none { it == backStack.currentDestination()?.parent }) {
                    // The pop-up target is the start destination of the back stack's graph.
                    options.popUpToId = GraphStartFinder.find(backStack.graph()).details.id
                    options.popUpToInclusive = false
                    val popUp = PopUpOptions()
                    popUp.saveState = true
                    // This overwrites the false set just above with the default inclusive value of
                    // a fresh PopUpOptions, and save-state is forced on.
                    options.popUpToInclusive = popUp.inclusive
                    options.popUpToSaveState = popUp.saveState
                }
            }
            Unit
        }
        13 -> {
            val api = receiver as ActionLambda
            // Lazy.value computes the map on first access and returns the same map on later calls.
            val resourceAttributes = (argument as Lazy<Map<String, Any?>>).value
            val records = p1 as List<LogRecordData>
            val config = api.config
            val sdkName = config.sdkName
            val sdkVersion = config.sdkVersion
            // The SDK name and version are written after the copied attributes, so they replace
            // any keys of the same name.
            val resource = LinkedHashMap<String, Any?>()
            resource.putAll(resourceAttributes)
            resource["telemetry.sdk.name"] = sdkName
            resource["telemetry.sdk.version"] = sdkVersion
            val logRecords = records.map { record ->
                val severity = record.severity
                val featureFlags = record.featureFlags
                // Optional fields are added only when non-null, and record.attributes is merged
                // last, so a record attribute named sessionId replaces the one set above.
                val attributes = LinkedHashMap<String, Any?>()
                val distinctId = record.distinctId
                if (distinctId != null) {
                    attributes["posthogDistinctId"] = distinctId
                }
                val sessionId = record.sessionId
                if (sessionId != null) {
                    attributes["sessionId"] = sessionId
                }
                val screenName = record.screenName
                if (screenName != null) {
                    attributes["screen.name"] = screenName
                }
                val appState = record.appState
                if (appState != null) {
                    attributes["app.state"] = appState
                }
                if (featureFlags.isNotEmpty()) {
                    attributes["feature_flags"] = featureFlags
                }
                attributes.putAll(record.attributes)
                val entry = LinkedHashMap<String, Any?>()
                entry["timeUnixNano"] = record.timeUnixNano
                entry["observedTimeUnixNano"] = record.observedTimeUnixNano
                // Severity goes out twice, as its numeric code and as its text.
                entry["severityNumber"] = severity.number
                entry["severityText"] = severity.text
                // The body is wrapped as a map whose single key is stringValue.
                entry["body"] = mapOf("stringValue" to record.body)
                // The attributes key is left out entirely when no attribute was collected.
                if (attributes.isNotEmpty()) {
                    entry["attributes"] = AttributeLists.fromMap(attributes)
                }
                val traceId = record.traceId
                if (traceId != null) {
                    entry["traceId"] = traceId
                }
                val spanId = record.spanId
                if (spanId != null) {
                    entry["spanId"] = spanId
                }
                val flags = record.flags
                if (flags != null) {
                    // Flags are converted with toInt before being stored.
                    entry["flags"] = flags.toInt()
                }
                entry
            }
            // One resource entry holds one scope entry with every record, so an empty record list
            // still sends a payload whose logRecords list is empty.
            val resourceLog = mapOf(
                "resource" to mapOf("attributes" to AttributeLists.fromMap(resource)),
                "scopeLogs" to listOf(
                    mapOf(
                        "scope" to mapOf("name" to sdkName, "version" to sdkVersion),
                        "logRecords" to logRecords,
                    ),
                ),
            )
            val payload = mapOf("resourceLogs" to listOf(resourceLog))
            // The project API key is sent as the token query parameter on the logs path.
            val url = api.host() + "/i/v1/logs?token=" + config.apiKey
            // The kind-14 instance carries the payload as its argument; the url passed to it is
            // dropped by that constructor.
            api.execute(api.buildRequest(url, DispatchLambda(api, payload, url, 14)))
            Unit
        }
        14 -> {
            val api = receiver as ActionLambda
            val body = argument as Map<*, *>
            val stream = p1 as OutputStream
            val json = api.config.serializer()
            // The stream is wrapped in a UTF-8 writer with an 8192-character buffer, so the flush
            // below is required or part of the JSON can stay unwritten; the stream itself is not
            // closed here.
            val writer: Writer = BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8), 8192)
            json.gson.toJson(body, MapTypeToken().type, writer)
            writer.flush()
            Unit
        }
        15 -> {
            val batch = receiver as PostHogBatchEvent
            val api = argument as ActionLambda
            val stream = p1 as OutputStream
            // sentAt is reset each time the body is written, which mutates the batch object
            // itself.
            batch.sentAt = api.config.dateProvider.currentDate()
            val json = api.config.serializer()
            val writer: Writer = BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8), 8192)
            // The type token gives Gson the full generic type to serialize the batch with.
            json.gson.toJson(batch, BatchEventTypeToken().type, writer)
            writer.flush()
            Unit
        }
        16 -> {
            val api = receiver as ActionLambda
            val events = argument as List<*>
            val stream = p1 as OutputStream
            val json = api.config.serializer()
            val writer: Writer = BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8), 8192)
            json.gson.toJson(events, ListTypeToken().type, writer)
            writer.flush()
            Unit
        }
        17 -> {
            val api = receiver as ActionLambda
            val request = argument as PostHogFlagsRequest
            val stream = p1 as OutputStream
            val json = api.config.serializer()
            val writer: Writer = BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8), 8192)
            json.gson.toJson(request, FlagsRequestTypeToken().type, writer)
            writer.flush()
            Unit
        }
        // Like case 7, this only builds a DisposableEffectAction, here with selector 2.
        18 -> DisposableEffectAction(2, receiver as State<*>, argument as LifecycleBinding)
        19 -> {
            val router: NavRouter = receiver as NavHostRouter
            val owner = argument as d0
            val backStack = router.backStack
            val observer = backStack.lifecycleObserver
            // The observer moves only when the owner changes: it is removed from the old owner
            // before being added to the new one, so it is never attached twice; a DisposableResult
            // is returned in every case.
            if (owner != backStack.lifecycleOwner) {
                backStack.lifecycleOwner?.lifecycle?.removeObserver(observer)
                backStack.lifecycleOwner = owner
                owner.lifecycle.addObserver(observer)
            }
            DisposableResult()
        }
        20 -> {
            val context = receiver as Context
            val router: NavRouter = argument as NavHostRouter
            val message = p1 as String
            // The message is shown as a long toast before navigating to sign-in with navigation
            // options kind 26.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            router.navigate(SocialSignInRoute, NavOptionsLambda(26))
            Unit
        }
        21 -> {
            val router: NavRouter = receiver as NavHostRouter
            val route = argument as SocialImageCropRoute
            val croppedUri = p1 as Uri
            // The crop result is written into the previous entry's saved state before popping;
            // with no previous entry it is dropped, but the pop still happens.
            val savedState = router.previousEntry()?.savedState()
            if (savedState != null) {
                savedState.c("cropResultUri", croppedUri.toString())
                savedState.c("cropResultIsCover", route.isCover)
            }
            router.popBack()
            Unit
        }
        else -> {
            // Every kind outside 0 to 21 falls through to this analytics case, so an unexpected
            // kind fails on this cast unless its receiver is an AnalyticsViewModel.
            val viewModel = receiver as AnalyticsViewModel
            val postId = argument as String
            val selected = p1 as Int
            val selectedIndex = viewModel.selectedIndex
            // Chart data reloads only on a change: with index 2 selected, choosing 2 does nothing,
            // while choosing 3 stores 3 and calls loadChartData(3, postId).
            if (selected != (selectedIndex.value as Number).toInt()) {
                selectedIndex.update(null, selected)
                viewModel.loadChartData(selected, postId)
            }
            Unit
        }
    }
}
