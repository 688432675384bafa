/*
 * Routes one argument through one of many unrelated operations, picked by the integer kind fixed
 * at construction. Each call casts the stored target and the incoming argument to the types its
 * branch expects and returns that branch's result, so a target or argument of the wrong type fails
 * with a ClassCastException. Kinds 0 and 27 return a new ResourceReleaser instead of acting on the
 * argument. Kinds 21 and 22 format collection elements and map entries, and kind 26 parses a JSON
 * log record from a stream. Any kind not listed, including negatives, takes the else branch.
 */
package app.social.ui

import android.os.Bundle

import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.utils.PreferenceUtils

import coil.disk.DiskLruCache

import app.feed.FeedViewModel
import app.social.navigation.RouteOptionsFunction
import app.sqlite.SqliteDatabase
import reel.actions.ReelViewModel

import com.syterex.deshichain.SocialNavigation.SocialCreateReelPostRoute

import java.io.IOException
import java.io.InputStream
import java.util.HashSet
import java.util.concurrent.Callable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

class DispatchingFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Takes kind first, ignores the third argument and delegates to the primary constructor.
     */
    constructor(kind: Int, target: Any?, unused: Any?) : this(target, kind)

    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> ResourceReleaser(target as ReelViewModel, 0)
        1 -> ContextMenuGesturesKt.a(target as ContextMenuState, it as Offset)
        2 -> LazyStaggeredGridIntervalContent.f(target as StaggeredGridItemSpan, it as Int)
        3 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, it as Float)
        4 -> StyleOuterNode.b(target as StyleOuterNode, it as GraphicsLayerScope)
        5 -> BasicTextContextMenuProviderKt.c(target as BasicTextContextMenuProvider, it as DisposableEffectScope)
        6 -> SlotTable.c(target as SlotTable, it as MovableContentStateReference)
        7 -> SnapshotStateObserver.c(target as SnapshotStateObserver, it)
        8 -> PlatformFontVariationSettings_androidKt.a(target as Density, it as FontVariation.Setting)
        // Converts the Long through PreferenceUtils.a and stores it with setValue, which LiveData
        // allows only on the main thread; the branch returns Unit.
        9 -> (target as MutableLiveData<Any?>).setValue(PreferenceUtils.a(it as Long))
        10 -> (target as Callable<*>).call()
        // The cast lets field g be assigned without a second cast; the branch yields Unit.
        11 -> { target as androidx.room.s0_2; target.g = it as SqliteDatabase; Unit }
        12 -> (target as androidx.room.c1_2).createOpenHelper(it as androidx.room.h_2)
        13 -> DiskLruCache.a(target as DiskLruCache, it as IOException)
        14 -> (target as hc.n_2).c(it as Int)
        15 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, it as Int)
        16 -> ObjectSerializer.a(target as ObjectSerializer, it as ClassSerialDescriptorBuilder)
        17 -> PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, it as Int)
        18 -> TripleSerializer.a(target as TripleSerializer, it as ClassSerialDescriptorBuilder)
        19 -> SerializersModuleCollector.DefaultImpls.a(target as KSerializer<*>, it as List<*>)
        // Returns the Boolean from add, so "Tag" after "tag" gives false because both lowercase to
        // the same string.
        20 -> (target as HashSet<String>).add((it as String).lowercase())
        // Identity comparison prints a collection that contains itself as a placeholder, which
        // avoids endless recursion in toString.
        21 -> if (it === target) "(this Collection)" else it.toString()
        // For key "a" whose value is the map itself this yields "a=(this Map)"; a null key or
        // value prints as "null".
        22 -> {
            val map = it as Map.Entry<*, *>
            "${if (map.key === target) "(this Map)" else map.key.toString()}=${if (map.value === target) "(this Map)" else map.value.toString()}"
        }
        23 -> okhttp3.internal.cache.DiskLruCache.a(target as okhttp3.internal.cache.DiskLruCache, it as IOException)
        // True when no Bundle is held or the Bundle lacks the key, so true means the key is
        // absent.
        24 -> (target as kotlin.jvm.internal.Ref.ObjectRef<*>).element == null ||
                !((target as kotlin.jvm.internal.Ref.ObjectRef<*>).element as Bundle).containsKey(it as String)
        25 -> {
            val navRoute = target as q4.w0_2
            val navBackStackEntry = it as q4.k
            val navArguments = navBackStackEntry.y
            // Yields null when b is null or when c returns null; if c returns the same object, the
            // entry is returned unchanged.
            navBackStackEntry.b?.let { navBackStack ->
                navArguments.a()
                navRoute.c(navBackStack)?.let { navRoute2 ->
                    if (navRoute2 == navBackStack) navBackStackEntry else navRoute.b().b(navRoute2, navRoute2.c(navArguments.a()))
                }
            }
        }
        // Reads the whole stream as a JSON object and yields null if parsing gives null or "body"
        // is missing or not a string.
        26 -> {
            val provider = target as ka.d_2
            val stream = it as InputStream
            val gson = provider.b()
            val reader = gson.a
            val br = stream.bufferedReader()
            val map = reader.fromJson<Map<String, Any?>?>(br, qa.l_2().type)
            if (map == null) null else (map["body"] as? String)?.let { body ->
                val levelName = ((map["level"] as? String) ?: "info").trim().lowercase()
                val level = (ua.d_2.e.firstOrNull { lvl -> (lvl as ua.d_2).b == levelName } as ua.d_2?) ?: ua.d_2.INFO
                val attrs = (map["attributes"] as? Map<String, Any>) ?: emptyMap()
                // A supplied timeUnixNano string is kept as is; otherwise one is made from the
                // clock, milliseconds times 1,000,000 giving nanoseconds.
                val timeUnixNano = (map["timeUnixNano"] as? String) ?: run {
                    val now = System.currentTimeMillis() * 1_000_000L
                    // Keeps generated timestamps strictly increasing across records.
                    val counter = ua.b_2.n
                    var last: Long
                    var next: Long
                    // If now is 5000000 and the counter already holds 5000000, next is 5000001;
                    // the loop retries when another thread changes the counter between get and
                    // compareAndSet.
                    do {
                        last = counter.get()
                        next = if (now > last) now else last + 1L
                    } while (!counter.compareAndSet(last, next))
                    next.toString()
                }
                // Absent optional fields become null, featureFlagKeys defaults to an empty list,
                // and observedTimeUnixNano defaults to the record's own timestamp.
                ua.b_2(
                    body, level, attrs,
                    map["traceId"] as? String,
                    map["spanId"] as? String,
                    (map["traceFlags"] as? Number)?.toInt(),
                    map["distinctId"] as? String,
                    map["sessionId"] as? String,
                    map["screenName"] as? String,
                    map["featureFlagKeys"] as? List<String> ?: emptyList(),
                    map["appState"] as? String,
                    timeUnixNano,
                    (map["observedTimeUnixNano"] as? String) ?: timeUnixNano
                )
            }
        }
        27 -> ResourceReleaser(target as FeedViewModel, 5)
        // Copies videoUri into a fresh SocialCreateReelPostRoute and passes it with
        // RouteOptionsFunction(17) to the builder, then yields Unit.
        28 -> {
            val builder = it as q4.o0_2
            val videoUri = (target as SocialCreateReelPostRoute).videoUri
            builder.b(SocialCreateReelPostRoute(videoUri), RouteOptionsFunction(17))
            Unit
        }
        else -> {
            (target as tc.c_2).o(null)
            Unit
        }
    }
}
