package app.social.navigation

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.k1_2
import app.social.ui5.DefaultFlags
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
import keys.SopsKeyUsage
import routes.NavRouteKey
import social.http.SocialAuthInterceptor
import java.lang.reflect.Method

/**
 * Maps a fixed selector to one value, computed again on every call. The numbers 0..16 are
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
            9 -> SocialSplashRoute.serializer()
            // runCatching makes this branch return null instead of throwing when the method is
            // absent or access is refused.
            10 -> runCatching {
                val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                method.isAccessible = true
                method
            }.getOrNull()
            // Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
            // on the return type of the Method held in s5.c_2.d. A null Method gives null, and so
            // does any failed cast or lookup.
            11 -> runCatching {
                ((s5.c_2.d as kb.k<*>).value as Method?)?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java
                )
            }.getOrNull()
            12 -> SocialAuthInterceptor.defaultRefreshClient()
            13 -> k1_2<Any>()
            14 -> z5.j_2(1).apply { p(NavRouteKey::class, SocialInitializer(24)) }.r()
            15 -> {
                // only touches the field; its value is not used
                DefaultFlags.flags
                Unit
            }
            // Any selector outside 0..16 throws.
            16 -> SopsKeyUsage.items.size
            else -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        }
    }
