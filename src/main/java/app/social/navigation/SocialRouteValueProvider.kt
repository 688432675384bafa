package app.social.navigation

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import com.syterex.deshichain.SocialNavigation.SocialProfileEditScreenRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileSetupRoute
import com.syterex.deshichain.SocialNavigation.SocialRecordReelRoute
import com.syterex.deshichain.SocialNavigation.SocialReelRoute
import com.syterex.deshichain.SocialNavigation.SocialRegisterScreenRoute
import com.syterex.deshichain.SocialNavigation.SocialSelectEmailRoute
import com.syterex.deshichain.SocialNavigation.SocialSettingRoute
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute
import com.syterex.deshichain.SocialNavigation.SocialSplashRoute
import social.http.SocialAuthInterceptor
import java.lang.reflect.Method

/**
 * Maps a fixed selector to one value, computed again on every call. The numbers 0..10 are
 * positional, so renumbering changes what existing callers get back.
 */
class SocialRouteValueProvider(val selector: Int) : () -> Any? {
        override fun invoke(): Any? = when (selector) {
            0 -> SocialProfileEditScreenRoute.serializer()
            1 -> SocialProfileRoute.serializer()
            2 -> SocialProfileSetupRoute.serializer()
            3 -> SocialRecordReelRoute.serializer()
            4 -> SocialReelRoute.serializer()
            5 -> SocialRegisterScreenRoute.serializer()
            6 -> SocialSelectEmailRoute.serializer()
            7 -> SocialSettingRoute.serializer()
            8 -> SocialSignInRoute.serializer()
            // The Java route's own factory: its serializer() would come back here through its lazy.
            9 -> SocialSplashRoute.createSerializer()
            // runCatching makes this branch return null instead of throwing when the method is
            // absent or access is refused.
            10 -> runCatching {
                val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                method.isAccessible = true
                method
            }.getOrNull()
            // Any selector outside 0..10 throws.
            else -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        }
    }
